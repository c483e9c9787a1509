/*
 * Builds a full-width bottom sheet for sharing a followed community video. It reads the video from
 * its arguments, fills a poster layout with the current user's avatar and name and the video's
 * cover and title, and requests a QR code image from the server. Once that image loads, the share
 * bar is shown; after the bar's first layout pass, the poster is either centered in place or
 * captured into a bitmap that replaces it. A share tap sends two tracking records and then calls a
 * per-channel share helper, and share-result events arriving on the event bus post a share record.
 * bindVideoInfo fills the fields the QR request and share helpers read, so it must run before
 * them.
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
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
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
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowVideoDto;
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
import com.hjq.toast.ToastUtils;
import notchtools.geek.com.notchtools.a.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 社区关注视频分享弹框
 */
public class CommunityFollowVideoShareDialog extends DialogFragment {

    /**
     * Callback the host registers through setShareListener. It fires after the WeChat-friend tap,
     * after the asynchronous WeChat-circle share and after the QQ share.
     */
    public interface OnShareListener {
        void doShare();
    }

    /**
     * Static redirect passed to every PatchProxy.proxy call of this class; each anonymous class
     * below declares its own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the dto in bindVideoInfo and then given an image-processing suffix. Each call
     * re-reads the dto before appending, so running bindVideoInfo again does not stack suffixes.
     * The QR request and the share helpers read the suffixed form.
     */
    private String coverUrl;
    private FollowVideoDto videoDto;
    private OnShareListener shareListener;
    private Bitmap shareBitmap;
    /**
     * Empty by default so that buildPagePath and the QR query still build strings when no dto is
     * present; bindVideoInfo overwrites these two ids by concatenating the dto values onto an
     * empty string.
     */
    private String videoId = "";
    private String videoUserId = "";
    private String copywriting;
    private String shareTitle;
    /**
     * Set only in handleEvent and turned into a channel name by getShareChannelName: 0 is
     * wx_friend, 1 is wx_circle, 2 is QQ_friend and 3 is weibo.
     */
    private int destinationType;
    /**
     * Set to 0 by shareToWxFriend and to 1 by shareToWxCircle before they call WxShareUtil; event
     * 1018 copies it into destinationType.
     */
    private int shareWay;
    /**
     * Built during field initialization with list placeholder and error images; the cover,
     * background and QR loads all use it.
     */
    private RequestOptions placeholderOptions = ImageOptions.create(getActivity(), R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error);
    /**
     * Skips the memory cache, adds a white border of width 2 and shows the default head image both
     * while loading and on error.
     */
    private RequestOptions avatarOptions = new RequestOptions().skipMemoryCache(true)
        .transform(new BorderTransformation(2, Color.WHITE))
        .placeholder(R.mipmap.icon_live_default_head)
        .error(R.mipmap.icon_live_default_head);
    /** H5分享链接 */
    private String shareH5Url;

    /**
     * ButterKnife fills these fields in onCreateDialog from the dialog's content view, so they
     * stay null until that call has run.
     */
    @BindView(R.id.flShareXcxBg)
    FrameLayout flShareXcxBg;
    @BindView(R.id.ll_bottom)
    ShareBottomView llBottom;
    @BindView(R.id.iv_share_live_image)
    ImageView ivShareLiveImage;
    @BindView(R.id.iv_share_live_image_tip)
    ImageView ivShareLiveImageTip;
    @BindView(R.id.iv_share_live_qrcode)
    ImageView ivShareLiveQrcode;
    @BindView(R.id.ivShareXcxBg)
    ImageView ivShareXcxBg;
    @BindView(R.id.tv_share_live_title)
    TextView tvShareLiveTitle;
    @BindView(R.id.v_share_xcx_bg)
    View vShareXcxBg;
    @BindView(R.id.rl_share_live_layout)
    RelativeLayout rlShareLiveLayout;
    @BindView(R.id.rl_share_live_image)
    RelativeLayout rlShareLiveImage;
    @BindView(R.id.tv_share_live_name)
    TextView tvShareLiveName;
    @BindView(R.id.iv_share_live_head)
    ImageView ivShareLiveHead;
    @BindView(R.id.ivShareInsteadBg)
    ImageView ivShareInsteadBg;
    /**
     * Loading overlay; showLoading also makes it clickable so that it consumes taps while it is
     * visible.
     */
    @BindView(R.id.flShareLoad)
    FrameLayout flShareLoad;
    @BindView(R.id.ivLiveConfigBg)
    ImageView ivLiveConfigBg;

    /**
     * Built in requestShareQrCode as page path plus "?" plus query; until then it is empty, and
     * trackShare sends whatever value it holds.
     */
    private String shareLink = "";
    /**
     * The dto goes into the argument bundle under "do_push_model_key", and onActivityCreated reads
     * it back with the same key, so the two keys must match.
     */
    public static CommunityFollowVideoShareDialog newInstance(FollowVideoDto videoDto) {
        // When the proxy result reports isSupported, its result is returned in place of running
        // the body; most methods below open with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoDto}, null, changeQuickRedirect, true, 11453, new Class[]{FollowVideoDto.class}, CommunityFollowVideoShareDialog.class);
        if (result.isSupported) {
            return (CommunityFollowVideoShareDialog) result.result;
        }
        CommunityFollowVideoShareDialog shareDialog = new CommunityFollowVideoShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("do_push_model_key", videoDto);
        shareDialog.setArguments(bundle);
        return shareDialog;
    }

    public void setShareListener(OnShareListener listener) {
        shareListener = listener;
    }

    /**
     * Called once before the asynchronous work; hideLoading ends it on the QR-load failure,
     * request-error, centered and captured paths.
     */
    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.VISIBLE);
        }
        assert flShareLoad != null;
        flShareLoad.setClickable(true);
    }

    /**
     * A null check keeps this call harmless before binding or after the view is gone.
     */
    private void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11455, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.GONE);
        }
    }

    /**
     * A dialog with no title bar that cancels on an outside touch; binding here makes the views
     * usable from onActivityCreated on.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11456, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_community_share);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Bottom gravity together with MATCH_PARENT width anchors the sheet across the full screen
        // bottom; setAttributes applies the changed params.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Must follow setContentView, because the views are looked up in the dialog's content.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    /**
     * The order matters: bindVideoInfo sets copywriting, coverUrl and the ids that
     * requestShareQrCode sends. If the request ran first, it would send nulls and empty ids.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11457, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handleEvent only receives events while
        // the fragment exists.
        EventBusUtils.register(this);
        videoDto = (FollowVideoDto) getArguments().getSerializable("do_push_model_key");

        initShareBottom();

        showLoading();
        bindVideoInfo();
        requestShareQrCode();
    }

    /**
     * After super, the fragment stops taking events and the captured poster bitmap is recycled.
     * Nulling the field keeps a later check from recycling it twice.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11458, new Class[0], Void.TYPE).isSupported) {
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
     * Delivered on the main thread. Code 1018 reuses the last shareWay, 1024 maps to 2 and 1025
     * maps to 3. For example, after a WeChat-circle share set shareWay to 1, event 1018 records
     * "wx_circle". Any exception is logged, not rethrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage eventMessage) {
        if (PatchProxy.proxy(new Object[]{eventMessage}, this, changeQuickRedirect, false, 11459, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            switch (eventMessage.getCode()) {
                case 1018:
                    destinationType = shareWay;
                    recordShare();
                    break;
                case 1024:
                    destinationType = 2;
                    recordShare();
                    break;
                case 1025:
                    destinationType = 3;
                    recordShare();
                    break;
                default:
            }
        } catch (Exception e) {
            LogUtil.error("CommunityShareDialog" + e.getMessage());
        }
    }

    /**
     * Posts the channel name, a fixed scene, the source and the current user id to SHARE_RECORD. A
     * destinationType outside 0 to 3 sends an empty destination.
     */
    private void recordShare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (videoDto == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("destination", getShareChannelName(destinationType));
            params.put("scene", "community_videoDetail");
            params.put("source", "Android");
            params.put("userId", AccountUtil.getInstance().getUserId2());
            // On success the response is ignored, and errors go to the base callback only, so a
            // failed record does not affect the dialog.
            HttpClient.getInstance().post(ApiUrls.SHARE_RECORD, params, new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11478, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    ;
                }
            });
        } catch (Exception e) {
            LogUtil.error("CommunityShareDialog" + e.getMessage());
        }
    }

    /**
     * 绑定视频基本信息
     */
    @SuppressLint("SetTextI18n")
    private void bindVideoInfo() {
        // Shows the current user's avatar and nickname, then copies the video fields into the
        // dialog's state. An exception, for instance a null cover URL reaching contains, is logged
        // and stops the remaining steps. showBottomAfterLayout calls this method again, so every
        // step here must stay repeatable.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String userIcon = AccountUtil.getInstance().getUserInfo().getAvatar();
            String userName = AccountUtil.getInstance().getUserInfo().getUnick();
            ImageLoader.getInstance().loadImage(ivShareLiveHead.getContext(), userIcon, ivShareLiveHead, avatarOptions);
            tvShareLiveName.setText(userName);

            ShareConfigManager.getInstance().loadShareResource();

            if (videoDto != null) {
                // Type 1 hides the tip image over the cover and uses the title as the share title;
                // any other type shows the tip and uses the description.
                ivShareLiveImageTip.setVisibility(videoDto.getType() == 1 ? View.GONE : View.VISIBLE);
                videoId = "" + videoDto.getVideoId();
                videoUserId = "" + videoDto.getUserId();
                coverUrl = videoDto.getCoverURL();
                // The poster image receives the raw cover URL; only the background below uses the
                // resized URL.
                ImageLoader.getInstance().loadImage(ivShareLiveImage.getContext(), coverUrl, ivShareLiveImage, placeholderOptions);
                copywriting = videoDto.getCopywriting();
                if (videoDto.getType() == 1) {
                    shareTitle = videoDto.getTitle();
                    tvShareLiveTitle.setText(videoDto.getTitle());
                } else {
                    shareTitle = videoDto.getDescription();
                    tvShareLiveTitle.setText(videoDto.getDescription());
                }
                shareH5Url = videoDto.getShareH5Url();
                // When the URL already carries a "?vframe/" query, the resize step is chained with
                // "|"; otherwise it starts a new query. For example, "a.jpg" becomes
                // "a.jpg?imageView2/1/w/500/h/400", and "v.mp4?vframe/jpg" becomes
                // "v.mp4?vframe/jpg|imageView2/1/w/500/h/400".
                if (coverUrl.contains("?vframe/")) {
                    coverUrl = coverUrl + "|imageView2/1/w/500/h/400";
                } else {
                    coverUrl = coverUrl + "?imageView2/1/w/500/h/400";
                }

                ImageLoader.getInstance().loadImage(ivShareXcxBg.getContext(), coverUrl, ivShareXcxBg, placeholderOptions);
            }
        } catch (Exception e) {
            LogUtil.error("CommunityShareDialog" + e.getMessage());
        }
    }

    /** 初始化底部分享按钮 */
    private void initShareBottom() {
        // Items 1, 2 and 3 are always added. Items 6 and 7 carry install flags taken from
        // QqShareUtil and WbShareUtil. Taps are translated into the ids 101 to 106 that
        // onShareItemClick and trackShare switch on.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<ShareBottomModel> shareBottomModels = new ArrayList<>();
        shareBottomModels.add(new ShareBottomModel(1));
        shareBottomModels.add(new ShareBottomModel(2));
        shareBottomModels.add(new ShareBottomModel(3));

        boolean hasInstalledQQ2 = QqShareUtil.getInstance().isQqInstalled(getContext());
        shareBottomModels.add(new ShareBottomModel(6, hasInstalledQQ2));

        boolean hasInstalledQQ = WbShareUtil.getInstance().isWeiboAppInstalled(getActivity());
        shareBottomModels.add(new ShareBottomModel(7, hasInstalledQQ));

        llBottom.setShareDate(shareBottomModels);
        llBottom.setOnShareBottomItemClickListener(new ShareBottomView.ShareBottomItemClickAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShareWeChat() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11479, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Only the share call is gated by ClickFilter.isFastClick; the listener call below
                // sits outside that check.
                if (!ClickFilter.isFastClick()) {
                    onShareItemClick(101);
                }
                if (shareListener != null) {
                    shareListener.doShare();
                }
            }

            @Override
            public void onShareMoments() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11480, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onShareItemClick(102);
            }

            @Override
            public void onSaveImage() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11481, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onShareItemClick(104);
            }

            @Override
            public void onCopyLink() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11482, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onShareItemClick(103);
            }

            @Override
            public void onShareQq() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11483, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onShareItemClick(105);
            }

            @Override
            public void onShareWeibo() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11484, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onShareItemClick(106);
            }

            @Override
            public void onShareQzone() {
                // This dialog has no such item.
            }
        });
    }

    /**分享页面路径*/
    private String buildPagePath(boolean share) {
        // With true, it returns the bare page path sent as the QR "page" parameter. With false, it
        // returns a slash-prefixed path with a query for the mini-program share. For example, ids
        // 12 and 34, an empty invite code and user 56 give
        // "/pages/community/detail?videoId=12&videoUserId=34&inviteCode=&shareUserId=56".
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(share ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11463, new Class[]{boolean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (share) {
            return "pages/community/detail";
        }
        return "/pages/community/detail?videoId=" + videoId + "&videoUserId=" + videoUserId + "&inviteCode=" + getInviteCode() + "&shareUserId=" + AccountUtil.getInstance().getUserId2();
    }

    /** 获取邀请码 */
    private String getInviteCode() {
        // TextUtils.isEmpty treats null as empty, so a missing invite code becomes "" and the
        // query never contains the text "null".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11464, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2()) ? "" : AccountUtil.getInstance().getInvitationCode2();
    }

    /** 获取小程序码 */
    private void requestShareQrCode() {
        // Sends the mini-program id, the copywriting, the resized cover, the page path and a query
        // without a leading "?". The server's data is the QR image URL, which is loaded into the
        // poster. Failures in building the request are logged only.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            params.put("appId", AppConfig.MINI_PROGRAM_APP_ID);
            params.put("title", copywriting);
            params.put("image", coverUrl);
            params.put("page", buildPagePath(true));
            // shareTime is the current epoch milliseconds, so each request's query differs;
            // firstVisit is always 0.
            params.put("url",
                "videoId=" + videoId +
                    "&" + "videoUserId=" + videoUserId +
                    "&" + "inviteCode=" + getInviteCode() +
                    "&" + "shareUserId=" + AccountUtil.getInstance().getUserId2() +
                    "&" + "shareTime=" + System.currentTimeMillis() +
                    "&" + "firstVisit=0");

            // Joins the two parameters, for example "pages/community/detail" and "videoId=12&..."
            // become "pages/community/detail?videoId=12&...", and keeps the result for trackShare.
            shareLink = params.get("page") + "?" + params.get("url");

            HttpClient.getInstance().post(ApiUrls.MINI_PROGRAM_QR_CODE, params, new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11485, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The QR image is loaded only when the code is 1001, the data is non-empty and
                    // the fragment is still attached to an activity.
                    if (response.body().getCode() == 1001 && !TextUtils.isEmpty(response.body().getData()) && getActivity() != null) {
                        final String qrUrl = (response.body().getData());
                        if (ivShareLiveQrcode != null) {
                            ImageLoader.getInstance().loadImageWithListener(ivShareLiveQrcode.getContext(), qrUrl, ivShareLiveQrcode, new RequestListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                    // Raw-typed bridge that casts its arguments and forwards them
                                    // to the typed overload below, which holds the logic.
                                    return onResourceReady((Drawable) resource, model, (Target<Drawable>) target, dataSource, isFirstResource);
                                }

                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11487, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }
                                    // Loading ends here once the QR image has arrived and the
                                    // layout path has run. Returning false lets Glide still set
                                    // the image into the view.
                                    showBottomAfterLayout();
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                    // Returning false lets Glide still notify the target, so the
                                    // error image from placeholderOptions can appear.
                                    hideLoading();
                                    return false;
                                }
                            }, placeholderOptions);
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11486, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // Loading ends on a request error, and the exception's message is shown as a
                    // toast.
                    hideLoading();
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.error("CommunityShareDialog" + e.getMessage());
        }
    }

    /** 图片下载完成，底部才出现 */
    private void showBottomAfterLayout() {
        // The bar is made visible first, so that the next global layout pass gives it a real
        // measured height, which the listener then reads.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        llBottom.setVisibility(View.VISIBLE);
        llBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11488, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The poster is designed at 310 by 524 dp. For example, at 3 pixels per dp that is
                // 930 by 1572 px, and ShareConfigManager compares that size with the room left
                // above the bar.
                int bottomHeight = llBottom.getMeasuredHeight();
                final int designWidth = ScreenUtils2.dp2px(310);
                final int designHeight = ScreenUtils2.dp2px(524);

                // If the activity is gone or finishing, neither branch runs and the overlay stays
                // as it is.
                if (getActivity() == null || getActivity().isFinishing()) {
                    // 其它异常情况
                } else if (ShareConfigManager.getInstance().canFit(bottomHeight, designWidth, designHeight)) {
                    // When the poster fits, it is rebound, centered vertically and shown live, and
                    // loading ends here.
                    bindVideoInfo();
                    ShareConfigManager.getInstance().centerLayoutVertically(rlShareLiveLayout, bottomHeight, designWidth, designHeight);
                    rlShareLiveLayout.setVisibility(View.VISIBLE);
                    hideLoading();
                } else {
                    // 截图生成最终分享图片
                    bindVideoInfo();
                    captureLiveImage(rlShareLiveLayout, bottomHeight, designWidth, designHeight);
                }

                // Removing the listener makes this run once; otherwise every later layout,
                // including the one the visibility changes above cause, would rebind and capture
                // again.
                llBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /** 截图 */
    private void captureLiveImage(final RelativeLayout rlShareLiveLayout, final int bottomHeight, final int designWidth, final int designHeight) {
        // The Runnable is handed to a_2.a together with 500. Inside, the poster is captured into
        // shareBitmap, which stays in the field so onDestroy can recycle it.
        if (PatchProxy.proxy(new Object[]{rlShareLiveLayout, new Integer(bottomHeight), new Integer(designWidth), new Integer(designHeight)}, this, changeQuickRedirect, false, 11467, new Class[]{RelativeLayout.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        a_2.a(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11489, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    // 其它异常情况
                } else {
                    // A null capture skips the resizing, but the live layout is still hidden and
                    // loading still ends below.
                    shareBitmap = BitmapUtils.captureView(rlShareLiveLayout);
                    if (shareBitmap != null) {
                        llBottom.setVisibility(View.VISIBLE);
                        // 调整真实显示图片尺寸
                        int frameHeight = ShareConfigManager.getInstance().getMaxWidth(bottomHeight);
                        // Keeps the 310:524 design ratio, and multiplying before dividing keeps
                        // integer precision. For example, a 930 by 1572 design with a frame height
                        // of 1200 gives 930 * 1200 / 1572 = 709.
                        int frameWidth = designWidth * frameHeight / designHeight;
                        int leftMargin = ShareConfigManager.getInstance().getLeftMargin(frameWidth);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
                        // The same left margin is used on both sides to center the frame
                        // horizontally; there are 20 dp above and below.
                        params.setMargins(leftMargin, ScreenUtils2.dp2px(20), leftMargin, ScreenUtils2.dp2px(20));
                        ivShareInsteadBg.setLayoutParams(params);
                        // FIT_XY stretches the bitmap to the frame exactly; because the ratio was
                        // kept, any distortion is only rounding.
                        ivShareInsteadBg.setScaleType(ImageView.ScaleType.FIT_XY);
                        ivShareInsteadBg.setImageBitmap(shareBitmap);
                    }

                    // The captured copy in ivShareInsteadBg takes the live layout's place on
                    // screen.
                    rlShareLiveLayout.setVisibility(View.GONE);
                    hideLoading();
                }
            }
        }, 500);
    }

    @OnClick(R.id.rl_share)
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11468, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A tap on the rl_share view dismisses the sheet. Allowing state loss lets this work even
        // after the host has saved its state.
        switch (view.getId()) {
            case R.id.rl_share:
                dismissAllowingStateLoss();
                break;
            default:
        }
    }

    private void onShareItemClick(int shareId) {
        if (PatchProxy.proxy(new Object[]{new Integer(shareId)}, this, changeQuickRedirect, false, 11469, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both tracking records are sent before dispatch. An id with no case below, such as 103,
        // is tracked but starts no share.
        trackShare(shareId, 0);
        trackShare(shareId, 1);
        switch (shareId) {
            case 101: // 分享微信好友
                shareToWxFriend();
                break;
            case 102: // 分享朋友圈
                shareToWxCircle();
                break;
            case 104: // 保存图片
                saveImage(false);
                break;
            case 105: // 分享QQ好友
                shareToQq();
                break;
            case 106: // 分享微博
                shareToWeibo();
                break;
            default:
        }
    }

    /**
     * 埋点
     *
     * @param shareId 分享渠道
     * @param type 0=api,1=大传
     */
    public void trackShare(int shareId, int type) {
        // Ids 101 to 106 get a channel name and a localized title. Any other id uses its own
        // digits for both, so 107 gives "107".
        if (PatchProxy.proxy(new Object[]{new Integer(shareId), new Integer(type)}, this, changeQuickRedirect, false, 11470, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> attributes = new HashMap<>();
        String shareChannelName = "" + shareId;
        String shareTitle = "" + shareId;
        String urlLink = shareLink;
        switch (shareId) {
            case 101: // 分享微信好友
                shareChannelName = "微信好友分享";
                shareTitle = getResources().getString(R.string.share_wx_im_title);
                break;
            case 102: // 分享朋友圈
                shareChannelName = "朋友圈分享";
                shareTitle = getResources().getString(R.string.share_wx_circle_title);
                break;
            case 104: // 保存图片
                shareChannelName = "保存图片";
                shareTitle = getResources().getString(R.string.share_save_image_title);
                break;
            case 103:
                shareChannelName = "复制链接";
                shareTitle = getResources().getString(R.string.share_copy_title);
                break;
            case 105: // 分享QQ好友
                shareChannelName = "QQ分享";
                shareTitle = getResources().getString(R.string.share_qq_title);
                // QQ and Weibo report a URL built from shareH5Url; every other channel reports
                // shareLink.
                urlLink = ApiUrls.qqShareUrl(shareH5Url);
                break;
            case 106: // 分享微博
                shareChannelName = "微博分享";
                shareTitle = getResources().getString(R.string.share_wb_title);
                urlLink = ApiUrls.weiboShareUrl(shareH5Url);
                break;
            default:
        }
        // Type 1 sends event "30008" to TrackManager, with the title, URL, share way 0 and user id
        // nested under "data".
        if (type == 1) { // 大传
            attributes.put("shareTitle", shareTitle);
            attributes.put("shareUrl", urlLink);
            attributes.put("shareWay", 0);
            attributes.put("shareUserId", AccountUtil.getInstance().getUserId2());

            Map<String, Object> params = new HashMap<>();
            params.put("data", attributes);
            TrackManager.getInstance().track(getActivity(), "30008", params);
        } else {
            attributes.put("shareTitle", shareChannelName);
            attributes.put("shareUrl", shareLink);
            attributes.put("shareWay", 0);

            Map<String, Object> params = new HashMap<>();
            params.put("data", attributes);
            Map<String, Object> paramsMap = new HashMap<>();
            // Type 0 posts only the videoId to VIDEO_SHARE, and its success handler is empty.
            paramsMap.put("videoId", videoId);
            HttpClient.getInstance().post(ApiUrls.VIDEO_SHARE, paramsMap, new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                }
            });
        }
    }

    /** 分享微信好友 */
    private void shareToWxFriend() {
        // Setting shareWay first means a later 1018 event records "wx_friend".
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        shareWay = 0;

        ConfigBean config = ConfigUtil.getInstance().getConfigBean(getContext());
        // Only a loaded config with communityClientAOrB equal to 1 and a non-empty H5 URL shares a
        // web link; a null config takes the mini-program path.
        if (config != null && config.getCommunityClientAOrB() == 1 && !TextUtils.isEmpty(shareH5Url)) {
            String linkUrl = ApiUrls.wxFriendShareUrl(shareH5Url);
            WxShareUtil.getInstance(getActivity()).shareImageAsync(linkUrl, copywriting, shareTitle, coverUrl, shareWay);
        } else {
            // The mini-program share uses a compressed capture of flShareXcxBg as its image and
            // the query form of buildPagePath.
            WxShareUtil.getInstance(getActivity()).shareMiniProgram(BitmapUtils.compressBitmap(BitmapUtils.captureView(flShareXcxBg)), "http://www.qq.com", buildPagePath(false), copywriting);
        }
    }

    /** 保存图片 */
    private void saveImage(boolean quiet) {
        // An empty path from saveViewToGallery returns silently, with no scan and no toast. quiet
        // only suppresses the toast, and the one caller passes false.
        if (PatchProxy.proxy(new Object[]{new Byte(quiet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11472, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 把图片保存到相册
        String path = BitmapUtils.saveViewToGallery(getActivity(), rlShareLiveLayout, false);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The media-scanner broadcast makes the saved file appear in the gallery.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        if (!quiet) {
            ToastUtils.show(getString(R.string.photos_image_save_hint));
        }
    }

    /** 复制到剪切板 */
    private void copyToClipboard(String text, boolean hint) {
        // Null or empty text is skipped entirely; hint only controls the success toast, and the
        // caller in this class passes false.
        if (PatchProxy.proxy(new Object[]{text, new Byte(hint ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11473, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            InputMethodUtil.copyToClipboard(getActivity(), text);
            if (hint) {
                ToastUtils.show(getString(R.string.copy_success));
            }
        }
    }

    /** 分享朋友圈 */
    private void shareToWxCircle() {
        // Setting shareWay first means a later 1018 event records "wx_circle".
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        shareWay = 1;

        ConfigBean config = ConfigUtil.getInstance().getConfigBean(getContext());
        if (config != null && config.getCommunityClientAOrB() == 1 && !TextUtils.isEmpty(shareH5Url)) {
            // The cover is center-cropped to 200 by 200 before it is shared as the link's
            // thumbnail.
            RequestOptions requestOptions = new RequestOptions().centerCrop().override(200, 200);
            ImageLoader.getInstance().loadBitmap(getContext(), coverUrl, requestOptions, new SimpleTarget(){
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    onResourceReady((Bitmap) resource, (Transition<? super Bitmap>) transition);
                }

                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 11490, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Type 0 videos get the play icon drawn onto the loaded bitmap itself.
                    if (videoDto.getType() == 0) {
                        Canvas canvas = new Canvas(resource);
                        Bitmap icPlay = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_live_play);
                        // The rectangle runs from 50 to 150 on both axes, so the icon fills the
                        // middle 100 by 100 of the 200-pixel thumbnail. The decoded icon is
                        // recycled once drawn.
                        canvas.drawBitmap(icPlay, null, new RectF(50, 50, 150, 150), new Paint(Paint.ANTI_ALIAS_FLAG));
                        if(!icPlay.isRecycled()){
                            icPlay.recycle();
                        }
                    }
                    // The poster title is copied to the clipboard without a toast just before the
                    // web page share starts.
                    copyToClipboard(tvShareLiveTitle.getText().toString().trim(), false);
                    WxShareUtil.getInstance(getContext()).shareWebpageBitmapAsync(ApiUrls.wxCircleShareUrl(videoDto.getShareH5Url()), videoDto.getCopywriting(), copywriting, resource, shareWay);
                    // 分享回调
                    if (shareListener != null) {
                        shareListener.doShare();
                    }
                }
            });

        } else {
            // Without the config flag, a compressed capture of the poster layout is shared as a
            // plain image.
            WxShareUtil.getInstance(getActivity()).shareImage(BitmapUtils.compressBitmap(BitmapUtils.captureView(rlShareLiveLayout)), shareWay);
        }
    }

    /** 分享 QQ */
    private void shareToQq() {
        // Hands the copywriting, title, resized cover and H5 URL to QqShareUtil, then notifies the
        // listener.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        QqShareUtil.getInstance().doShareWebpage(getActivity(), copywriting, shareTitle, coverUrl, shareH5Url);
        if (shareListener != null) {
            shareListener.doShare();
        }
    }

    /** 分享微博 */
    private void shareToWeibo() {
        // Same data as the QQ share, but no listener call follows it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WbShareUtil.getInstance().shareWeb(getActivity(), copywriting, shareTitle, coverUrl, shareH5Url);
    }

    @Override
    public void onDestroyView() {
        // After the view is torn down, WbShareUtil is released.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        WbShareUtil.getInstance().release();
    }

    /**
     * Maps destinationType 0 to 3 to the names sent by recordShare; any other value gives an empty
     * string.
     */
    private String getShareChannelName(int shareId) {
        String name = "";
        switch (shareId) {
            case 0: // 分享微信好友
                name = "wx_friend";
                break;
            case 2: // 分享QQ好友
                name = "QQ_friend";
                break;
            case 1: // 分享朋友圈
                name = "wx_circle";
                break;
            case 3: // 分享微博
                name = "weibo";
                break;
            default:
        }
        return name;
    }
}
