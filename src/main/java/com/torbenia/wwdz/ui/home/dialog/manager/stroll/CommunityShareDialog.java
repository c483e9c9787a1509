/*
 * Bottom-sheet dialog that shares a community video or post by building a poster card and sending
 * it to several share channels. initViews shows the loading overlay, fills the share bar, binds
 * the card from the video detail in the arguments and passes share parameters to
 * shareWithDefaultType. A reply arriving through onShareSuccess carries a QR code URL. Once that
 * image loads, adjustLayout either centers the live card or replaces it with a scaled bitmap
 * snapshot, and then hides loading. Taps in the share bar and event bus messages both lead to
 * per-channel share methods that read the fields bindVideoInfo filled in.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.share.ShareBaseDialog;
import com.torbenia.wwdz.ui.share.ShareConfigManager;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.QqShareUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.CircleBorderTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import notchtools.geek.com.notchtools.a.a_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityShareDialog extends ShareBaseDialog {
    /**
     * Video type compared in setupShareBottom: only a detail whose getType() equals this value
     * gets the extra item 4 in the share bar. It is a public mutable static, so a change affects
     * every instance.
     */
    public static int liveType = 1;

    /**
     * Views are bound by id through ButterKnife after the content view is set.
     */
    @BindView(2131299354)
    ShareBottomView llBottom;
    @BindView(2131300149)
    RelativeLayout rlShareLiveLayout;
    @BindView(2131297412)
    FrameLayout flShareLoad;
    @BindView(2131302638)
    TextView tvShareLiveName;
    @BindView(2131301206)
    TextView tvShareLiveTitle;
    @BindView(2131298581)
    ImageView ivShareLiveHead;
    @BindView(2131298582)
    ImageView ivShareLiveImage;
    @BindView(2131297975)
    ImageView ivShareLiveQrcode;
    @BindView(2131297411)
    RelativeLayout rlShareLiveImage;
    @BindView(2131298580)
    ImageView ivShareInsteadBg;
    @BindView(2131297413)
    FrameLayout flShareXcxBg;
    @BindView(2131298599)
    ImageView ivShareXcxBg;
    @BindView(2131303216)
    View vShareXcxBg;
    @BindView(2131298279)
    ImageView ivLiveConfigBg;
    @BindView(2131298583)
    ImageView ivShareLiveImageTip;

    /**
     * These stay empty until bindVideoInfo reads them from the detail. shareWithParams and
     * buildSharePath embed them as they are, so calling those before binding sends empty ids.
     */
    private String videoId = "";
    private String videoUserId = "";


    private String coverUrl;
    private String copywriting;
    private String title;
    private String shareH5Url;
    /**
     * Snapshot of the card taken in showBitmapPreview; onDestroy recycles it.
     */
    private Bitmap shareBitmap;



    /**
     * Set to 0 for WeChat chat and 1 for Moments just before each WeChat share, and reused as the
     * scene when event 1018 arrives.
     */
    private int shareChannel;
    private RequestOptions requestOptions;
    private RequestOptions circleRequestOptions;
    private CommunityVideoDetailModel videoDetail;

    /**
     * Scene number that shareVideo passes to shareToPlatform, chosen from the event code in
     * handleEvent.
     */
    private int shareScene;

    /**
     * Told when a share has been handed off; every call site checks it for null first.
     */
    private ShareListener listener;

    /**
     * Builds two Glide option sets once: a placeholder set for cover images, and a circular,
     * white-bordered set for the avatar that skips the memory cache.
     */
    public CommunityShareDialog() {
        requestOptions = ImageOptions.placeholder(getActivity(), 2131232203, 2131624474);
        circleRequestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .transform(new CircleBorderTransformation(2, Color.WHITE))
                .placeholder(2131624298)
                .error(2131624298);
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), 2131886352);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493409);
        // A tap outside the window closes the dialog.
        dialog.setCanceledOnTouchOutside(true);
        // The window is pinned to the bottom and stretched to full width so it behaves as a bottom
        // sheet.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Runs on the main thread while the dialog is registered, from initViews until onDestroy.
     * Codes 1025 and 1024 share with fixed scenes 3 and 2, and 1018 reuses the last WeChat
     * channel. Other codes are ignored, and exceptions are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage msg) {
        try {
            switch (msg.getCode()) {
                case 1025:
                    shareScene = 3;
                    shareVideo();
                    break;
                case 1024:
                    shareScene = 2;
                    shareVideo();
                    break;
                case 1018:
                    shareScene = shareChannel;
                    shareVideo();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogConfig.logInfo("CommunityShareDialog" + e.getMessage());
        }
    }

    private void shareVideo() {
        // Without a detail there is nothing to share, so the request is dropped silently.
        if (videoDetail == null) {
            return;
        }
        shareToPlatform(shareScene, "community_videoDetail");
    }



    /**
     * 调整弹窗布局：测量 bottom 高度，决定用居中布局还是生成 bitmap 预览
     */
    private void adjustLayout() {
        // The bar must be visible so that the layout pass measures its height.
        llBottom.setVisibility(View.VISIBLE);
        ViewTreeObserver vto = llBottom.getViewTreeObserver();
        // The listener fires after layout, when getMeasuredHeight returns a real value. It removes
        // itself at the end, so the decision runs once per adjustLayout call.
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int bottomHeight = llBottom.getMeasuredHeight();
                // The card is designed at 310 x 524 dp. Both branches bind the info again before
                // showing or snapshotting the card.
                int layoutWidth = CommonUtil.dp2px(310.0F);
                int layoutHeight = CommonUtil.dp2px(524.0F);
                // Work is skipped once the activity is gone, but the listener is still removed
                // below.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // If the card fits above the bar, it is shown live and centered. Otherwise it
                    // is drawn into ivShareInsteadBg at a scaled size.
                    if (ShareConfigManager.getInstance().canFit(bottomHeight, layoutWidth, layoutHeight)) {
                        bindVideoInfo();
                        // 垂直居中
                        ShareConfigManager.getInstance().centerLayoutVertically(rlShareLiveLayout, bottomHeight, layoutWidth, layoutHeight);
                        rlShareLiveLayout.setVisibility(View.VISIBLE);
                        hideLoading();
                    } else {
                        bindVideoInfo();
                        showBitmapPreview(rlShareLiveLayout, bottomHeight, layoutWidth, layoutHeight);
                    }
                }
                llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        vto.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * 显示 bitmap 图片预览
     */
    private void showBitmapPreview(RelativeLayout relativeLayout, int bottomHeight, int layoutWidth, int layoutHeight) {
        a_2.c(new Runnable() {
            @Override
            public void run() {
                // The runnable does nothing if the activity is already gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The live card is drawn into a bitmap. If that returns null, the preview image
                // stays empty, but the card is still hidden and loading is still dismissed.
                shareBitmap = ImageUtils.drawViewToBitmap(relativeLayout);
                if (shareBitmap != null) {
                    llBottom.setVisibility(View.VISIBLE);

                    // 获取可用的图片高度
                    int maxHeight = ShareConfigManager.getInstance().getMaxWidth(bottomHeight);

                    // 按布局宽高比计算图片宽度
                    int targetWidth = (layoutWidth * maxHeight) / layoutHeight;
                    // The width keeps the card's 310:524 ratio, with integer division. For
                    // example, a height of 1048 px gives 310*1048/524 = 620 px. The manager
                    // supplies the left margin for that width, and the same margin is used on the
                    // right.
                    int leftMargin = ShareConfigManager.getInstance().getLeftMargin(targetWidth);

                    // 设置图片的宽高和位置边距
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            targetWidth,
                            maxHeight
                    );
                    // Fixed 20 dp gaps sit above and below the image.
                    int topMargin = CommonUtil.dp2px(20.0F);
                    int bottomMargin = CommonUtil.dp2px(20.0F);
                    layoutParams.setMargins(leftMargin, topMargin, leftMargin, bottomMargin);

                    ivShareInsteadBg.setLayoutParams(layoutParams);
                    // FIT_XY does not distort the image, because the view already has the card's
                    // aspect ratio.
                    ivShareInsteadBg.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivShareInsteadBg.setImageBitmap(shareBitmap);
                }

                // 预览模式下隐藏原始布局
                relativeLayout.setVisibility(View.GONE);

                // 隐藏 loading
                hideLoading();

            }
        }, 500L);
    }

    /**
     * 准备分享数据
     */
    private void shareWithParams() {
        // Any failure is logged, and no share setup is requested.
        try {
            ConfigBean mConfigBean = ConfigUtil.getInstance().getConfigBean(getContext());
            // The image type defaults to "0" when there is no config or no A/B block.
            String type = "0";
            if (mConfigBean != null && mConfigBean.getAndroidAb() != null) {
                type = mConfigBean.getAndroidAb().getCommunityShareImageType();
            }
            // Query string sent with the share. shareTime is the current epoch milliseconds and
            // firstVisit is always 0. The ids come from bindVideoInfo, which initViews calls just
            // before this.
            String shareParams = "videoId=" + videoId + "&videoUserId=" + videoUserId + "&inviteCode=" + getAccountName() + "&shareUserId=" + AccountUtil.getInstance().getUserId2() + "&shareTime=" + System.currentTimeMillis() + "&firstVisit=" + 0;
            // Uses the short mini-program path; shareToWeChat uses the long form with query
            // parameters.
            shareWithDefaultType(copywriting, shareH5Url, coverUrl, type, buildSharePath(true), shareParams);
        } catch (Exception e) {
            LogConfig.logInfo("CommunityShareDialog" + e.getMessage());
        }
    }

    /**
     * 拼接小程序分享路径
     */
    private String buildSharePath(boolean isShortPath) {
        // true returns the bare page path. false adds a leading slash and appends videoId,
        // videoUserId, inviteCode and shareUserId as a query.
        if (isShortPath) {
            return "pages/community/detail";
        } else {
            return "/pages/community/detail?videoId=" + videoId + "&videoUserId=" + videoUserId + "&inviteCode=" + getAccountName() + "&shareUserId=" + AccountUtil.getInstance().getUserId2();
        }
    }

    private void onQrCodeResponse(ResponseData<String> response) {
        try {
            // Only code 1001 with a non-empty URL and a live activity goes on. Otherwise the
            // layout is not adjusted and loading is not hidden here.
            if (response.getCode() == 1001 && !TextUtils.isEmpty(response.getData()) && getActivity() != null) {
                String url = response.getData();
                if (ivShareLiveQrcode != null) {
                    GlideImageUtil.getInstance().loadWithListenerAndOptions(ivShareLiveQrcode.getContext(), url, ivShareLiveQrcode,
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide show its error drawable; the
                                    // layout is not adjusted when loading fails.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // 二维码加载完成后，再计算布局
                                    adjustLayout();
                                    // Returning false lets Glide still put the drawable into the
                                    // view.
                                    return false;
                                }
                            }, requestOptions);
                }
            }
        } catch (Exception e) {
            LogConfig.logInfo("CommunityShareDialog" + e.getMessage());
        }
    }

    /**
     * 设置底部分享按钮列表
     */
    private void setupShareBottom() {
        // Items 1 to 3 are always added, item 4 only for the live type, and items 6 and 7 record
        // whether QQ and Weibo are installed.
        List<ShareBottomModel> shareList = new ArrayList<>();
        shareList.add(new ShareBottomModel(1));
        shareList.add(new ShareBottomModel(2));
        shareList.add(new ShareBottomModel(3));
        if (videoDetail != null && videoDetail.getType() == liveType) {
            shareList.add(new ShareBottomModel(4));
        }

        boolean isQqInstalled = QqShareUtil.getInstance().isQqInstalled(getContext());
        shareList.add(new ShareBottomModel(6, isQqInstalled));
        boolean isWeiboInstalled = WbShareUtil.getInstance().isWeiboAppInstalled(getActivity());
        shareList.add(new ShareBottomModel(7, isWeiboInstalled));
        llBottom.setShareDate(shareList);
        llBottom.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickListener() {
            @Override
            public void onShareWeChat() {
                // A fast repeat tap skips the share, but the listener is still notified.
                if (!ClickFilter.isFastClick()){
                    handleShareType(101);
                }
                if (listener != null) {
                    listener.onShareComplete();
                }
            }

            @Override
            public void onShareMoments() {
                handleShareType(102);
            }

            @Override
            public void onShareQzone() {
                handleShareType(104);
            }

            @Override
            public void onCopyLink() {
                handleShareType(107);
            }

            @Override
            public void onShareQq() {
                handleShareType(105);
            }

            @Override
            public void onShareWeibo() {
                handleShareType(106);
            }

            @Override
            public void onShareMore() {
                // This dialog lists no "more" item.
            }

            @Override
            public void onSaveImage() {
                // Routed to code 104, which handleShareType sends to saveImage.
                handleShareType(104);
            }
        });
    }


    /**
     * 统一处理分享类型
     */
    private void handleShareType(int shareType) {
        // Posts event 8023 first and reports twice, first the count and then the share info. It
        // then dispatches 101 to WeChat, 102 to Moments, 104 to save image, 105 to QQ, 106 to
        // Weibo and 107 to copy link. Unknown codes are only reported.
        EventBusUtils.postEvent(new EventMessage<>(8023));
        // 上报分享信息
        trackShare(shareType, 0);
        trackShare(shareType, 1);
        switch (shareType) {
            case 101:
                shareToWeChat();
                break;
            case 102:
                shareToWeChatMoments();
                break;
            case 104:
                saveImage(false);
                break;
            case 107:
                copyText(BaseUrls.getShareCopyUrl(shareH5Url), true);
                break;
            case 105:
                shareToQq();
                break;
            case 106:
                shareToWeibo();
                break;
            default:
                break;
        }
    }

    private void hideLoading() {
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.GONE);
        }
    }

    /**
     * 保存图片到本地
     */
    private void saveImage(boolean isSilent) {
        // Saves the live card layout. An empty path means saving failed, so no scan or toast
        // follows.
        String filePath = ImageUtils.saveViewAsImageWithToast(getActivity(), rlShareLiveLayout, false);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The media scanner broadcast makes the new file appear in the gallery.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        // Only callers that pass false get the toast, and handleShareType always passes false.
        if (!isSilent) {
            ToastUtil.showToastMessage(getString(2131821286));
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindVideoInfo() {
        try {

            String headUrl = AccountUtil.getInstance().getUserInfo().getAvatar();
            String unick = AccountUtil.getInstance().getUserInfo().getUnick();
            GlideImageUtil.getInstance().loadSafe(ivShareLiveHead.getContext(), headUrl, ivShareLiveHead, circleRequestOptions);
            tvShareLiveName.setText(unick);
            ShareConfigManager.getInstance().getResourceItem();
            if (videoDetail != null && videoDetail.getVideoInfoVO() != null) {
                CommunityVideoDetailModel.VideoInfoVoBean videoInfo = videoDetail.getVideoInfoVO();
                // Types 1 and 3 count as video: the image tip is hidden and the title is used.
                // Other types show the tip and use the description.
                boolean isVideo = videoInfo.getType() == 1 || videoInfo.getType() == 3;
                ivShareLiveImageTip.setVisibility(isVideo ? View.GONE : View.VISIBLE);
                videoId = videoInfo.getVideoId() + "";
                videoUserId = videoInfo.getUserId() + "";
                coverUrl = videoInfo.getCoverURL();
                GlideImageUtil.getInstance().loadSafe(ivShareLiveImage.getContext(), coverUrl, ivShareLiveImage, requestOptions);
                copywriting = videoInfo.getCopywriting();
                if (isVideo) {
                    title = videoInfo.getTitle();
                    tvShareLiveTitle.setText(videoInfo.getTitle());
                } else {
                    title = videoInfo.getDescription();
                    tvShareLiveTitle.setText(videoInfo.getDescription());
                }
                // coverUrl is read again from the detail on each call, so the suffix below is
                // added only once per bind.
                shareH5Url = videoInfo.getShareH5Url();
                // Appends a resize step, joined with "|" when the URL already has a vframe query
                // and with "?" otherwise. For example, "a.mp4?vframe/jpg" becomes
                // "a.mp4?vframe/jpg|imageView2/1/w/500/h/400".
                if (coverUrl.contains("?vframe/")) {

                    coverUrl = coverUrl + "|imageView2/1/w/500/h/400";
                } else {
                    coverUrl = coverUrl + "?imageView2/1/w/500/h/400";
                }
                // The resized cover fills the mini-program background and is the cover used by
                // later shares.
                GlideImageUtil.getInstance().loadSafe(ivShareXcxBg.getContext(), coverUrl, ivShareXcxBg, requestOptions);

            }
        } catch (Exception e) {
            LogConfig.logInfo("CommunityShareDialog" + e.getMessage());
        }
    }

    /**
     * 分享到 QQ
     */
    private void shareToQq() {
        // Shares with the resized cover and notifies the listener right after handing off.
        shareToThirdParty(copywriting, title, coverUrl, shareH5Url);
        if (listener != null) {
            listener.onShareComplete();
        }
    }

    /**
     * 分享到微博
     */
    private void shareToWeibo() {
        // Same data as the QQ share, through the base class's other-channel path.
        shareToOther(copywriting, title, coverUrl, shareH5Url);
        if (listener != null) {
            listener.onShareComplete();
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWeChat() {
        // When the config image type is "0" and an H5 URL exists, shares an image built from the
        // WeChat URL. Otherwise it draws the mini-program background view to a bitmap and shares a
        // mini program with the long path.
        shareChannel = 0;
        ConfigBean mConfigBean = ConfigUtil.getInstance().getConfigBean(getContext());
        if (mConfigBean != null && mConfigBean.getAndroidAb() != null && TextUtils.equals("0", mConfigBean.getAndroidAb().getCommunityShareImageType()) && !TextUtils.isEmpty(shareH5Url)) {
            String url = BaseUrls.getShareWxImUrl(shareH5Url);
            WxShareUtil.getInstance(getActivity()).shareImageAsync(url, copywriting, title, coverUrl, shareChannel);
        } else {
            WxShareUtil wxShareUtil = WxShareUtil.getInstance(getActivity());
            Bitmap bitmap = ImageUtils.drawViewToBitmap(flShareXcxBg);
            ImageUtils.identityBitmap(bitmap);
            wxShareUtil.shareMiniProgram(bitmap, "http://www.qq.com", buildSharePath(false), copywriting);
        }
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToWeChatMoments() {
        // Uses the same config test as shareToWeChat. The "0" case loads the cover center-cropped
        // to 200 x 200 and shares it as a webpage thumbnail. Otherwise the whole card is drawn to
        // a bitmap and shared as an image.
        shareChannel = 1;
        ConfigBean mConfigBean = ConfigUtil.getInstance().getConfigBean(getContext());
        if (mConfigBean != null && mConfigBean.getAndroidAb() != null && TextUtils.equals("0", mConfigBean.getAndroidAb().getCommunityShareImageType()) && !TextUtils.isEmpty(shareH5Url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop().override(200, 200);
            GlideImageUtil.getInstance().loadBitmapInto(getContext(), coverUrl, requestOptions, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Only items of type 0 get the logo drawn into the 50 to 150 px square of the
                    // 200 px thumbnail.
                    if (videoDetail.getVideoInfoVO().getType() == 0) {
                        Canvas canvas = new Canvas(resource);
                        Bitmap logo = BitmapFactory.decodeResource(getResources(), 2131624340);
                        canvas.drawBitmap(logo, null, new RectF(50, 50, 150, 150), new Paint(Paint.ANTI_ALIAS_FLAG));
                        // The logo is recycled right after drawing, because only the canvas result
                        // is kept.
                        if (!logo.isRecycled()) {
                            logo.recycle();
                        }
                    }
                    // The card title is copied to the clipboard before the share is sent.
                    copyText(tvShareLiveTitle.getText().toString().trim(), false);
                    WxShareUtil.getInstance(getContext()).shareWebpageBitmapAsync(BaseUrls.getShareYjfqUrl(videoDetail.getVideoInfoVO().getShareH5Url()), videoDetail.getVideoInfoVO().getCopywriting(), copywriting, resource,
                            shareChannel);
                    if (CommunityShareDialog.this.listener != null) {
                        CommunityShareDialog.this.listener.onShareComplete();
                    }
                }
            });

        } else {
            WxShareUtil wxShareUtil = WxShareUtil.getInstance(getActivity());
            Bitmap bitmap = ImageUtils.drawViewToBitmap(rlShareLiveLayout);
            ImageUtils.identityBitmap(bitmap);
            wxShareUtil.shareImage(bitmap, shareChannel);
            if (listener != null) {
                listener.onShareComplete();
            }
        }
    }

    /**
     * 显示 loading
     */
    private void showLoading() {
        // The overlay is made clickable so that taps do not reach the card beneath it while it
        // loads.
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.VISIBLE);
        }
        flShareLoad.setClickable(true);
    }

    /**
     * 上报分享信息
     *
     * @param shareChannel 分享渠道
     * @param limitAuthority 0-上报社区分享数，1-上报分享信息
     */
    public void trackShare(int shareChannel, int limitAuthority) {
        // Starts from the base shareUrl and swaps in a channel URL: always for 105, 106 and 107,
        // and for 101 and 102 only under config image type "0" with an H5 URL. limitAuthority 1
        // reports that URL; any other value adds to the share count for videoId.
        String url = shareUrl;
        switch (shareChannel) {
            case 102:
                ConfigBean mConfigBean = ConfigUtil.getInstance().getConfigBean(getContext());
                if (mConfigBean != null && mConfigBean.getAndroidAb() != null && TextUtils.equals("0", mConfigBean.getAndroidAb().getCommunityShareImageType()) && !TextUtils.isEmpty(shareH5Url)) {
                    url = BaseUrls.getShareYjfqUrl(shareH5Url);
                }
                break;
            case 101:
                mConfigBean = ConfigUtil.getInstance().getConfigBean(getContext());
                if (mConfigBean != null && mConfigBean.getAndroidAb() != null && TextUtils.equals("0", mConfigBean.getAndroidAb().getCommunityShareImageType()) && !TextUtils.isEmpty(shareH5Url)) {
                    url = BaseUrls.getShareWxImUrl(shareH5Url);
                }
                break;
            case 105:
                url = BaseUrls.getShareQqUrl(shareH5Url);
                break;
            case 106:
                url = BaseUrls.getShareWeiboUrl(shareH5Url);
                break;
            case 107:
                url = BaseUrls.getShareCopyUrl(shareH5Url);
                break;
            default:
                break;
        }
        if (limitAuthority == 1) {
            reportShareInfo(shareChannel, url, "");
        } else {
            addVideoShareNum2(shareChannel, videoId);
        }
    }

    @OnClick(2131300143)
    public void click(View v) {
        // Only the outer share layout dismisses the dialog. Allowing state loss avoids an
        // exception if the host state was already saved.
        if (v.getId() == R.id.rlShareLayout) {
            dismissAllowingStateLoss();
        }
    }


    @Override
    protected void onShareSuccess(ResponseData<String> response) {
        // A successful reply carries the QR code image URL.
        onQrCodeResponse(response);
    }

    @Override
    protected void onShareFailure(String errorMsg) {
        // Loading is hidden and the error message is shown; the layout is not adjusted.
        hideLoading();
        ToastUtil.showToastMessage(errorMsg);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registers for events first, and onDestroy unregisters. The detail must be read before
        // setupShareBottom and bindVideoInfo, because both depend on it.
        EventBusUtils.register(this);
        videoDetail = (CommunityVideoDetailModel) getArguments().getSerializable("do_push_model_key");
        setupShareBottom();
        // 显示 loading
        showLoading();
        bindVideoInfo();
        // Must follow bindVideoInfo, because it sends the ids that call fills in.
        shareWithParams();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Releases the preview bitmap this dialog created.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Weibo helper is released together with the view.
        WbShareUtil.getInstance().release();
    }

    /**
     * Implemented by the host to learn when a share has been handed off.
     */
    public interface ShareListener {
        void onShareComplete();
    }
}
