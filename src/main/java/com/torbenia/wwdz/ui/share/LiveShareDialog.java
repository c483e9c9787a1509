/*
 * Shows a bottom-sheet share dialog for a live room, built from the DoPushModel that newInstance
 * puts in the arguments. initViews binds the poster views and calls shareMiniProgram. When
 * onShareSuccess delivers a QR code URL, its image load runs waitForLayout, which shows the poster
 * centered or, if it does not fit, a scaled bitmap capture of it. Each bottom item goes through
 * handleShareChannel, which reports the link via prepareShare and then runs the channel. The share
 * methods read shareTitle, shareDesc, shareImageUrl and h5Url as bindShareData left them, and
 * event 1018 reads the shareType left by the last WeChat share.
 */
package com.torbenia.wwdz.ui.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.bumptech.glide.request.target.Target;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.model.ShareResourceItemModel;
import com.torbenia.wwdz.ui.share.util.ShareUtils;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.QqShareUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.CircleBorderTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import notchtools.geek.com.notchtools.a.a_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间分享
 */
public class LiveShareDialog extends ShareBaseDialog {
    @BindView(R.id.ivShareUserHead)
    ImageView ivShareUserHead;
    @BindView(R.id.iv_share_live_image)
    ImageView ivShareLiveImage;
    @BindView(R.id.iv_share_live_qrcode)
    ImageView ivShareLiveQrcode;
    @BindView(R.id.iv_share_live_head)
    ImageView ivShareLiveHead;
    @BindView(R.id.ivShareXcxBg)
    ImageView ivShareXcxBg;
    /**
     * Shows the scaled bitmap capture of rlShareLiveLayout when the poster is too tall to fit;
     * showCapturedImage sets its size.
     */
    @BindView(R.id.ivShareInsteadBg)
    ImageView ivShareInsteadBg;
    @BindView(R.id.ivLiveConfigBg)
    ImageView ivLiveConfigBg;
    /**
     * Loading overlay, shown from initViews until the poster is shown or a load, save or share
     * step fails.
     */
    @BindView(R.id.flShareLoad)
    FrameLayout flShareLoad;
    /**
     * Mini-program card area; for a WeChat session share without the H5 branch, it is drawn to a
     * bitmap and used as the thumbnail.
     */
    @BindView(R.id.flShareXcxBg)
    FrameLayout flShareXcxBg;

    @BindView(R.id.tvShareUserName)
    TextView tvShareUserName;
    @BindView(R.id.tv_share_live_title)
    TextView tvShareLiveTitle;
    @BindView(R.id.tv_share_live_name)
    TextView tvShareLiveName;
    @BindView(R.id.tv_share_live_fans)
    TextView tvShareLiveFans;
    @BindView(R.id.tv_share_live_state)
    TextView tvShareLiveState;
    @BindView(R.id.tv_share_live_look_count)
    TextView tvShareLiveLookCount;
    @BindView(R.id.tv_share_tip)
    TextView tvShareTip;
    @BindView(R.id.tvShareCommission)
    TextView tvShareCommission;
    /**
     * Poster layout: shown directly, drawn into shareBitmap, saved to the gallery, or shared to
     * Moments as an image.
     */
    @BindView(R.id.rl_share_live_layout)
    RelativeLayout rlShareLiveLayout;
    /**
     * Bottom bar; in waitForLayout its measured height decides whether the poster fits.
     */
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.ll_share_bottom)
    ShareBottomView llShareBottom;

    /**
     * bindShareData swaps this background by live state: one drawable for live, another for
     * upcoming, and the layout's own otherwise.
     */
    @BindView(R.id.v_share_xcx_bg)
    View vShareXcxBg;
    /**
     * 0 after a WeChat session share and 1 after Moments; copied to pushDestination when event
     * 1018 arrives.
     */
    private int shareType;

    private DoPushModel pushModel;
    /**
     * Read from the model in initViews; when set, the report gets an entryId and the dialog closes
     * after reporting.
     */
    private boolean couponShare = false;
    private String shareTitle;
    private String shareDesc;
    private String shareImageUrl;
    /**
     * Room H5 link filled by bindShareData; every channel builds its link from it, and the WeChat
     * H5 branches send it.
     */
    private String h5Url;

    /**
     * handleEvent sets this just before reportShareEvent turns it into the destination name: 0 or
     * 1 from shareType, 2 or 3 from the event code.
     */
    private int pushDestination;
    /**
     * Capture made by showCapturedImage, kept so onDestroy can recycle it.
     */
    private Bitmap shareBitmap;
    /**
     * Placeholder options shared by the room cover, the mini-program background and the QR code
     * loads.
     */
    private final RequestOptions imageOptions = ImageOptions.placeholder(getActivity(), 2131232203, 2131624474);
    /**
     * Avatar options: a circle crop with a 2-wide white border, and the default account icon for
     * both loading and error; skipMemoryCache makes each load bypass Glide's memory cache.
     */
    private final RequestOptions circleOptions = new RequestOptions().skipMemoryCache(true)
            .transform(new CircleBorderTransformation(2, Color.WHITE))
            .placeholder(R.drawable.icon_systemdefault_account)
            .error(R.drawable.icon_systemdefault_account);

    /**
     * Stores the model in the arguments under the same key initViews reads back, so the model has
     * to be set here before the dialog initialises.
     */
    public static LiveShareDialog newInstance(DoPushModel model) {
        LiveShareDialog dialog = new LiveShareDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("do_push_model_key", model);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * With true it returns the bare page path, which shareMiniProgram pairs with separate tracking
     * params. With false it appends the query, e.g. room 88, account abc and user 7 give
     * /pages/live/room?roomId=88&inviteCode=abc&shareUserId=7.
     */
    private String buildRoomPath(boolean isWxPath) {
        if (isWxPath) {
            return "pages/live/room";
        }
        return "/pages/live/room?roomId=" + pushModel.getRoomId()
                + "&inviteCode=" + getAccountName()
                + "&shareUserId=" + AccountUtil.getInstance().getUserId2();
    }

    /**
     * Reports first, then shares: prepareShare picks the link for the code and calls
     * reportShareInfo before the channel runs. 103 copies the link and 104 saves the poster. 105
     * and 106 pass title, description, cover and H5 URL to the base-class share methods. Unknown
     * codes are only reported.
     */
    private void handleShareChannel(int channel) {
        prepareShare(channel);
        switch (channel) {
            case 101:
                shareToWechatSession();
                break;
            case 102:
                shareToWechatTimeline();
                break;
            case 103:
                copyText(BaseUrls.getShareCopyUrl(h5Url), true);
                break;
            case 104:
                saveImageToGallery(false);
                break;
            case 105:
                shareToThirdParty(shareTitle, shareDesc, shareImageUrl, h5Url);
                break;
            case 106:
                shareToOther(shareTitle, shareDesc, shareImageUrl, h5Url);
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

    private Runnable pendingCaptureTask;
    /**
     * Draws the layout to a bitmap and shows it in ivShareInsteadBg at a height from
     * ShareConfigManager, keeping the ratio captW:captH. scheduleCapture passes the bottom bar
     * height as target and the 310dp and 524dp values as captW and captH. It returns early if the
     * activity is gone, because the capture runs after the layout pass.
     */
    private void showCapturedImage(RelativeLayout layout, int target, int captW, int captH) {
        if (getActivity() == null || getActivity().isFinishing()) return;

        shareBitmap = ImageUtils.drawViewToBitmap(layout);
        if (shareBitmap != null) {
            llBottom.setVisibility(View.VISIBLE);

            int displayH = ShareConfigManager.getInstance().getMaxWidth(target);
            // Integer math truncates: a display height of 800 with captW 930 and captH 1572 gives
            // 800*930/1572 = 473.
            int displayW = displayH * captW / captH;
            // Equal left and right margins are derived from the computed width, with 20dp above
            // and below.
            int side = ShareConfigManager.getInstance().getLeftMargin(displayW);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displayW, displayH);
            lp.setMargins(side, CommonUtil.dp2px(20), side, CommonUtil.dp2px(20));

            ivShareInsteadBg.setLayoutParams(lp);
            ivShareInsteadBg.setScaleType(ImageView.ScaleType.FIT_XY);
            ivShareInsteadBg.setImageBitmap(shareBitmap);
        }

        // The layout is hidden and loading ends even when the capture returned null, so a failed
        // capture leaves no poster on screen.
        layout.setVisibility(View.GONE);
        hideLoading();
    }
    /**
     * Builds six items in display order. The QQ and Weibo items carry whether each app is
     * installed, checked once when the view is set up.
     */
    private void initShareBottomView() {
        List<ShareBottomModel> list = new ArrayList<>();

        list.add(new ShareBottomModel(1));
        list.add(new ShareBottomModel(2));
        list.add(new ShareBottomModel(3));
        list.add(new ShareBottomModel(4));
        boolean qqInstalled = QqShareUtil.getInstance().isQqInstalled(getContext());
        list.add(new ShareBottomModel(6, qqInstalled));

        boolean weiboInstalled = WbShareUtil.getInstance().isWeiboAppInstalled(getActivity());
        list.add(new ShareBottomModel(7, weiboInstalled));

        llShareBottom.setShareDate(list);
        // Each callback maps to a channel code by its code, not its name: the Qzone callback saves
        // to the gallery (104) and the Weibo callback runs shareToOther (106).
        llShareBottom.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickAdapter() {
            @Override
            public void onCopyLink() {
                handleShareChannel(103);
            }

            @Override
            public void onShareMoments() {
                handleShareChannel(102);
            }

            @Override
            public void onShareQzone() {
                handleShareChannel(104);
            }

            @Override
            public void onShareWeibo() {
                handleShareChannel(106);
            }

            @Override
            public void onShareWeChat() {
                // Only the WeChat item is filtered against fast repeated taps; the other items run
                // on every tap.
                if(!ClickFilter.isFastClick()){
                    handleShareChannel(101);
                }
            }

            @Override
            public void onShareQq() {
                handleShareChannel(105);
            }
        });

    }

    /**
     * Greys the last five characters of content and removes the underline; content shorter than
     * five characters makes setSpan throw. The click handler is empty, so the span only restyles
     * text.
     */
    private void setLinkSpan(String content,SpannableString ss){
        ClickableSpan cClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#9B9B9B"));
                ds.setUnderlineText(false);
            }

            @SuppressLint("NewApi")
            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        // For the invite text, the last five characters are the space before the label plus the
        // four-character label.
        ss.setSpan(cClickableSpan, content.length() - 5, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @SuppressLint("SetTextI18n")
    private void bindShareData() {
        try {
            String ownerHead = AccountUtil.getInstance().getUserInfo().getAvatar();
            String ownerName = AccountUtil.getInstance().getUserInfo().getUnick();
            tvShareUserName.setText(ownerName);
            GlideImageUtil.getInstance().loadSafe(ivShareUserHead.getContext(), ownerHead,ivShareUserHead,circleOptions);

            // Optional config resource supplies a background image URL and a white-font flag; each
            // falls back to the layout defaults when missing.
            ShareResourceItemModel shareResourceItemModel = ShareConfigManager.getInstance().getResourceItem();
            if(pushModel != null){
                if(shareResourceItemModel != null && shareResourceItemModel.getLiveRoomImg() != null && !TextUtils.isEmpty(shareResourceItemModel.getLiveRoomImg().getUrl())) {
                    GlideImageUtil.getInstance().loadSimple(ivLiveConfigBg.getContext(), shareResourceItemModel.getLiveRoomImg().getUrl(), ivLiveConfigBg);
                } else{
                    ivLiveConfigBg.setImageResource(R.drawable.icon_share_bg);
                }

                if(shareResourceItemModel != null && shareResourceItemModel.isFontColorWhite()){
                    tvShareLiveName.setTextColor(Color.WHITE);
                    tvShareLiveFans.setTextColor(Color.WHITE);
                }

                String roomName = pushModel.getRoomName();
                tvShareLiveName.setText(roomName);

                pushModel.getShareImgLogo();
                String imgUrl;
                // Prefers the dedicated share image and falls back to the room cover; the chosen
                // URL also becomes the cover the share channels send.
                if (!TextUtils.isEmpty(pushModel.getShareImg())) {
                    imgUrl = pushModel.getShareImg();
                } else {
                    imgUrl = pushModel.getRoomImg();
                }
                this.shareImageUrl = imgUrl;

                GlideImageUtil.getInstance().loadSafe(ivShareLiveImage.getContext(),imgUrl,ivShareLiveImage,imageOptions);
                // Anchor type 1 shows the shop image; every other type shows the anchor's head
                // image.
                if(pushModel.getAnchorType() == 1){
                    GlideImageUtil.getInstance().loadSafe(ivShareLiveHead.getContext(), pushModel.getShopImg(),ivShareLiveHead,circleOptions);
                }else {
                    GlideImageUtil.getInstance().loadSafe(ivShareLiveHead.getContext(), pushModel.getAnchorHeadImg(),ivShareLiveHead,circleOptions);
                }

                tvShareLiveFans.setText(pushModel.getFansNum()+" 粉丝");

                shareTitle = pushModel.getLiveShareCharacters();
                shareDesc = pushModel.getShareDesc();

                // An empty share text falls back to the room name.
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = pushModel.getRoomName();
                }
                h5Url = pushModel.getH5LiveUrl();
                tvShareLiveTitle.setText(pushModel.getShareDesc());
                // Loads the same image with a fixed query suffix as the mini-program card
                // background.
                GlideImageUtil.getInstance().loadSafe(ivShareXcxBg.getContext(), imgUrl+"?imageView2/1/w/500/h/400",ivShareXcxBg,imageOptions);
                String stateText = "";
                String countText = "";
                String lookText = "人观看";
                Drawable fansDrawable;
                // Picks the state label, count source, count suffix, badge background and icon
                // together; an unknown flag leaves the label and suffix empty.
                int liveingFlag = pushModel.getLiveingFlag();
                int bgInt = R.drawable.bg_shape_share_num;
                //直播状态 0 直播结束 1 直播中 2 即将开播
                if (liveingFlag == 0){
                    stateText = "直播结束";
                    countText = pushModel.getWatchNum() + "";
                    fansDrawable = getResources().getDrawable(R.drawable.ic_look_share);
                } else if (liveingFlag == 1){
                    // Either anchor type 2 or room type 2 selects the appraisal wording.
                    if(pushModel.getAnchorType() == 2 || pushModel.getRoomType() == 2){
                        stateText = "正在直播免费鉴别";
                    }else {
                        stateText = "正在直播放漏！";
                    }
                    countText = pushModel.getWatchNum() + "";
                    vShareXcxBg.setBackgroundResource(R.drawable.xcx_bg_zbz);
                    fansDrawable = getResources().getDrawable(R.drawable.ic_look_share);
                } else if (liveingFlag == 2){
                    stateText = "即将开播";
                    countText = pushModel.getFansNum() + "";
                    lookText = "人已预约";
                    bgInt = R.drawable.bg_shape_share_num3;
                    fansDrawable = getResources().getDrawable(R.drawable.ic_look_share2);
                    vShareXcxBg.setBackgroundResource(R.drawable.xcx_bg_jjks);
                } else {
                    fansDrawable = getResources().getDrawable(R.drawable.ic_look_share);
                    lookText = "";
                }

                // setCompoundDrawables draws nothing without bounds; the minimum size keeps the
                // icon at its intrinsic size.
                fansDrawable.setBounds(0, 0, fansDrawable.getMinimumWidth(), fansDrawable.getMinimumHeight());
                tvShareLiveState.setCompoundDrawables(fansDrawable, null, null, null);
                tvShareLiveState.setText(stateText);

                tvShareLiveState.setBackgroundResource(bgInt);

                String countText1 = getResources().getString(R.string.share_live_count_text);
                // The string resource holds the literal tokens count and text. For example, a
                // watch count of 12345 is parsed, formatted by ValueUtils and put in place of
                // count, the suffix goes in place of text, and the result is rendered as HTML.
                countText = countText1.replace("count",ValueUtils.formatCount(ValueUtils.parseIntSafe(countText))).replace("text",lookText);
                tvShareLiveLookCount.setText(Html.fromHtml(countText));

                if(pushModel.getAnchorType() == 1){
                    // Only anchor type 1 shows the guide or commission lines; all other types hide
                    // and clear them.
                    String shopGuideTip = CommonUtil.getShopGuideText(AccountUtil.getInstance().getShopGuideList(),8);
                    // Viewing your own room with a non-empty guide text hides both lines; the tip
                    // text is set but stays hidden. The user ids are compared as strings.
                    if (String.valueOf(pushModel.getUserId()).equals(AccountUtil.getInstance().getUserId2()) && !TextUtils.isEmpty(shopGuideTip)){
                        tvShareTip.setVisibility(View.GONE);
                        tvShareTip.setText(shopGuideTip);
                        tvShareCommission.setVisibility(View.GONE);
                    }else{
                        tvShareTip.setVisibility(View.GONE);
                        tvShareCommission.setVisibility(View.VISIBLE);
                        //高玩用户才能推荐好友，否则显示邀请好友

                        if (AccountUtil.getInstance().isSeniorPlayer() &&
                                pushModel.getLiveRole() == 9002 &&
                                CommonUtil.isNonZeroPercent(pushModel.getCommissionRate())) {
                            // Shown only to senior players in role 9002 rooms with a non-zero
                            // rate; the rate is inserted as the model returns it.
                            String shareTip = "成功推荐好友购买，可获得"+pushModel.getCommissionRate()+"佣金";
                            tvShareCommission.setText(shareTip);
                        } else if (pushModel.getLiveRole() == 9002 && pushModel.getShareFlag() == 1) {
                            // Role 9002 rooms with share flag 1 show the invite line, and
                            // setLinkSpan styles its trailing label.
                            String strTemp1 = "邀请好友进入直播间，赢取主播赠礼 " + "查看 >";
                            SpannableString msp1 = new SpannableString(strTemp1);
                            setLinkSpan(strTemp1,msp1);
                            // A ClickableSpan receives no taps without LinkMovementMethod.
                            tvShareCommission.setMovementMethod(LinkMovementMethod.getInstance());
                            tvShareCommission.setText(msp1);
                            tvShareCommission.setVisibility(View.VISIBLE);
                        } else {
                            tvShareCommission.setVisibility(View.GONE);
                        }
                    }
                }else{
                    tvShareTip.setVisibility(View.GONE);
                    tvShareCommission.setVisibility(View.GONE);
                    tvShareCommission.setText("");
                }
            }

        } catch (Exception e){
            LogConfig.logInfo(LiveShareDialog.class.getSimpleName() + e.getMessage());
        }
    }

    /**
     * Saves rlShareLiveLayout as an image and asks the media scanner to index the file so it
     * appears in the gallery. An empty path means the save failed, and only the loading overlay is
     * hidden. The success toast appears when showToaster is false, which is what channel 104
     * passes.
     */
    private void saveImageToGallery(boolean showToaster) {
        String savePath = ImageUtils.saveViewAsImageWithToast(getActivity(), rlShareLiveLayout, false);

        if (TextUtils.isEmpty(savePath)) {
            hideLoading();
            return;
        }

        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
        if (!showToaster) {
            ToastUtil.showToastMessage(getString(R.string.share_success));
        }
    }



    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.action_sheet);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_share_live_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设定宽度为屏幕全宽
        window.setAttributes(lp);

        return dialog;
    }

    private void showQrcode(ResponseData<String> responseData) {
        try {
            // Continues only when the code is 1001, the data is a non-empty URL and the activity
            // is attached; that URL is then loaded as the QR code image.
            if (responseData.getCode() != 1001 || TextUtils.isEmpty(responseData.getData()) || getActivity() == null) {
                return;
            }

            String shareLink = responseData.getData();
            if (ivShareLiveQrcode != null) {
                // Both callbacks return false, so Glide still sets the image or error drawable
                // itself. Only a successful load moves on to waitForLayout; a failure just hides
                // the loading overlay.
                GlideImageUtil.getInstance().loadWithListenerAndOptions(ivShareLiveQrcode.getContext(),shareLink,ivShareLiveQrcode, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hideLoading();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        waitForLayout();
                        return false;
                    }
                },imageOptions);
            }
        } catch (Exception e){
            LogConfig.logInfo(LiveShareDialog.class.getSimpleName() + e.getMessage());
        }
    }

    /**
     * 分享到朋友圈
     */
    private void shareToWechatTimeline() {
        // A config value of 0 plus a non-empty model H5 URL selects a link share; otherwise the
        // poster is drawn to a bitmap and shared as an image. Inside the link branch, an empty
        // h5Url, e.g. when bindShareData stopped early, also falls back to the image share.
        shareType = 1;//0 微信 1 朋友圈
        /**
         * 后台带参数确定分享以图片还是H5分享
         */
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        if(configBean != null && configBean.getAndroidAb() != null
                && TextUtils.equals("0",configBean.getAndroidAb().getLiveShareImageType())
                && !TextUtils.isEmpty(pushModel.getH5LiveUrl())){ //H5分享
            if(!TextUtils.isEmpty(h5Url)){
                WxShareUtil.getInstance(getActivity()).shareImageAsync(h5Url,shareTitle,shareDesc,shareImageUrl,shareType);
            }else {
                WxShareUtil wxShareUtil = WxShareUtil.getInstance(getActivity());
                Bitmap bitmap = ImageUtils.drawViewToBitmap(rlShareLiveLayout);
                ImageUtils.identityBitmap(bitmap);
                wxShareUtil.shareImage(bitmap,shareType);
            }
        }else {
            WxShareUtil wxShareUtil = WxShareUtil.getInstance(getActivity());
            Bitmap bitmap = ImageUtils.drawViewToBitmap(rlShareLiveLayout);
            ImageUtils.identityBitmap(bitmap);
            wxShareUtil.shareImage(bitmap,shareType);
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWechatSession() {
        // Uses the same config test as the Moments share, but the non-H5 branch sends a
        // mini-program card: flShareXcxBg as the thumbnail and the room path with roomId,
        // inviteCode and shareUserId.
        shareType = 0;//0 微信 1 朋友圈
        /**
         * 后台带参数确定分享以图片还是H5分享
         */
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        if(configBean != null && configBean.getAndroidAb() != null
                && TextUtils.equals("0",configBean.getAndroidAb().getLiveShareImageType())
                && !TextUtils.isEmpty(pushModel.getH5LiveUrl())){ //H5分享
            WxShareUtil.getInstance(getActivity()).shareImageAsync(h5Url,shareTitle,shareDesc,shareImageUrl,shareType);
        }else {
            WxShareUtil wxShareUtil = WxShareUtil.getInstance(getActivity());
            Bitmap bitmap = ImageUtils.drawViewToBitmap(flShareXcxBg);
            ImageUtils.identityBitmap(bitmap);
            wxShareUtil.shareMiniProgram(bitmap, "http://www.qq.com", buildRoomPath(false),shareTitle);
        }
    }

    private void showLoading() {
        // A clickable overlay consumes taps on it instead of passing them to the views beneath.
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.VISIBLE);
            flShareLoad.setClickable(true);
        }
    }

    /**
     * Builds the share report for sharePrepared from pushDestination and the model, and does
     * nothing without a model. itemId is added only for a non-empty room id. Coupon shares add the
     * model's user id as entryId and close the dialog after reporting.
     */
    private void reportShareEvent() {
        if (pushModel == null) {
            return;
        }

        Map<String, Object> shareParams = new HashMap<>();
        shareParams.put("destination", getDestinationName(pushDestination));
        shareParams.put("scene", "live");
        shareParams.put("source", "Android");
        shareParams.put("userId", AccountUtil.getInstance().getUserId2());
        if(!TextUtils.isEmpty(pushModel.getRoomId())){
            shareParams.put("itemId", pushModel.getRoomId());
        }
        if (couponShare) {
            shareParams.put("entryId", pushModel.getUserId());
        }

        sharePrepared(shareParams);
        if (couponShare) {
            dismiss();
        }
    }

    /**
     * 等待RL布局绘制完成
     */
    private void waitForLayout(){
        llBottom.setVisibility(View.VISIBLE);
        // Runs on the first layout pass after the bottom bar becomes visible, once its height is
        // measured. The listener removes itself at the end, even when the activity is finishing,
        // so it runs once.
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // bh is the bottom bar height; the 310dp padding and 524dp safe display height go
                // to ShareConfigManager together with it.
                int bh = llBottom.getMeasuredHeight();
                int paddingH = CommonUtil.dp2px(310);

                //        屏幕安全显示范围
                int ms = CommonUtil.dp2px(524);

                if (getActivity() != null && !getActivity().isFinishing()) {
//              构建RL布局
                    if(ShareConfigManager.getInstance().canFit(bh,paddingH,ms)){
                        // In both branches the data is bound again before the layout is centered
                        // or captured; a fitting poster is shown and loading ends here.
                        bindShareData();
                        ShareConfigManager.getInstance().centerLayoutVertically(rlShareLiveLayout,bh,paddingH,ms);
                        rlShareLiveLayout.setVisibility(View.VISIBLE);
                        hideLoading();
                    }else {
                        bindShareData();
                        // A poster that does not fit is captured through scheduleCapture;
                        // showCapturedImage hides the loading overlay when it runs.
                        scheduleCapture(rlShareLiveLayout,bh,paddingH,ms);
                    }
                }
                //  移除监听
                llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void scheduleCapture(RelativeLayout rl,int bh,int paddingH,int ms){
        // bh, paddingH and ms become showCapturedImage's target, captW and captH. The runnable is
        // stored before it goes to a_2.c with 500L, so onDestroy can pass the same instance to
        // a_2.a.
        pendingCaptureTask = () -> showCapturedImage(rl,bh,paddingH,ms);
        a_2.c(pendingCaptureTask, 500L);
    }

    /**
     * Starts the base-class share with the title, H5 link, cover, the config's image-type value,
     * the bare page path and a tracking string; errors are only logged.
     */
    private void shareMiniProgram() {
        try {

            ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
            // This local String shadows the int field shareType and defaults to 0 when no config
            // is present; the field is not changed here.
            String shareType = "0";
            if (configBean != null && configBean.getAndroidAb() != null) {
                shareType = configBean.getAndroidAb().getLiveShareImageType();
            }
            // shareTime is the current epoch milliseconds, so each call produces a different
            // tracking string.
            String trackParam = "roomId=" + pushModel.getRoomId()
                    + "&inviteCode=" + getAccountName()
                    + "&shareUserId=" + AccountUtil.getInstance().getUserId2()
                    + "&shareTime=" + System.currentTimeMillis()
                    + "&firstVisit=0";
            shareWithDefaultType(shareTitle, h5Url, shareImageUrl, shareType, buildRoomPath(true), trackParam);
        } catch (Exception ex) {
            LogConfig.logInfo(LiveShareDialog.class.getSimpleName() + ex.getMessage());
        }
    }

    @OnClick(R.id.rlShareLayout)
    public void click(View view) {
        int viewId = view.getId();

        // A tap on the outer rlShareLayout closes the dialog; dismissAllowingStateLoss does not
        // throw if state was already saved.
        if(viewId == R.id.rlShareLayout){
            dismissAllowingStateLoss();
        }
    }

    /**
     * Receives events on the main thread while registered, from initViews to onDestroy. Code 1018
     * reuses the WeChat shareType (0 or 1) as the destination, while 1024 and 1025 map to 2 and 3;
     * each then reports the share. Other codes are ignored, and exceptions are only logged.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage eventMessage) {
        try {
            int code = eventMessage.getCode();
            switch (code) {
                case 1018: {
                    pushDestination = shareType;
                    reportShareEvent();
                    break;
                }
                case 1024: {
                    pushDestination = 2;
                    reportShareEvent();
                    break;
                }
                case 1025: {
                    pushDestination = 3;
                    reportShareEvent();
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex){
            LogConfig.logInfo(LiveShareDialog.class.getSimpleName() + ex.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending capture is handed to a_2.a before the dialog leaves the manager and
        // EventBus; the captured bitmap is recycled last and the reference cleared.
        if (pendingCaptureTask != null) {
            a_2.a(pendingCaptureTask);
        }
        LiveAppDialogManager.getInstance().removeDialog(this);
        EventBusUtils.unregister(this);

        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    /**
     * Order matters: pushModel must be read before couponShare, bindShareData and
     * shareMiniProgram, which use the model and the share fields filled from it. The dialog joins
     * LiveAppDialogManager and EventBus here, matching the removals in onDestroy.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        LiveAppDialogManager.getInstance().addDialog(this);
        EventBusUtils.register(this);
        pushModel = getArguments().getParcelable("do_push_model_key");
        // The model is dereferenced directly, so the arguments must contain it.
        couponShare = pushModel.isCouponShare();
        initShareBottomView();
        showLoading();
        bindShareData();
        shareMiniProgram();
    }

    /**
     * Chooses the reported link, starting from the base field shareUrl. WeChat (101) and Moments
     * (102) switch to H5 links only under the same config test the share methods use. 105 and 106
     * always use their H5 links, and 103 and 104 keep shareUrl. The third reportShareInfo argument
     * is always empty here.
     */
    public void prepareShare(int shareType) {
        String link = shareUrl;
        switch (shareType) {
            case 101:
                ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
                if(configBean != null && configBean.getAndroidAb() != null
                        && TextUtils.equals("0",configBean.getAndroidAb().getLiveShareImageType())
                        && !TextUtils.isEmpty(pushModel.getH5LiveUrl())){ //H5分享
                    link = BaseUrls.getShareWxImUrl(h5Url);
                }
                break;
            case 102:
                ConfigBean configBean1 = ConfigUtil.getInstance().getConfigBean(getContext());
                if(configBean1 != null && configBean1.getAndroidAb() != null
                        && TextUtils.equals("0",configBean1.getAndroidAb().getLiveShareImageType())
                        && !TextUtils.isEmpty(pushModel.getH5LiveUrl())){ //H5分享
                    link = BaseUrls.getShareYjfqUrl(h5Url);
                }
                break;
            case 105:
                link = BaseUrls.getShareQqUrl(h5Url);
                break;
            case 106:
                link = BaseUrls.getShareWeiboUrl(h5Url);
                break;
        }

        reportShareInfo(shareType,link,"");
    }

    @Override
    protected void onShareFailure(String error) {
        // hideLoading is skipped once detached, but the error toast is shown either way.
        if (!isDetached()) {
            hideLoading();
        }

        ToastUtil.showToastMessage(error);
    }

    @Override
    protected void onShareSuccess(ResponseData<String> responseData) {
        // The QR image load started here leads on to the layout steps in waitForLayout.
        showQrcode(responseData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ShareUtils cache when the dialog's view is destroyed.
        ShareUtils.clearCache();
    }

}
