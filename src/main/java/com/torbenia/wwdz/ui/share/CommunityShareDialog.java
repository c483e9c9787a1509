/*
 * Runs a bottom sheet that turns one community video into a share card and sends it to a chosen
 * share target. initDialog reads the model from the arguments, fills the bottom bar items, shows a
 * loading overlay, binds the avatar, title and cover into views and fields, then requests a
 * mini-program QR code for the built link. Once the QR image is ready, showBottomBar waits for a
 * layout pass and either lays out the live card or swaps in a scaled snapshot of it, hiding the
 * overlay. Item taps go through performShareAction, which records the share and calls the share
 * helpers. handleEvent later reads the shareMode left by those helpers when event-bus messages say
 * which destination to report to the server.
 */
package com.torbenia.wwdz.ui.share;

import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.share.model.ShareBottomModel;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;
import com.torbenia.wwdz.util.BitmapUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.QqShareUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityShareDialog extends BaseDialogFragment {
    /**
     * Passed to the PatchProxy.proxy guard that opens most methods here: when the proxy reports
     * isSupported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Compared with the model's type in initShareItems; only a model of this type gets the
     * save-image item. It is public, static and mutable, so a change applies to every instance.
     */
    public static int liveType = 1;

    @BindView(R.id.tv_share_live_title)
    TextView tvShareLiveTitle;
    @BindView(R.id.tv_share_live_name)
    TextView tvShareLiveName;
    @BindView(R.id.iv_share_live_image)
    ImageView ivShareLiveImage;
    @BindView(R.id.iv_share_live_image_tip)
    ImageView ivShareLiveImageTip;
    @BindView(R.id.ivShareInsteadBg)
    ImageView ivShareInsteadBg;
    @BindView(R.id.iv_share_live_head)
    ImageView ivShareLiveHead;
    @BindView(R.id.iv_share_live_qrcode)
    ImageView ivShareLiveQrcode;
    @BindView(R.id.rl_share_live_image)
    RelativeLayout rlShareLiveImage;
    @BindView(R.id.ll_bottom)
    ShareBottomView llBottom;
    @BindView(R.id.rl_share_live_layout)
    RelativeLayout rlShareLiveLayout;
    @BindView(R.id.ivShareXcxBg)
    ImageView ivShareXcxBg;
    @BindView(R.id.v_share_xcx_bg)
    View vShareXcxBg;
    @BindView(R.id.flShareXcxBg)
    FrameLayout flShareXcxBg;
    @BindView(R.id.flShareLoad)
    FrameLayout flShareLoad;
    @BindView(R.id.ivLiveConfigBg)
    ImageView ivLiveConfigBg;
    /**
     * Snapshot of the share card made in captureLayoutImage and shown in ivShareInsteadBg;
     * recycled in onDestroy.
     */
    private Bitmap shareBitmap;
    /**
     * H5 share URL from the video info; the base of the ApiUrls share URLs and part of the config
     * check in both WeChat share methods.
     */
    private String shareH5Url;
    /**
     * Sent as the QR request title and as share text; set by bindVideoInfo.
     */
    private String copywriting;
    /**
     * The video's title for type 1 and its description for any other type, as chosen in
     * bindVideoInfo.
     */
    private String shareTitle;
    /**
     * 0 after shareToWxFriend, 1 after shareToWxCircle, starting at 0; handleEvent copies it into
     * destination for event 1018.
     */
    private int shareMode;
    /**
     * Mini-program page plus query, built in createShareLink; empty until then, and the default
     * URL in recordShare.
     */
    private String shareLink = "";
    /**
     * Empty until bindVideoInfo fills them; read by buildPagePath, createShareLink and
     * recordShare.
     */
    private String videoId = "";
    private String videoUserId = "";
    /**
     * Glide options for the cover, background and QR images, with the list placeholder and error
     * icons.
     */
    private RequestOptions coverOptions = ImageOptions.create(getActivity(), R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error);
    /**
     * Skips Glide's memory cache for the avatar, passes 2 and white to BorderTransformation, and
     * uses the default head icon as both placeholder and error image.
     */
    private RequestOptions avatarOptions = new RequestOptions()
            .skipMemoryCache(true)
            .transform(new Transformation[]{new BorderTransformation(2, Color.WHITE)})
            .placeholder(R.mipmap.icon_live_default_head)
            .error(R.mipmap.icon_live_default_head);
    private CommunityVideoDetailModel videoDetail;
    /**
     * After bindVideoInfo this holds the cover URL with the 500x400 resize suffix appended, so
     * createShareLink, the H5 WeChat shares, shareToQq and shareToWeibo all get the suffixed form.
     */
    private String coverUrl;
    private ShareFinishListener shareListener;
    /**
     * Share-way index for reportShareStat, turned into a name by getShareWayName.
     */
    private int destination;

    /**
     * Set by the host through setShareListener and checked for null before each call.
     */
    public interface ShareFinishListener {
        void onShareFinished();
    }

    /**
     * Stores the model in the fragment arguments, which the fragment manager keeps when it
     * recreates the dialog, so initDialog still finds it.
     */
    public static CommunityShareDialog newInstance(CommunityVideoDetailModel importModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{importModel}, null, patchRedirect, true, 11494, new Class[]{CommunityVideoDetailModel.class}, CommunityShareDialog.class);
        if (result.isSupported) {
            return (CommunityShareDialog) result.result;
        }
        CommunityShareDialog dialog = new CommunityShareDialog();
        Bundle bundle = new Bundle();
        // The key must match the one read in initDialog.
        bundle.putSerializable("do_push_model_key", importModel);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setShareListener(ShareFinishListener listener) {
        this.shareListener = listener;
    }

    /**
     * Making the overlay clickable makes it consume taps, so the card behind cannot be used while
     * the QR code loads.
     */
    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11495, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (flShareLoad != null) flShareLoad.setVisibility(View.VISIBLE);
        assert (flShareLoad != null);
        flShareLoad.setClickable(true);
    }

    /**
     * Called from network and image callbacks that may run after the view is gone, hence the null
     * check.
     */
    private void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (flShareLoad != null) flShareLoad.setVisibility(View.GONE);
    }

    @Override
    protected Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11497, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        // The feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_community_share);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Together with BOTTOM gravity the dialog spans the screen width along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * Order matters: videoDetail must be read before initShareItems checks its type, and
     * bindVideoInfo must fill videoId, videoUserId, copywriting and coverUrl before
     * createShareLink puts them into the QR request.
     */
    @Override
    protected void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 11498, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Paired with the unregister in onDestroy; without it handleEvent receives no share
        // results.
        EventBusUtils.register(this);
        this.videoDetail = (CommunityVideoDetailModel) getArguments().getSerializable("do_push_model_key");
        initShareItems();
        // The overlay is hidden when the QR request or the QR image load fails, in the fitting
        // branch of showBottomBar, or at the end of captureLayoutImage.
        showLoading();
        bindVideoInfo();
        createShareLink();
    }

    /**
     * Unregisters from the event bus and frees the captured card bitmap; the isRecycled check
     * prevents a second recycle, and nulling the field drops the reference.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    /**
     * Runs on the main thread. Event 1018 copies shareMode, so after shareToWxCircle it reports
     * wx_circle; 1024 and 1025 fix destination at 2 (QQ_friend) and 3 (weibo). Other codes are
     * ignored and any exception is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 11500, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            switch (message.getCode()) {
                case 1018:
                    destination = shareMode;
                    reportShareStat();
                    break;
                case 1024:
                    destination = 2;
                    reportShareStat();
                    break;
                case 1025:
                    destination = 3;
                    reportShareStat();
                    break;
            }
        } catch (Exception e) {
            LogUtil.error("CommunityShareDialog" + e.getMessage());
        }
    }

    /**
     * Posts the name of the share way that finished, with scene, platform and user id, to the
     * community share report endpoint. Nothing is sent without a video detail, success is ignored
     * and errors go to the base callback.
     */
    private void reportShareStat() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (videoDetail == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // A destination outside 0 to 3 sends an empty string.
            params.put("destination", getShareWayName(destination));
            params.put("scene", "community_videoDetail");
            params.put("source", "Android");
            params.put("userId", AccountUtil.getInstance().getUserId2());
            HttpClient.getInstance().post(ApiUrls.COMMUNITY_SHARE_REPORT, params, new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                }

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 11519, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            LogUtil.error("CommunityShareDialog" + e.getMessage());
        }
    }

    /**
     * Fills the card views and the share fields. The avatar and nickname come from the logged-in
     * account and are set even when the model or its video info is null; in that case the method
     * returns before any video field is set. An exception is logged and leaves the remaining steps
     * undone. It runs from initDialog and again from showBottomBar.
     */
    @SuppressLint("SetTextI18n")
    private void bindVideoInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String head = AccountUtil.getInstance().getUserInfo().getAvatar();
            String nick = AccountUtil.getInstance().getUserInfo().getUnick();
            ImageLoader.getInstance().loadImage(ivShareLiveHead.getContext(), head, ivShareLiveHead, avatarOptions);
            tvShareLiveName.setText(nick);

            // Called before the null check, so it runs whatever the model holds.
            ShareConfigManager.getInstance().loadShareResource();
            if (videoDetail == null || videoDetail.getVideoInfoVO() == null)
                return;
            CommunityVideoDetailModel.VideoInfoVoBean videoInfoVo = videoDetail.getVideoInfoVO();
            // Type 1 hides the tip image over the cover and any other type shows it.
            ivShareLiveImageTip.setVisibility((videoInfoVo.getType() == 1) ? View.GONE : View.VISIBLE);
            videoId = "" + videoInfoVo.getVideoId();
            videoUserId = "" + videoInfoVo.getUserId();
            coverUrl = videoInfoVo.getCoverURL();
            // This cover view gets the URL as the model gives it; the resize suffix is added only
            // below.
            ImageLoader.getInstance().loadImage(ivShareLiveImage.getContext(), coverUrl, ivShareLiveImage, coverOptions);
            copywriting = videoInfoVo.getCopywriting();
            if (videoInfoVo.getType() == 1) {
                shareTitle = videoInfoVo.getTitle();
                tvShareLiveTitle.setText(videoInfoVo.getTitle());
            } else {
                shareTitle = videoInfoVo.getDescription();
                tvShareLiveTitle.setText(videoInfoVo.getDescription());
            }
            shareH5Url = videoInfoVo.getShareH5Url();


            // Appends a resize spec for the mini-program background. A URL already holding
            // ?vframe/ gets it after a pipe; others start a query, so a.jpg becomes
            // a.jpg?imageView2/1/w/500/h/400. coverUrl is reassigned from the model first, so the
            // second call still appends the suffix only once. A null cover URL throws here and the
            // catch logs it.
            if (coverUrl.contains("?vframe/")) coverUrl += "|imageView2/1/w/500/h/400";
            else coverUrl += "?imageView2/1/w/500/h/400";
            ImageLoader.getInstance().loadImage(ivShareXcxBg.getContext(), coverUrl, ivShareXcxBg, coverOptions);
        } catch (Exception e) {
            LogUtil.error("CommunityShareDialog" + e.getMessage());
        }
    }

    /**
     * isBase true gives the bare page path used in the QR request. false gives a path with a
     * leading slash and a query, such as
     * /pages/community/detail?videoId=12&videoUserId=34&inviteCode=&shareUserId=56, used for the
     * mini-program share.
     */
    private String buildPagePath(boolean isBase) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isBase ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 11503, new Class[]{boolean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return isBase ? "pages/community/detail" :
                "/pages/community/detail?videoId=" + this.videoId + "&videoUserId=" + this.videoUserId + "&inviteCode=" + getInviteCode() + "&shareUserId=" + AccountUtil.getInstance().getUserId2();
    }

    /**
     * Never returns null: a null or empty code becomes an empty string, so URLs carry inviteCode=
     * rather than the text null.
     */
    private String getInviteCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11504, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return (TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2())) ? "" : AccountUtil.getInstance().getInvitationCode2();
    }

    /**
     * Builds the mini-program page and query, stores them in shareLink and requests a QR code for
     * them. On body code 1001 with a non-empty URL the QR image is loaded, and showBottomBar runs
     * only once that image is ready. A failed request or a failed image load hides the overlay
     * instead.
     */
    private void createShareLink() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("appId", AppConfig.WX_MINI_PROGRAM_ID);
            params.put("title", this.copywriting);
            params.put("image", this.coverUrl);
            params.put("page", buildPagePath(true));
            // Adds a fresh shareTime in milliseconds and firstVisit=0 to the query.
            params.put("url", ("videoId=" + this.videoId + "&videoUserId=" + this.videoUserId + "&inviteCode=" + getInviteCode() + "&shareUserId=" + AccountUtil.getInstance().getUserId2() + "&shareTime=" + System.currentTimeMillis() + "&firstVisit=" + "0"));
            // For example
            // pages/community/detail?videoId=12&videoUserId=34&inviteCode=&shareUserId=56&shareTime=
            // followed by the millis and &firstVisit=0. It is stored before the request, so it
            // stays set even if the request fails.
            this.shareLink = params.get("page") + "?" + params.get("url");
            HttpClient.getInstance().post(ApiUrls.MINI_PROGRAM_QRCODE, params, new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 11521, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // Hides the overlay so the dialog does not stay blocked, then shows the
                    // exception message as a toast.
                    hideLoading();
                    com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                }

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 11520, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (1001 == response.body().getCode() && !TextUtils.isEmpty(response.body().getData())) {
                        // The fragment may be detached when the response arrives; the response is
                        // then dropped.
                        if (getActivity() == null)
                            return;
                        String url = response.body().getData();
                        // Read into a local and null-checked, since the view may be unbound when
                        // the callback runs.
                        ImageView imageView = ivShareLiveQrcode;
                        if (imageView != null) {
                            ImageLoader.getInstance().loadImageWithListener(imageView.getContext(), url, imageView, new RequestListener() {
                                public static ChangeQuickRedirect patchRedirect;

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    hideLoading();
                                    // Returning false leaves the failure to Glide's normal
                                    // handling, which shows the error image from coverOptions.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    return handleResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                                }

                                public boolean handleResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 11522, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, boolean.class}, Boolean.TYPE);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    // The bottom bar appears only after the QR code is in its
                                    // view, so the card that is later laid out or captured
                                    // includes the code.
                                    showBottomBar();
                                    // false lets Glide still set the drawable into the QR view.
                                    return false;
                                }
                            }, coverOptions);
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.error("CommunityShareDialog" + e.getMessage());
        }
    }

    /**
     * Shows the bottom bar and waits for the next layout pass, after which its measured height can
     * be read. The listener works once: it removes itself after choosing between laying the card
     * out directly and replacing it with a scaled snapshot.
     */
    private void showBottomBar() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        llBottom.setVisibility(View.VISIBLE);
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11523, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int bottomViewHeight = llBottom.getMeasuredHeight();
                // Reference card size is 310 by 524 dp, in pixels; canFit and the snapshot scaling
                // both use it.
                int referWidth = ScreenUtils2.dp2px(310.0F);
                int referHeight = ScreenUtils2.dp2px(524.0F);

                // Skipped when the activity is gone or finishing, but the listener is still
                // removed below.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Both branches rebind the video info first, so the card's text and images are
                    // set again before it is shown or captured.
                    if (ShareConfigManager.getInstance().canFit(bottomViewHeight, referWidth, referHeight)) {
                        bindVideoInfo();
                        ShareConfigManager.getInstance().centerLayoutVertically(rlShareLiveLayout, bottomViewHeight, referWidth, referHeight);
                        rlShareLiveLayout.setVisibility(View.VISIBLE);
                        hideLoading();
                    } else {
                        bindVideoInfo();
                        captureLayoutImage(rlShareLiveLayout, bottomViewHeight, referWidth, referHeight);
                    }
                }

                // Removing here keeps later layout passes, including those from the card changes
                // above, from running this block again.
                llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Its Runnable, given with 500L, snapshots the card and shows the snapshot in ivShareInsteadBg
     * at a size that fits above the bottom bar. It then hides the live card and the overlay.
     */
    private void captureLayoutImage(RelativeLayout layout, int bottomViewHeight, int referWidth, int referHeight) {
        if (PatchProxy.proxy(new Object[]{layout, bottomViewHeight, referWidth, referHeight}, this, patchRedirect, false, 11507, new Class[]{RelativeLayout.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        notchtools.geek.com.notchtools.a.a_2.a(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11524, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Returns without hiding the overlay when the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Kept in shareBitmap so onDestroy can recycle it.
                shareBitmap = BitmapUtils.captureView(layout);
                if (shareBitmap != null) {
                    llBottom.setVisibility(View.VISIBLE);
                    // The height comes from ShareConfigManager given the bottom bar's height; the
                    // width keeps the 310:524 reference ratio.
                    int newBitmapHeight = ShareConfigManager.getInstance().getMaxWidth(bottomViewHeight);
                    // At a density where referWidth is 620 and referHeight 1048 px, a height of
                    // 786 gives 620 * 786 / 1048 = 465. Multiplying before dividing avoids integer
                    // truncation of the ratio.
                    int newBitmapWidth = referWidth * newBitmapHeight / referHeight;
                    int margin = ShareConfigManager.getInstance().getLeftMargin(newBitmapWidth);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(newBitmapWidth, newBitmapHeight);
                    // Side margins come from getLeftMargin for the scaled width; 20 dp goes above
                    // and below.
                    lp.setMargins(margin, ScreenUtils2.dp2px(20.0F), margin, ScreenUtils2.dp2px(20.0F));
                    ivShareInsteadBg.setLayoutParams(lp);
                    // FIT_XY stretches the snapshot to the scaled size; the ratio matches, so only
                    // rounding distorts it.
                    ivShareInsteadBg.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivShareInsteadBg.setImageBitmap(shareBitmap);
                }
                // The live card is hidden even when capture returned null, leaving only the
                // snapshot, if any.
                layout.setVisibility(View.GONE);
                hideLoading();
            }
        }, 500L);
    }

    /**
     * dismissAllowingStateLoss also works after the host's state is saved, where a plain dismiss
     * would throw.
     */
    @OnClick(R.id.rl_share)
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11508, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_share:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Builds the bottom bar items in display order and routes each one to performShareAction with
     * its code: friend 101, moments 102, copy link 103, save image 104, QQ 105, Weibo 106. The QQ
     * and Weibo items are always added and carry whether that app is installed.
     */
    private void initShareItems() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<ShareBottomModel> shareItems = new ArrayList<>();
        shareItems.add(new ShareBottomModel(1));// 微信好友
        shareItems.add(new ShareBottomModel(2));// 微信朋友圈
        shareItems.add(new ShareBottomModel(3));// 复制链接
        // Relies on initDialog having read videoDetail before this call.
        if (videoDetail != null && videoDetail.getType() == liveType) {
            shareItems.add(new ShareBottomModel(4));// 保存图片
        }

        boolean qqInstalled = QqShareUtil.getInstance().isQqInstalled(getContext());
        shareItems.add(new ShareBottomModel(6, qqInstalled)); //QQ

        boolean weiboInstalled = WbShareUtil.getInstance().isWeiboAppInstalled(getActivity());
        shareItems.add(new ShareBottomModel(7, weiboInstalled));//微博
        llBottom.setShareDate(shareItems);
        llBottom.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickAdapter() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onShareWeChat() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11525, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Only this item filters fast repeat taps, and the listener below is called even
                // when a tap is filtered.
                if (!ClickFilter.isFastClick()) {
                    performShareAction(101);
                }
                if (shareListener != null) {
                    shareListener.onShareFinished();
                }
            }

            @Override
            public void onShareMoments() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11526, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                performShareAction(102);
            }

            @Override
            public void onSaveImage() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11527, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                performShareAction(104);
            }

            @Override
            public void onCopyLink() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11528, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                performShareAction(103);
            }

            @Override
            public void onShareQq() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11529, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                performShareAction(105);
            }

            @Override
            public void onShareWeibo() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11530, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                performShareAction(106);
            }

            @Override
            public void onShareQzone() {
                // This dialog has no such item.
            }
        });
    }

    /**
     * Posts event 8023, records the share to the server count (step 0) and to tracking (step 1),
     * then dispatches by code. Recording happens before dispatch and for any code, even one with
     * no case below.
     */
    private void performShareAction(int actionType) {
        if (PatchProxy.proxy(new Object[]{actionType}, this, patchRedirect, false, 11510, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        EventBusUtils.postEvent(new EventMessage(8023));
        recordShare(actionType, 0);
        recordShare(actionType, 1);

        switch (actionType) {
            case 103:
                // Copies the ApiUrls copy URL built from shareH5Url and shows a toast; an empty
                // result copies nothing.
                copyLink(ApiUrls.getCopyShareUrl(shareH5Url), true);
                break;
            case 101:
                shareToWxFriend();
                break;
            case 105:
                shareToQq();
                break;
            case 102:
                shareToWxCircle();
                break;
            case 106:
                shareToWeibo();
                break;
            case 104:
                // false so the saved-image toast is shown.
                saveImage(false);
                break;
        }
    }

    /*
     * step 1 sends the share to tracking; any other step reports the video's share to the server.
     */
    public void recordShare(int type, int step) {
        // Picks a fixed label and a localized title per code and a URL that defaults to shareLink.
        // For example type 105 at step 1 tracks event 30008 with the QQ title and
        // getQqShareUrl(shareH5Url). Any other step posts only videoId to the share count
        // endpoint, whatever the type.
        if (PatchProxy.proxy(new Object[]{type, step}, this, patchRedirect, false, 11511, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        String button = "" + type;
        String buttonName = "" + type;
        // An unknown type keeps its number as both labels and shareLink as the URL.
        String url = shareLink;
        switch (type) {
            case 101:
                button = "微信好友分享";
                buttonName = getResources().getString(R.string.share_wx_im_title);
                ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
                // For WeChat friend and moments, the tracked URL becomes the H5 share URL only
                // when the community config switch equals 1. Otherwise it stays shareLink.
                if (configBean != null && configBean.getCommunityClientAOrB() == 1) {
                    url = ApiUrls.getWxFriendShareUrl(shareH5Url);
                }
                break;
            case 102:
                button = "朋友圈分享";
                buttonName = getResources().getString(R.string.share_wx_circle_title);
                ConfigBean cb = ConfigUtil.getInstance().getConfigBean(getContext());
                if (cb != null && cb.getCommunityClientAOrB() == 1) {
                    url = ApiUrls.getWxCircleShareUrl(shareH5Url);
                }
                break;
            case 103:
                button = "复制链接";
                buttonName = getResources().getString(R.string.share_copy_title);
                break;
            case 104:
                button = "保存图片";
                buttonName = getResources().getString(R.string.share_save_image_title);
                break;
            case 105:
                url = ApiUrls.getQqShareUrl(shareH5Url);
                button = "QQ分享";
                buttonName = getResources().getString(R.string.share_qq_title);
                break;
            case 106:
                url = ApiUrls.getWeiboShareUrl(shareH5Url);
                button = "微博分享";
                buttonName = getResources().getString(R.string.share_wb_title);
                break;
        }

        // Tracking gets the localized title and the chosen URL; shareWay is 0 in both branches.
        if (step == 1) {
            data.put("shareTitle", buttonName);
            data.put("shareUrl", url);
            data.put("shareWay", 0);
            Map<String, Object> params = new HashMap<>();
            params.put("data", data);
            TrackManager.getInstance().trackEvent(getActivity(), "30008", params);
        } else {
            data.put("shareTitle", button);
            data.put("shareUrl", shareLink);
            data.put("shareWay", 0);
            Map<String, Object> params = new HashMap<>();
            params.put("data", data);
            Map<String, Object> param = new HashMap<>();
            param.put("videoId", videoId);
            // Only videoId is sent, and the response is ignored.
            HttpClient.getInstance().post(ApiUrls.VIDEO_SHARE_COUNT, param, new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {

                }
            });
        }
    }

    // 分享到微信好友
    private void shareToWxFriend() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set first so a later event 1018 reports wx_friend.
        shareMode = 0;
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        // Uses a mini-program share unless the config switch equals 1 and an H5 URL exists. The
        // thumbnail is a compressed snapshot of the mini-program background frame, and the page is
        // the full path from buildPagePath(false).
        if (configBean == null || configBean.getCommunityClientAOrB() != 1 || TextUtils.isEmpty(shareH5Url)) {
            Bitmap bitmap = BitmapUtils.captureView(flShareXcxBg);
            WxShareUtil.getInstance(getActivity()).shareMiniProgram(BitmapUtils.compressBitmap(bitmap), "http://www.qq.com", buildPagePath(false), copywriting);
        } else {
            // Otherwise shares the H5 friend URL with copywriting, shareTitle and the suffixed
            // cover URL.
            String url = ApiUrls.getWxFriendShareUrl(shareH5Url);
            WxShareUtil.getInstance(getActivity()).shareImageAsync(url, copywriting, shareTitle, coverUrl, shareMode);
        }
    }

    /**
     * Saves a snapshot of the live card and asks the media scanner to index the file so the
     * gallery lists it. Nothing follows on an empty path; the toast shows only when isShare is
     * false, the only value passed here.
     */
    private void saveImage(boolean isShare) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShare ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 11513, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        String qrcodeImagePath = BitmapUtils.saveViewToGallery(getActivity(), rlShareLiveLayout, false);
        if (!TextUtils.isEmpty(qrcodeImagePath)) {
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(qrcodeImagePath))));
            if (!isShare) {
                com.hjq.toast.ToastUtils.show(getString(R.string.photos_image_save_hint));
            }
        }
    }

    /**
     * Null or empty content is ignored; showHint decides whether a toast confirms the copy.
     */
    private void copyLink(String content, boolean showHint) {
        if (PatchProxy.proxy(new Object[]{content, new Byte(showHint ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 11514, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            InputMethodUtil.copyToClipboard(getActivity(), content);
            if (showHint) {
                com.hjq.toast.ToastUtils.show(getString(R.string.copy_link_success));
            }
        }
    }


    /**
     * Uses the same config rule as shareToWxFriend. The fallback shares a compressed snapshot of
     * the live card as an image; otherwise it loads a 200 by 200 center-cropped cover and shares
     * it as a webpage thumbnail once it arrives.
     */
    private void shareToWxCircle() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set first so a later event 1018 reports wx_circle.
        shareMode = 1;
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(getContext());
        if (configBean == null || configBean.getCommunityClientAOrB() != 1 || TextUtils.isEmpty(shareH5Url)) {
            Bitmap bitmap = BitmapUtils.captureView(rlShareLiveLayout);
            WxShareUtil.getInstance(getActivity()).shareImage(BitmapUtils.compressBitmap(bitmap), shareMode);
        } else {
            RequestOptions options = new RequestOptions().centerCrop().override(200, 200);
            ImageLoader.getInstance().loadBitmap(getContext(), coverUrl, options, new SimpleTarget() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    applyBitmap((Bitmap) resource, transition);
                }

                public void applyBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (PatchProxy.proxy(new Object[]{resource, transition}, this, patchRedirect, false, 11531, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Type 0 videos get a play icon drawn onto the thumbnail: the rect from 50,50
                    // to 150,150 is a 100 px square centred in the 200 px bitmap.
                    if (videoDetail.getVideoInfoVO().getType() == 0) {
                        Bitmap newBitmap = resource;
                        Canvas newCanvas = new Canvas(newBitmap);
                        Bitmap img_play = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_live_play);
                        Rect src = null;// null draws the whole source bitmap
                        RectF dst = new RectF(50, 50, 150, 150);
                        newCanvas.drawBitmap(img_play, src, dst, new Paint(Paint.ANTI_ALIAS_FLAG));
                        // The decoded icon is only needed for this draw, so it is recycled right
                        // away.
                        if (!img_play.isRecycled()) img_play.recycle();
                    }
                    // Copies the card title to the clipboard, without a toast, before sharing.
                    copyLink(tvShareLiveTitle.getText().toString().trim(), false);
                    // Reads the URL and text from videoDetail again rather than from the fields,
                    // so it expects the video info to be non-null.
                    WxShareUtil.getInstance(getContext()).shareWebpageBitmapAsync(ApiUrls.getWxCircleShareUrl(videoDetail.getVideoInfoVO().getShareH5Url()), videoDetail.getVideoInfoVO().getCopywriting(), copywriting, resource, shareMode);
                    if (shareListener != null) {
                        shareListener.onShareFinished();
                    }
                }
            });
        }
    }

    /**
     * Shares a webpage with copywriting, shareTitle, the suffixed cover URL and shareH5Url, then
     * notifies the listener.
     */
    private void shareToQq() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        QqShareUtil.getInstance().doShareWebpage(getActivity(), copywriting, shareTitle, coverUrl, shareH5Url);
        if (shareListener != null) {
            shareListener.onShareFinished();
        }
    }

    /**
     * Takes the same arguments as the QQ share; no listener call follows.
     */
    private void shareToWeibo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WbShareUtil.getInstance().shareWeb(getActivity(), copywriting, shareTitle, coverUrl, shareH5Url);

    }

    /**
     * Releases the Weibo helper after the base view teardown.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        //销毁
        WbShareUtil.getInstance().release();
    }

    /**
     * Maps destination indexes 0 to 3 to report names; any other value gives an empty string.
     */
    private String getShareWayName(int type) {
        String result = "";
        switch (type) {
            case 0:
                result = "wx_friend";
                break;
            case 1:
                result = "wx_circle";
                break;
            case 2:
                result = "QQ_friend";
                break;
            case 3:
                result = "weibo";
                break;
        }
        return result;
    }
}
