/*
 * Shows a bottom-sheet dialog with a shop share card (logo, background, title, description,
 * impression tags and a QR image) and shares it to a WeChat friend or Moments, or saves it to the
 * gallery. The dialog is created through newInstance, which stores the model; initDialog reads the
 * model back and then requests the QR image. Once Glide has drawn the QR image, adjustShareLayout
 * waits for a layout pass, binds the shop data and then either shows the live card or swaps it for
 * a scaled bitmap snapshot. Each share method records shareDestination, which reportShare reads
 * when EventBus delivers code 1018.
 */
package com.torbenia.wwdz.ui.share;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.R2;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.share.callback.ShareCallback;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.model.ShareResourceItemModel;
import com.torbenia.wwdz.ui.share.util.ShareUtils;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.ui.shop.model.ShopShareModel;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.view.FlowLayout;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopShareDialog extends BaseDialogFragment {

    /**
     * Copied from the model in initDialog before requestShareQrCode runs, which sends the title
     * and image as request parameters.
     */
    private String shopTitle;
    private String shopImageUrl;
    private String shopDescription;
    /**
     * Starts empty and is only assigned in requestShareQrCode; both share methods take the image
     * path only while it is non-empty.
     */
    private String shareUrl = "";

    @BindView(2131300153)
    RelativeLayout rlShareShopBottom;
    @BindView(2131298580)
    ImageView ivShareInsteadBg;

    @BindView(2131299354)
    ShareBottomView llBottom;
    @BindView(2131300155)
    RelativeLayout rlShop;
    @BindView(2131298606)
    ImageView ivShopBg;
    @BindView(2131298607)
    ImageView ivShopConfigBg;
    @BindView(2131298608)
    ImageView ivShopHead;
    @BindView(2131302684)
    TextView tvShopTitle;
    @BindView(2131302670)
    TextView tvShopDesc;
    @BindView(2131297416)
    FlowLayout flShopImpression;
    @BindView(2131298614)
    ImageView ivShopQrCode;
    @BindView(2131297412)
    FrameLayout flShareLoad;

    /**
     * Null until initDialog reads the arguments; reportShare returns early while it is null.
     */
    private ShopShareModel shopModel;
    /**
     * Snapshot made by showScaledShopImage and recycled in onDestroy.
     */
    private Bitmap shareBitmap;
    /**
     * Used for both the logo and the QR image: 2dp rounded corners, a disk cache of the
     * transformed resource, and no fade animation.
     */
    private final com.bumptech.glide.request.RequestOptions glideOptions = ImageOptions.withRoundedCorners(CommonUtil.dp2px(2.0F))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate();
    private String shopId;
    /**
     * Set to 0 by shareToFriend and 1 by shareToCircle; reportShare maps 0 to "wx_friend" and any
     * other value to "wx_circle", so it stays 0 until a Moments share happens.
     */
    private int shareDestination;

    /**
     * The model goes into the arguments Bundle under "share_json_key", which initDialog reads
     * back.
     */
    public static ShopShareDialog newInstance(ShopShareModel jsonObject){
        ShopShareDialog shareDialog = new ShopShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_json_key", jsonObject);
        shareDialog.setArguments(bundle);
        return shareDialog;
    }

    @Override
    public void dismiss() {
        // super.dismiss needs a fragment manager, so the call returns quietly when
        // getFragmentManager gives null.
        if (getFragmentManager() == null)  return;
        super.dismiss();
    }

    private void setupBottomShareView() {
        // Three bottom items are passed to the view; the listener below maps Moments to 102, save
        // to 103 and WeChat to 101.
        List<ShareBottomModel> list = new ArrayList<>();
        list.add(new ShareBottomModel(1));
        list.add(new ShareBottomModel(2));
        list.add(new ShareBottomModel(3));
        llBottom.setShareDate(list);
        llBottom.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickListener() {
            @Override
            public void onShareMoments() {
                performShare(102);
            }

            @Override
            public void onSaveImage() {
                performShare(103);
            }

            @Override
            public void onShareWeChat() {
                performShare(101);
            }

            // The remaining channels are left as no-ops.
            @Override
            public void onShareWeibo() {
            }

            @Override
            public void onShareQq() {
            }

            @Override
            public void onShareQzone() {
            }

            @Override
            public void onCopyLink() {
            }

            @Override
            public void onShareMore() {
            }
        });
    }

    // 101 微信好友，102 朋友圈，103 保存图片
    private void performShare(int type) {
        // Codes other than 101, 102 and 103 do nothing.
        switch (type) {
            case 101:
                shareToFriend();
                break;
            case 102:
                shareToCircle();
                break;
            case 103:
                saveImageToGallery();
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog createDialog() {
        // FEATURE_NO_TITLE must be requested before setContentView. The window is full width
        // and anchored to the bottom.
        Dialog dialog = new Dialog(getActivity(), com.example.modelcommon.R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shop_share);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Registered first so that code 1018 events reach handleEvent; onDestroy unregisters it.
        EventBusUtils.register(this);
        setupBottomShareView();
        try {
            showLoading();
            // If getArguments returns null, the call throws inside the try and the exception is
            // only logged.
            shopModel = (ShopShareModel) getArguments().getSerializable("share_json_key");
            // Without a model no request is sent and the dialog closes.
            if (shopModel == null) {
                dismiss();
                return;
            }
            shopId = shopModel.getShopId();
            shopTitle = shopModel.getName();
            shopImageUrl = shopModel.getBackground();
            shopDescription = shopModel.getDescription();
            // Must come after the fields are set, because the request parameters and buildShopLink
            // read shopTitle, shopImageUrl and shopId.
            requestShareQrCode();
        } catch (Exception e) {
            LogConfig.logInfo("ShopShareDialog" + e.getMessage());
        }
    }

    private void showLoading() {
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        try {
            int code = event.getCode();
            // Only code 1018 reports a share; every other code is ignored.
            if (code == 1018) {
                reportShare();
            }
        } catch (Exception e) {
            LogConfig.logInfo("ShopShareDialog" + e.getMessage());
        }
    }

    private void reportShare() {
        try {
            if (shopModel == null) {
                return;
            }
            // Example: after shareToCircle, the map holds destination "wx_circle", scene "shop",
            // itemId shopId and source "Android".
            Map<String, Object> map = new HashMap<>();
            map.put("destination", shareDestination == 0 ? "wx_friend" : "wx_circle");
            map.put("scene", "shop");
            map.put("itemId", shopId);
            map.put("source", "Android");
            map.put("userId", AccountUtil.getInstance().getUserId2());
            // Both callback methods are empty, so the report result is discarded.
            ShareUtils.reportShareLog(map, new ShareCallback() {
                @Override
                public void dispatch(Object... objects) {

                }

                @Override
                public void deliver(Object o) {

                }
            });
        } catch (Exception e) {
            LogConfig.logInfo("ShopShareDialog" + e.getMessage());
        }
    }

    @OnClick({R2.id.ll_root, R2.id.tv_share_cancel})
    public void click(View view) {
        int id = view.getId();
        // A tap on the root view or on the cancel text closes the dialog.
        if (id == R.id.ll_root || id == R.id.tv_share_cancel) {
            dismiss();
        }
    }

    private void shareToFriend() {
        shareDestination = 0;
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        // The image share is used only when the configured type is "0" and requestShareQrCode left
        // a non-empty shareUrl; otherwise a mini-program card is shared.
        if (configBean != null && configBean.getAndroidAb() != null && TextUtils.equals("0",configBean.getAndroidAb().getShopShareImageType())
                && !TextUtils.isEmpty(shareUrl)){
            String shareImUrl = BaseUrls.getShareWxImUrl(shareUrl);
            WxShareUtil.getInstance(getActivity()).shareImageAsync(shareImUrl,shopTitle,shopDescription,shopImageUrl,shareDestination);
        } else {
            WxShareUtil.getInstance(getActivity())
                    .shareMiniProgramAsync(shopImageUrl, buildShopLink(false), "http://www.qq.com", shopTitle);
        }
    }

    private void shareToCircle() {
        shareDestination = 1;
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        if (configBean != null && configBean.getAndroidAb() != null && TextUtils.equals("0",configBean.getAndroidAb().getShopShareImageType())
                && !TextUtils.isEmpty(shareUrl)){
            // Same choice as shareToFriend, but the image URL is built by getShareYjfqUrl.
            String shareImUrl = BaseUrls.getShareYjfqUrl(shareUrl);
            WxShareUtil.getInstance(getActivity()).shareImageAsync(shareImUrl,shopTitle,shopDescription,shopImageUrl,shareDestination);
        } else {
            WxShareUtil wxShareUtil = WxShareUtil.getInstance(getActivity());
            // The fallback draws rlShop as it is currently laid out, so it only holds shop data
            // once bindShopData has run after the QR image loaded.
            Bitmap bitmap = ImageUtils.drawViewToBitmap(rlShop);
            ImageUtils.identityBitmap(bitmap);
            wxShareUtil.shareImage(bitmap, 1);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and releases the snapshot bitmap, if one exists and is not
        // already recycled.
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (null != shareBitmap && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    private void saveImageToGallery() {
        // An empty path means the save failed; the overlay is hidden and no scan is broadcast.
        String path = ImageUtils.saveViewAsImageWithToast(getActivity(), rlShop, true);
        if (TextUtils.isEmpty(path)) {
            hideLoading();
            return;
        }
        // Broadcasting a media scan for the saved file lets the gallery list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        getActivity().sendBroadcast(intent);
    }

    private void hideLoading() {
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.GONE);
        }
    }

    private void adjustShareLayout() {
        // Made visible so that it is measured; the listener then reads its final height after
        // layout.
        rlShareShopBottom.setVisibility(View.VISIBLE);
        rlShareShopBottom.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = rlShareShopBottom.getMeasuredHeight();
                        // The card is checked against a 290dp to 470dp height range.
                        int minHeight = CommonUtil.dp2px(290.0F);
                        int maxHeight = CommonUtil.dp2px(470.0F);
                        // When the activity is gone, the listener is removed without binding
                        // anything.
                        if (getActivity() == null || getActivity().isFinishing()){
                            rlShareShopBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else if (ShareConfigManager.getInstance().canFit(height, minHeight,
                                maxHeight)) {
                            bindShopData();
                            ShareConfigManager.getInstance().centerLayoutVertically(rlShop,
                                    height, minHeight, maxHeight);
                            rlShop.setVisibility(View.VISIBLE);
                            hideLoading();
                            rlShareShopBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            bindShopData();
                            showScaledShopImage(rlShop, height, minHeight, maxHeight);
                            rlShareShopBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }

    private void showScaledShopImage(RelativeLayout rlShopImage, int layoutHeight, int minHeight,
                                     int maxHeight) {
        // The Runnable and 500L are passed to this call; the body needs a live activity and a
        // laid-out rlShopImage.
        notchtools.geek.com.notchtools.a.a_2.c(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                // Draws the bound card into a bitmap, which is kept in shareBitmap so onDestroy
                // can recycle it.
                shareBitmap = ImageUtils.drawViewToBitmap(rlShopImage);
                if (shareBitmap != null) {
                    rlShareShopBottom.setVisibility(View.VISIBLE);
                    int scaleHeight =
                            ShareConfigManager.getInstance().getMaxWidth(layoutHeight);
                    // Keeps the width-to-height ratio of min to max. At a density of 1, minHeight
                    // is 290 and maxHeight is 470, so a scaleHeight of 376 gives 290 * 376 / 470 =
                    // 232. Multiplying before dividing keeps the integer result from rounding down
                    // to 0.
                    int scaledWidth = minHeight * scaleHeight / maxHeight;
                    int leftMargin =
                            ShareConfigManager.getInstance().getLeftMargin(scaledWidth);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            scaledWidth, scaleHeight);
                    // Equal left and right margins from getLeftMargin centre the image
                    // horizontally, with 20dp above and below.
                    params.setMargins(leftMargin, CommonUtil.dp2px(20.0F), leftMargin,
                            CommonUtil.dp2px(20.0F));
                    ivShareInsteadBg.setLayoutParams(params);
                    ivShareInsteadBg.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivShareInsteadBg.setImageBitmap(shareBitmap);
                }
                // The live card is hidden and the overlay removed even when drawing the bitmap
                // returned null.
                rlShopImage.setVisibility(View.GONE);
                hideLoading();
            }
        }, 500L);
    }

    private void bindShopData() {
        try {
            GlideImageUtil.getInstance().loadSafe(ivShopHead.getContext(), shopModel.getLogo(), ivShopHead, glideOptions);
            // The query suffix asks the image host for a resized 580x302 interlaced JPEG.
            GlideImageUtil.getInstance().loadSimple(ivShopBg.getContext(), shopModel.getBackground() + "?imageView2/2/w/580/h/302/interlace/1/format/jpg", ivShopBg);
            // 获取后台配置的分享背景图
            ShareResourceItemModel itemModel = ShareConfigManager.getInstance().getResourceItem();
            // The configured background is used only when its URL is non-empty; otherwise the
            // bundled drawable is shown.
            if (itemModel != null && itemModel.getShopImg() != null && !TextUtils.isEmpty(itemModel.getShopImg().getUrl())) {
                GlideImageUtil.getInstance().loadSimple(ivShopConfigBg.getContext(), itemModel.getShopImg().getUrl(), ivShopConfigBg);
            } else {
                // 没有配置或为空，使用本地默认图
                ivShopConfigBg.setImageResource(R.drawable.shop_share_dialog_bg);
            }
            tvShopTitle.setText(shopModel.getName());
            tvShopDesc.setText(shopModel.getDescription());
            // Clearing first stops tags from piling up if binding runs more than once.
            flShopImpression.removeAllViews();
            List<String> userShopRelationResList = shopModel.getUserShopRelationResList();
            // A null list throws here and is caught below. Title and description are already set
            // by then, but no tags are added.
            for (String impressionKey : userShopRelationResList) {
                // Each tag is 18dp tall, has a 5dp left margin and 12dp horizontal padding, and
                // shows one line of 9sp text.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        CommonUtil.dipToPxSafe(getActivity(),18f));
                params.setMargins(CommonUtil.dipToPxSafe(getActivity(),5),0,0,0);
                // Tags are only created while an activity is attached.
                if (getActivity() != null){
                    TextView textView = new TextView(getActivity());
                    textView.setPadding(CommonUtil.dipToPxSafe(getActivity(),12),0, CommonUtil.dipToPxSafe(getActivity(),12),0);
                    textView.setTextColor(Color.parseColor("#FFAC7D2F"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
                    textView.setText(impressionKey);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setLines(1);
                    textView.setBackgroundResource(R.drawable.bg_mine_collection_impressions);
                    flShopImpression.addView(textView,params);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the QR image. The shareType comes from config and defaults to "0", also
     * when the configured type is null. Types other than "0", "1" and "2" send only shareType and
     * leave shareUrl empty.
     */
    private void requestShareQrCode() {
        String url = "/media/xcx/getXcxCode";
        try {
            Map<String, Object> param = new HashMap<>();
            // 无配置时默认为 "0"
            String shopShareImageType = "0";
            ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
            if (configBean != null && configBean.getAndroidAb() != null
                    && configBean.getAndroidAb().getShopShareImageType() != null) {
                // 判空保护
                shopShareImageType = configBean.getAndroidAb().getShopShareImageType();
            }
            param.put("shareType", shopShareImageType);

            // Type "0" sends an H5 share URL. Types "1" and "2" send mini-program parameters and
            // set shareUrl to "pages/store/index?" followed by the url parameter. With shopId 42
            // and no invitation code, that parameter is built from "shopId=42&inviteCode=".
            switch (shopShareImageType) {
                case "0":
                    shareUrl = BaseUrls.appendShareParams(shareUrl,"");
                    param.put("h5ShareUrl", shareUrl);
                    break;
                case "2":
                case "1":
                    // 小程序码
                    param.put("appId", WebUrls.getWxAppIdSecondary());
                    param.put("page", "pages/store/index");
                    param.put("title", shopTitle);
                    param.put("image", shopImageUrl);
                    param.put("url",BaseUrls.appendShareUserParams(buildShopLink(true)));
                    shareUrl = param.get("page") + "?" + param.get("url");
                    break;
            }

            // On success the QR image loads and the overlay stays up until the layout step hides
            // it; a network failure hides the overlay and shows a toast.
            OkHttpManager.getInstance().post(url, param, new JsonCallback2<ResponseData<String>>() {
                @Override
                public void onSuccess(ResponseData<String> responseData) {
                    // Only code 1001 with non-empty data goes on. Any other code, or empty data,
                    // hides the loading overlay.
                    if (responseData.getCode() != 1001 || TextUtils.isEmpty(responseData.getData())) {
                        hideLoading();
                    }
                    if (responseData.getCode() == 1001) {
                        if (TextUtils.isEmpty(responseData.getData())) {
                        } else {
                            // Skips the load when the dialog is no longer attached to an activity.
                            if (getActivity() != null) {
                                String netImgUrl = responseData.getData();
                                GlideImageUtil.getInstance().loadWithListenerAndOptions(getActivity(), netImgUrl, ivShopQrCode, new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable e, Object model, Target<Drawable> target,
                                                                   DataSource source, boolean isFirstResource) {
                                        // The layout step starts only after the QR image is drawn,
                                        // so snapshots and shares include it.
                                        adjustShareLayout();
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                                boolean isFirstResource) {
                                        // Returning false leaves the failure to Glide; the overlay
                                        // is hidden on this path.
                                        hideLoading();
                                        return false;
                                    }
                                }, glideOptions);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType errorType, Throwable throwable) {
                    hideLoading();
                    toastErrorMessage(errorType, throwable);
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo("ShopShareDialog" + e.getMessage());
        }
    }

    /**
     * With isGoApp true it returns only the query string; otherwise it returns the mini-program
     * page path. A missing invitation code gives "inviteCode=", and any exception yields "".
     */
    private String buildShopLink(boolean isGoApp) {
        try {
            String shopLink = "";
            String inviteCode = TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2()) ? "" : AccountUtil.getInstance().getInvitationCode2();
            if (isGoApp) {
                shopLink = "shopId=" + shopId + "&inviteCode=" + inviteCode;
            } else {
                shopLink = "/pages/store/index?shopId=" + shopId + "&inviteCode=" + inviteCode;
            }
            return shopLink;
        } catch (Exception ex) {
            return "";
        }
    }
}
