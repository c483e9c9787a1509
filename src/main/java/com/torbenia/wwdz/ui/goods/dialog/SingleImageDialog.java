/*
 * Shows one remote image in a dialog as wide as the real screen, with a tracking title and
 * optional jump link passed as fragment arguments by newInstance. initView reads the arguments,
 * closes at once when no image source is given, sizes and loads the image, and builds the tracking
 * data that makeTrackData later returns. Tapping the image opens the jump link if there is one,
 * then closes.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

/**
 * 单图片弹窗
 */
public final class SingleImageDialog extends WwdzBaseTipsDialog {

    private TrackDialogData trackDialogData;

    private static final String PARAM_TITLE = "paramTitle";
    private static final String PARAM_IMAGE_SRC = "paramImageSrc";
    private static final String PARAM_JUMP_URL = "paramJumpUrl";
    private static final String PARAM_WIDTH = "paramWidth";
    private static final String PARAM_HEIGHT = "paramHeight";

    @BindView(2131297651)
    ImageView imgResource;
    @BindView(2131297626)
    View imgClose;

    /**
     * Short form: empty title, image filling the width and wrapping its height.
     */
    public static SingleImageDialog newInstance(String src, String jumpUrl) {
        return newInstance("", src, jumpUrl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Values go into the argument Bundle so they survive fragment recreation; width and height are
     * layout-param values such as MATCH_PARENT or pixel sizes.
     */
    public static SingleImageDialog newInstance(String title, String src, String jumpUrl, int width, int height) {
        SingleImageDialog dialog = new SingleImageDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TITLE, title);
        bundle.putString(PARAM_IMAGE_SRC, src);
        bundle.putString(PARAM_JUMP_URL, jumpUrl);
        bundle.putInt(PARAM_WIDTH, width);
        bundle.putInt(PARAM_HEIGHT, height);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131493345;
    }

    @Override
    protected int getDialogWidth() {
        // Returns the real screen width measured through the application instance.
        return ScreenUtils2.getRealScreenWidth(App.getInstance());
    }

    @Override
    public void initView() {
        // 取数据
        String paramTitle = "";
        String paramImageSrc = "";
        String paramJumpUrl = "";
        int paramWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int paramHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Without arguments every value keeps its default, and the empty source closes the dialog
        // below.
        if (getArguments() != null) {
            paramTitle = getArguments().getString(PARAM_TITLE);
            paramImageSrc = getArguments().getString(PARAM_IMAGE_SRC);
            paramWidth = getArguments().getInt(PARAM_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT);
            paramHeight = getArguments().getInt(PARAM_HEIGHT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Returning here skips all listeners and leaves trackDialogData null, so makeTrackData
        // then returns null.
        if (TextUtils.isEmpty(paramImageSrc)) {
            close();
            return;
        }
        // 设置图片尺寸
        imgResource.getLayoutParams().width = paramWidth;
        imgResource.getLayoutParams().height = paramHeight;
        // Setting the same params object again requests a layout pass so the changed width and
        // height take effect.
        imgResource.setLayoutParams(imgResource.getLayoutParams());

        // 关闭按钮
        imgClose.setOnClickListener(this::onCloseClick);

        // 加载图片
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(this, paramImageSrc);
        builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
        builder.setPlaceholderRes(2131232202);
        ImageLoader.load(builder.build(), imgResource);

        // 埋点
        trackDialogData = new TrackDialogData();
        trackDialogData.setTitle(paramTitle);
        trackDialogData.setImageUrl(paramImageSrc);
        // The jump link is read separately; with no arguments it stays empty and an image tap only
        // closes.
        if (getArguments() != null) {
            paramJumpUrl = getArguments().getString(PARAM_JUMP_URL);
        }
        trackDialogData.setJumpUrl(paramJumpUrl);
        // Copied into a local that is never reassigned so the lambda below can capture it.
        String jumpUrl = paramJumpUrl;

        imgResource.setOnClickListener(v -> onImageClick(jumpUrl, v));
    }

    @Override
    public TrackDialogData makeTrackData(View dialogRootView, boolean isOnExposure) {
        // Button names are bound only on exposure and only once tracking data exists; other calls
        // return the data as is.
        if (trackDialogData != null && isOnExposure) {
            trackDialogData.bindButtonName(2131297651, "确定")
                    .bindButtonName(2131297626, "关闭")
                    .toBind(dialogRootView);
        }
        return trackDialogData;
    }

    /**
     * 点击关闭图标
     *
     * @param view 点击view
     */
    private void onCloseClick(View view) {
        // Dismisses directly, allowing state loss, instead of going through close() as the image
        // tap does.
        dismissAllowingStateLoss();
    }

    /**
     * 点击弹窗主体
     *
     * @param jumpUrl 跳转链接
     * @param view    点击view
     */
    private void onImageClick(String jumpUrl, View view) {
        if (!TextUtils.isEmpty(jumpUrl)) {
            SchemeUtil.openUrl(getContext(), jumpUrl);
        }
        close();
    }

}
