/*
 * Shows a cash-back task tip dialog that cannot be cancelled or dismissed by an outside tap.
 * newInstance packs title, content, price, icon URL and target URL into fragment arguments.
 * initView reads them back, fills the texts, loads the optional icon at a fixed 17dp height, and
 * plays a bundled GIF. The close button and the back-key hook both report a close click to the
 * goods service and ignore its result. The task button opens the stored URL when it is non-empty
 * and then dismisses.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.service.IGoodsService;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

/**
 * 返现弹窗
 */
public class ActivityOrderCashBackTaskDialog extends WwdzBaseTipsDialog {

    /**
     * Receives the icon loaded from the task_icon URL, resized to keep its aspect ratio.
     */
    @BindView(2131298671)
    ImageView ivMostPrice;

    /**
     * Shows the bundled GIF started in initView.
     */
    @BindView(2131298669)
    ImageView ivTaskAnimal;

    /**
     * Argument keys written by newInstance and read by initView; makeTrackData also reads the
     * title, content and price keys.
     */
    private static final String KEY_TASK_TITLE = "task_title";
    private static final String KEY_TASK_CONTENT = "task_content";
    private static final String KEY_TASK_PRICE = "task_price";
    private static final String KEY_TASK_ICON = "task_icon";
    private static final String KEY_TASK_URL = "task_url";
    /**
     * Set only in initView; while it is null or empty, the task button just dismisses.
     */
    private String url;

    @BindView(2131302843)
    TextView tvTitle;
    @BindView(2131302832)
    TextView tvDesc;
    @BindView(2131302836)
    TextView tvPrice;

    private void loadImage(String iconUrl) {
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), iconUrl);
        builder.setOverrideSize(java.lang.Integer.MIN_VALUE, Integer.MIN_VALUE);
        ImageLoader.loadTarget(builder.build(), new DrawableImageViewTarget(ivMostPrice) {
            @Override
            protected void setResource(@Nullable Drawable placeholder) {
                // Only bitmap drawables are rescaled; anything else, including a null drawable, is
                // set as is.
                if(placeholder instanceof BitmapDrawable) {
                    // Width follows the source aspect ratio at a 17dp height. For a 120x40 icon
                    // the ratio is 3.0, so if 17dp converts to 51 px the view becomes 153x51.
                    float ratio = (float) placeholder.getIntrinsicWidth() / placeholder.getIntrinsicHeight();
                    int height = CommonUtil.dp2px(17.0F);
                    int width = (int)(height * ratio);
                    // The cast requires the view's parent to be a RelativeLayout; any other parent
                    // type throws ClassCastException.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivMostPrice.getLayoutParams();
                    lp.width = width;
                    lp.height = height;
                    ivMostPrice.setLayoutParams(lp);
                    ivMostPrice.setAdjustViewBounds(true);
                    BitmapDrawable drawable = (BitmapDrawable) placeholder;
                    Bitmap srcBitmap = drawable.getBitmap();
                    // The bitmap itself is scaled to the view's new size, so the view shows it at
                    // that size.
                    ivMostPrice.setImageBitmap(zoomImg(srcBitmap, width,  height));
                } else {
                    ivMostPrice.setImageDrawable(placeholder);
                }
            }
        });
    }


    /**
     * Arguments go through a Bundle so they survive fragment re-creation and are read back in
     * initView.
     */
    public static ActivityOrderCashBackTaskDialog newInstance(String title,
                                                              String content,
                                                              String price,
                                                              String icon,
                                                              String url) {
        ActivityOrderCashBackTaskDialog dialog = new ActivityOrderCashBackTaskDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TASK_TITLE, title);
        bundle.putString(KEY_TASK_CONTENT, content);
        bundle.putString(KEY_TASK_PRICE, price);
        bundle.putString(KEY_TASK_ICON, icon);
        bundle.putString(KEY_TASK_URL, url);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * All four values come from the arguments; a null text shows as empty in the TextView.
     */
    private void setTaskContent(String title,
                                String content,
                                String price,
                                String icon) {
        // 标题
        tvTitle.setText(title);
        // 内容
        tvDesc.setText(content);
        // 价格
        tvPrice.setText(price);
        // icon
        if (ValueUtils.isNotEmptyText(icon)) {
            // Skipped for a null or empty icon, leaving ivMostPrice as the layout defines it.
            loadImage(icon);
        }
    }

    @OnClick({2131298670, 2131300177})
    public void OnClick(View view) {
        // Any view ID other than the two cases below does nothing.
        switch (view.getId()) {
            // 关闭
            case R.id.iv_dialog_close:
                // Dismisses first, then reports the close to the server; success and failure are
                // both ignored.
                dismissAllowingStateLoss();
                // 接口更新状态
                WwdzNet.getInstance().createService(IGoodsService.class).clickInviteCloseButton().subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Object> erroData) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {

                    }
                });
                break;
            case R.id.tv_go_to_task:
                // The URL opens only when non-empty, and the dialog closes in either case.
                if (ValueUtils.isNotEmptyText(url)) {
                    // 跳转页面
                    SchemeUtil.openUrl(getContext(), url);
                }
                // 点击后关闭
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    protected boolean canCancel() {
        // Together with canDismissOutSide, this keeps the base dialog from treating the tip as
        // cancelable.
        return false;
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_name_order_cash_back_task_dialog;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            String title = getArguments().getString(KEY_TASK_TITLE);
            String content = getArguments().getString(KEY_TASK_CONTENT);
            String price = getArguments().getString(KEY_TASK_PRICE);
            String icon = getArguments().getString(KEY_TASK_ICON);
            url = getArguments().getString(KEY_TASK_URL);
            setTaskContent(title, content, price, icon);
        } else {
            // Only dismisses; the lines after this branch still run, so the typeface and GIF are
            // applied even without arguments.
            dismissAllowingStateLoss();
        }
        tvPrice.setTypeface(ViewUtil.getDinProMediumTypeface());
        // Loads a bundled drawable resource rather than a URL, unlike the icon.
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.goods_name_app_image_cash_back_task);
        // 默认加载图和错误占位图清除
        builder.clearPlaceholderAndError();
        // 设置为gif载入
        builder.asGif();
        ImageLoader.load(builder.build(), ivTaskAnimal);
    }

    @Override
    protected boolean interceptBackEvent() {
        // 接口更新状态
        WwdzNet.getInstance().createService(IGoodsService.class).clickInviteCloseButton().subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Object> erroData) {

            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Object> response) {

            }
        });
        return false;
    }

    @Override
    public TrackDialogData makeTrackData(View view ,boolean isShow) {
        if (getArguments() == null) {
            // Without arguments no tracking data is produced.
            return null;
        }
        String title = getArguments().getString(KEY_TASK_TITLE);
        String content = getArguments().getString(KEY_TASK_CONTENT);
        String price = getArguments().getString(KEY_TASK_PRICE);
        TrackDialogData data = new TrackDialogData();
        data.setTitle("分享返现引导弹窗");
        // Joins title and content with a full-width comma and appends the price directly; a
        // missing value appears as the text "null".
        data.setContent(title + "，" +content + price);
        // Only the close button is named for tracking; the task button is not bound.
        data.bindButtonName(R.id.iv_dialog_close, "关闭").toBind(view);
        return data;
    }

    /**
     * 功能描述: 缩放图片
     *
     * @param bitmap    图片的bitmap对象
     * @param newWidth  希望生成的新图片宽
     * @param newHeight 希望生成的新图片高
     * @return 图片bitmap
     */
    public Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        // 获取这个图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleX = (float) newWidth / width;
        // Each axis is scaled separately, so the aspect ratio is kept only when the targets share
        // it. A 120x40 source at 153x51 gives 1.275 on both axes.
        float scaleY = (float) newHeight / height;
        matrix.postScale(scaleX, scaleY);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }
}
