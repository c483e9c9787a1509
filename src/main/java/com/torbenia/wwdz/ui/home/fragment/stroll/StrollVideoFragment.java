/*
 * Shows one page of a vertically paged community feed. A page is either a video played in
 * MVideoView with a progress bar (type 0) or an image post in a looping banner (type 1), with
 * author, follow, like, comment, share and appraise controls around it. The host hands in data
 * through setData2, then the lifecycle drives display: onResume binds views with
 * setPreDisplayData, starts the stream with loadVideo and resumes with resumePlayback, while
 * onPause, onStop and onHiddenChanged pause. A like flips the local flag in
 * contentInfo.interactiveInfoVO and calls StrollService; refreshInteractive then reloads the
 * counts and posts an EventBus event. receiveEvent applies follow, like, share and comment changes
 * posted by other screens.
 */
package com.torbenia.wwdz.ui.home.fragment.stroll;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.listener.OnPageChangeListener;
import com.torbenia.tracker.interfaces.IPageDataTrack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.event.FollowChangeEvent;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.ui.home.model.stroll.CircleInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.CommunityIneractiveModel;
import com.torbenia.wwdz.ui.home.model.stroll.EventVideoComment;
import com.torbenia.wwdz.ui.home.model.stroll.InteractiveInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.LiveRoomInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.ShopInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.UserInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo;
import com.torbenia.wwdz.ui.home.model.stroll.VideoInfoData;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.home.service.stroll.StrollService;
import com.torbenia.wwdz.ui.home.view.stroll.CommentListView;
import com.torbenia.wwdz.ui.home.view.stroll.FastReply;
import com.torbenia.wwdz.ui.home.view.stroll.StrollIntroView;
import com.torbenia.wwdz.ui.home.view.stroll.VideoDetailProductCardView;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopUnlimitedAdapter;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.WwdzUnlimitedBanner;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraiseReportDialog;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.ui.onePrice.model.PraiseCommentBean;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.videoview.MVideoView;
import com.torbenia.wwdz.view.videoview.PlayerCallbackAdapter;
import com.torbenia.wwdz.view.videoview.PlayerConfig;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Built only through newInstance, because the constructor is private. It implements
 * CommentListener so that StrollIntroView can open comments through openComment.
 */
public class StrollVideoFragment extends BaseFragment implements IPageDataTrack, StrollIntroView.CommentListener {
    @BindView(R.id.product_card_view)
    VideoDetailProductCardView cardView;
    /**
     * Copy of the author's follow flag, taken in setPreDisplayData and updated by follow-change
     * event 6100.
     */
    private boolean isFollowed;

    @BindView(R.id.fl_guide_view)
    GuideLightView flyGuide;
    @BindView(R.id.head_bg)
    View headBg;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_double_click_guide)
    ImageView ivDoubleClickGuide;
    /**
     * Passed as the root comment whenever comments are opened. CommentObserver sets it after a
     * comment succeeds, and resetState and onStop clear it.
     */
    CommentData selectedComment;
    @BindView(R.id.iv_double_click)
    ImageView ivDoublePraise;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.iv_live_icon)
    ImageView ivLiveIcon;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_share_wx)
    ImageView ivShareWx;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.ll_video_opt)
    LinearLayout llVideoOpt;
    @BindView(R.id.lv_follow)
    LottieAnimationView lvFollow;
    @BindView(R.id.lv_live)
    LottieAnimationView lvLive;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.llyApprise)
    LinearLayout llyApprise;
    @BindView(R.id.lly_circle)
    LinearLayout llyCircle;
    /**
     * Last value from onHiddenChanged; onResume does nothing while it is true.
     */
    private boolean isHidden;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.bottom_seek_progress)
    SeekBar sbProgress;
    @BindView(R.id.comment_list_view)
    CommentListView commentListView;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.tv_up_num)
    TextView mTvUpNum;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.strollIntroView)
    StrollIntroView viewStrollIntro;
    @BindView(R.id.videoView)
    MVideoView mVideoView;
    @BindView(R.id.wwdzUnlimitedBanner)
    WwdzUnlimitedBanner wwdzUnlimitedBanner;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    private AnimatorSet headAnimatorSet;
    private GestureDetector gestureDetector;
    /**
     * Position given to setData2, or -1 until then; it appears only in log lines.
     */
    private int dataIndex = -1;
    /**
     * True when setData2 received the video id that is already bound after init. Together with
     * isPreDisplayed and isVideoLoaded it lets a resume skip rebinding and reloading.
     */
    private boolean isSameVideo = false;
    /**
     * Set at the end of setPreDisplayData and cleared when setData2 brings a different video.
     */
    private boolean isPreDisplayed = false;
    /**
     * Set by loadVideo once the stream is started or the banner path is chosen, so a page with the
     * same video does not restart its stream.
     */
    private boolean isVideoLoaded = false;
    /**
     * Set at the end of init. Before that, setData2 treats every item as a new video.
     */
    private boolean isViewFinishInit = false;
    /**
     * Set in onStop and cleared at the end of onResume, so a resume that follows a stop only
     * restarts playback and does not rebind the page.
     */
    private boolean isLastDisplay = false;
    /**
     * Becomes false after a single tap pauses the video. While it is false, onHiddenChanged does
     * nothing and onResume resumes only the comment list.
     */
    private boolean isAutoPlay = true;
    /**
     * True while this page is the one meant to play. The pause and resume paths check it before
     * touching the player.
     */
    private boolean iSVisibleForPlay = false;
    private String commentHint = "说点什么吧，精彩评论会被置顶哦～";
    /**
     * Makes showFlyGuide do its preference check only once, even though onProgress calls it on
     * every tick of the last second.
     */
    private boolean flyGuideSettedVisibility = false;
    /**
     * Loaded from preferences in init and set when the guide first shows, so the double-tap guide
     * appears only while the stored flag is still false.
     */
    private boolean doubleClickShowed = false;
    /**
     * Cleared when loadVideo starts a stream and set on the seek-complete callback. resumePlayback
     * resumes the player only after it is true.
     */
    private boolean isVideoReady = false;
    /**
     * Current item data. It is package-visible so that CommentObserver can read the video and
     * interactive info and call the fragment back.
     */
    VideoDetailContentInfo contentInfo;
    private CommentCallback commentCallback;

    /**
     * Main-thread handler for delayed UI work. Message 1231 rebinds the product card; 1232 clears
     * the double-like overlay and resets the like icon to its static praised image. Each case
     * returns quietly when its view is already gone. onStop sets this field to null when the
     * activity finishes.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1231:
                    if (cardView == null) {
                        return;
                    }
                    cardView.bindData();
                    break;
                case 1232:
                    if (ivDoublePraise == null) {
                        return;
                    }
                    ivDoublePraise.setImageDrawable(null);
                    ivDoublePraise.setVisibility(View.GONE);
                    if (ivUp != null) {
                        // setPraiseIcon and showDoublePraise send 1232 one second after their GIF
                        // loads. The animated like icon therefore ends on the static praised
                        // image.
                        ivUp.setImageResource(R.mipmap.community_stroll_up_prais);
                    }
                    break;
            }
        }
    };

    private AnimatorSet shareWxAnimator;

    private AnimatorSet shareAnimator;

    private StrollVideoFragment() {
    }

    private void showAppraiseDialog(VideoInfoData data) {
        // Drops fast repeat taps and requires a logged-in account before anything opens.
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (!AccountUtil.checkLogin()) {
            return;
        }
        // parseInt throws NumberFormatException on a non-numeric id. Ids of zero or below show
        // nothing.
        if (Integer.parseInt(data.getAppraisalId()) > 0) {
            AppraiseReportDialog appraiseReportDialog =
                    AppraiseReportDialog.createWithType(data.getAppraisalId(), data.getType());
            FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
            ft.add(appraiseReportDialog, "CommunityAppraiseReportDialog");
            // Adds the dialog through the platform FragmentManager. commitAllowingStateLoss lets
            // the add go through even after state has been saved.
            ft.commitAllowingStateLoss();
        }
    }

    private void openLiveRoom(Context context, String rid, int liveFlag, int roomType) {
        // The route map holds only roomId, taken from rid.
        Map<String, String> map = new HashMap<>();
        map.put("roomId", rid);
        LiveRouteHelper.routeToUserRoom(getContext(), map);
    }

    private void showDoubleClickGuide() {
        // Called from every progress tick once the position reaches 3000, so this flag limits it
        // to one run. It loads the guide GIF to play once, schedules a hide after 4000 ms and
        // stores the flag in preferences.
        if (!doubleClickShowed) {
            doubleClickShowed = true;
            ivDoubleClickGuide.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromFragmentRes(this, R.drawable.community_gif_double_like);
            request.clearPlaceholderRes();
            request.asGif();
            ImageLoader.loadTarget(request.build(), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    GifDrawable gifDrawable;
                    // Any drawable that is not an animated GIF leaves the guide image empty.
                    if (drawable instanceof GifDrawable) {
                        gifDrawable = (GifDrawable) drawable;
                        gifDrawable.setLoopCount(1);
                    } else {
                        return;
                    }
                    ivDoubleClickGuide.setImageDrawable(drawable);
                    gifDrawable.start();
                    ivDoubleClickGuide.setVisibility(View.VISIBLE);
                }
            });
            // resetState removes all pending handler callbacks, so swiping away within 4 s drops
            // this hide. resetState hides the guide directly instead.
            uiHandler.postDelayed(() -> hideDoubleClickGuide(), 4000);
            PreferenceUtil.getInstance().putBooleanInStore("table_community", "community_video_double_click_guide_sp", true);
        }
    }

    private void jumpToLiveRoom(VideoDetailContentInfo videoDetailContentInfo) {
        // Callers reach this only when liveRoomInfoVO is non-null, as checked in onContentClick.
        // The room id is turned into a string by concatenation.
        if (AccountUtil.checkLogin()) {
            LiveRoomInfoData live = videoDetailContentInfo.liveRoomInfoVO;
            openLiveRoom(getContext(), "" + live.getRoomId(), live.getLiveFlag(), live.getRoomType());
        }
    }

    private void showFlyGuide() {
        // Runs once per fragment. The preference then limits the guide to its first display across
        // launches.
        if (flyGuideSettedVisibility) {
            return;
        }
        boolean guideIsShowed = PreferenceUtil.getInstance().getBooleanInStore("table_community", "community_video_guide_sp", false);
        flyGuideSettedVisibility = true;
        if (!guideIsShowed) {
            flyGuide.setVisibility(View.VISIBLE);
            PreferenceUtil.getInstance().putBooleanInStore("table_community", "community_video_guide_sp", true);
            // Tapping the guide dismisses it.
            flyGuide.setOnClickListener(view -> hideFlyGuide(view));
        } else {
            flyGuide.setVisibility(View.GONE);
        }
    }

    private void updateAppraiseEntrance(VideoInfoData videoInfoData) {
        if (videoInfoData == null) {
            return;
        }
        // Starts from hidden with no listener, so a reused page never keeps the previous item's
        // entrance. INVISIBLE keeps the layout space.
        llyApprise.setVisibility(View.INVISIBLE);
        llyApprise.setOnClickListener(null);
        // Shows the entrance only for type 2 with appraisal status above 0. For example, type 2
        // with status 1 shows it; type 2 with status 0, or type 0, stays hidden.
        if (videoInfoData.getType() == 2) {
            if (videoInfoData.getAppraisalStatus() > 0) {
                llyApprise.setVisibility(View.VISIBLE);
                llyApprise.setOnClickListener(v -> onAppraiseClick(videoInfoData, v));
            }
        }
    }

    private void initListeners() {
        viewStrollIntro.setStrollOpenCommentInterface(this);
        if (sbProgress != null) {
            // The bar is display only; it is disabled so the user cannot drag it.
            sbProgress.setEnabled(false);
            sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Runs on every update at or past 50, including updates set by code.
                    // startShareAnimation acts only while the WeChat share icon is still GONE, and
                    // the animation makes that icon VISIBLE, so the animation plays once per page.
                    if (progress >= 50) {
                        startShareAnimation();
                    }
                }
            });
        }
        mVideoView.setPlayerCallback(new PlayerCallbackAdapter() {
            @Override
            public void onPlayBegin(int index) {
                super.onPlayBegin(index);

            }

            @Override
            public void onSeekComplete(int index) {
                super.onSeekComplete(index);
                // A seek-complete marks the stream as ready. It resumes at once only if this page
                // is still the one meant to play.
                isVideoReady = true;
                if (iSVisibleForPlay) {
                    mVideoView.resume();
                }
            }

            @Override
            public void onProgress(int cp, int dp, int total) {
                super.onProgress(cp, dp, total);
                if (sbProgress == null) {
                    return;
                }
                if (total > 0) {
                    // Percentage of total. For example, cp 4500 with total 9000 gives 50, which
                    // also starts the share animation through the seek-bar listener. A total of 0
                    // resets the bar instead of dividing by zero.
                    sbProgress.setProgress((int) (100 * ((float) cp) / total));
                } else {
                    sbProgress.setProgress(0);
                }
                if (cp >= 3000) {
                    showDoubleClickGuide();
                }
                // The fly guide waits until total is known.
                int countdown = total - cp;
                // For example, total 15000 and cp 14200 give a countdown of 800, which triggers
                // the fly-guide check in the last 1000 of the clip.
                if (total > 0 && countdown < 1000) {
                    showFlyGuide();
                }
            }
        });
        ivHead.setOnClickListener(v -> onHeadClick(v));
        llShare.setOnClickListener(v -> onShareClick(v));
    }

    private void startShareAnimation() {
        // ivShareWx stays GONE until the first run makes it VISIBLE, so later progress ticks do
        // nothing here.
        if (ivShareWx.getVisibility() == View.GONE) {
            prepareShareAnimators();
            setCameraDistances();
            playShareAnimators();
        }
    }

    private void onAppraiseClick(VideoInfoData data, View view) {
        showAppraiseDialog(data);
    }

    private void onHeadClick(View view) {
        onContentClick();
    }


    private void recordShare(VideoInfoData data) {
        // Shared by the share button and by event 8058 from other screens. It returns early when
        // the activity is destroyed, the data is null, or the tap is a quick repeat.
        if ((getActivity() != null) && (getActivity().isDestroyed())) {
            return;
        }
        if (data == null) {
            return;
        }
        if (ClickFilter.isQuickClick()) {
            return;
        }
        TrackUtil.get().bindButtonName(llShare, "分享");
        // Without a login nothing is launched and the count stays as it is.
        if (AccountUtil.checkLogin()) {
            Map<String, String> transParams = new HashMap<>();
            // The share screen receives the video id as entryId.
            transParams.put("entryId", data.getVideoId());

            FlutterShareHelper.launchShareWithMap(null, 19, 1, transParams);

            try {
                if (ValueUtils.isNotEmptyObject(contentInfo) && ValueUtils.isNotEmptyObject(contentInfo.interactiveInfoVO)) {
                    if (ValueUtils.isNotEmptyText(contentInfo.interactiveInfoVO.getShareNum())) {
                        // Raises the stored count by one on this device. For example, "12" becomes
                        // "13", and an empty count becomes "1". A non-numeric count makes parseInt
                        // throw, and the catch then shows "1".
                        int cntShare = Integer.parseInt(contentInfo.interactiveInfoVO.getShareNum());
                        cntShare = cntShare + 1;
                        contentInfo.interactiveInfoVO.setShareNum(String.valueOf(cntShare));
                    } else {
                        contentInfo.interactiveInfoVO.setShareNum("1");
                    }
                    mTvShareNum.setText(contentInfo.interactiveInfoVO.getShareNum());
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTvShareNum.setText("1");
            }
        }
    }

    private void onShareClick(View view) {
        playScaleAnimation(ivShare);
        // contentInfo is read without a null check, so this listener expects data to be bound
        // already.
        if (contentInfo.videoInfoVO != null) {
            recordShare(contentInfo.videoInfoVO);
        }
    }

    private void onUpClick(String videoId, View view) {
        // Without a login nothing changes.
        if (!AccountUtil.checkLogin()) {
            return;
        }
        // The large overlay plays only when the tap is a like and no overlay is already showing.
        if (!contentInfo.interactiveInfoVO.isIsPraise() && !(ivDoublePraise.getVisibility() == View.VISIBLE)) {
            showDoublePraise();
        }
        // The icon moves to the new state first. togglePraise then receives the state from before
        // the tap and flips the stored flag.
        setPraiseIcon(!contentInfo.interactiveInfoVO.isIsPraise());
        togglePraise(videoId, contentInfo.interactiveInfoVO.isIsPraise());
    }

    private void onCommentClick(View view) {
        playScaleAnimation(ivComment);
        if (commentCallback != null) {
            // Opens comments with the selected comment as root. Nothing happens if the host has
            // not set a callback.
            commentCallback.onCommentRequested(contentInfo, null, selectedComment, null);
        }
    }

    private void onFollowClick(UserInfoData userInfoData, View view) {
        // Always a follow request; this button offers no unfollow.
        followUser(userInfoData.getUserId());
    }

    private void hideDoubleClickGuide() {
        if (ivDoubleClickGuide != null) {
            ivDoubleClickGuide.setVisibility(View.GONE);
        }
    }

    private void hideFlyGuide(View view) {
        flyGuide.setVisibility(View.GONE);
    }

    private void openDetail(VideoDetailContentInfo contentInfo, boolean playStroll) {
        if (contentInfo == null) {
            return;
        }
        // Fast repeat taps are dropped. userInfoVO is read without a check, so the item needs
        // author info.
        if (ClickFilter.isFastClick()) {
            return;
        }
        UserInfoData userInfoVO = contentInfo.userInfoVO;
        // Stays empty when there is no shop info.
        String shopId = "";
        ShopInfoData shopInfoData = contentInfo.shopInfoVO;
        if (shopInfoData != null) {
            shopId = String.valueOf(shopInfoData.getShopId());
        }

        // Role 0 only finishes the host activity, and only on the tap path (playStroll true); a
        // swipe with role 0 does nothing. Any other role opens a scheme page built from the role,
        // user id and shop id.
        if (userInfoVO.getRole() == 0) {
            if (playStroll) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

        } else {
            SchemeUtil.jumpWebByType(getContext(), userInfoVO.getRole(), String.valueOf(userInfoVO.getUserId()), shopId, 1);
        }
    }

    public static StrollVideoFragment newInstance() {
        StrollVideoFragment strollVideoFragment = new StrollVideoFragment();
        Bundle bundle = new Bundle();
        // The Bundle is empty, so initView finds no "videoInfo" and the data comes from setData2.
        strollVideoFragment.setArguments(bundle);
        return strollVideoFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stroll_item;
    }


    @Override
    public void openComment() {
        // Does the same as onCommentClick; StrollIntroView calls it through CommentListener.
        playScaleAnimation(ivComment);
        if (commentCallback != null) {
            commentCallback.onCommentRequested(contentInfo, null, selectedComment, null);
        }
    }


    /**
     * isPraised is the state before the click. The stored flag flips at once, before the request
     * is sent. On success the same value is set again and the counts refresh; a failed request
     * only shows the server message. Fast repeats are dropped and the icon goes back to the stored state.
     */
    private void togglePraise(String videoId, boolean isPraised) {
        if (ClickFilter.isQuickClick()) {
            setPraiseIcon(contentInfo.interactiveInfoVO.isIsPraise());
            return;
        }

        contentInfo.interactiveInfoVO.setIsPraise(!isPraised);

        try {
            Map<String, Object> param = new HashMap<>();
            param.put("contentId", videoId);
            // isPraised false means the tap is a like, so praise is called; true calls unpraise.
            if (!isPraised) {
                WwdzNet.getInstance().createService(StrollService.class)
                        .praise(param)
                        .subscribe(new WwdzObserver<WwdzNetResponse<PraiseCommentBean>>(getContext()) {
                            @Override
                            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<PraiseCommentBean> cr) {
                                if ((getActivity() != null) && (getActivity().isDestroyed())) {
                                    return;
                                }
                                if (cr != null && ValueUtils.isNotEmptyText(cr.getMessage())) {
                                    ToastUtils.showToastText(getContext(), cr.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<PraiseCommentBean> response) {
                                if ((getActivity() != null) && (getActivity().isDestroyed())) {
                                    return;
                                }
                                // The isPraiseResult flag in the body decides success. The refresh
                                // is passed 1 after a like and 0 after an unlike, and that value
                                // reaches the 7016 event.
                                if (response.getData().isPraiseResult()) {
                                    refreshInteractive(contentInfo.videoInfoVO.getVideoId(), (!isPraised ? 1 : 0));
                                    contentInfo.interactiveInfoVO.setIsPraise(!isPraised);
                                } else {
                                    ToastUtils.showToastText(getContext(), "操作失败，请重试");
                                }
                            }
                        });

            } else {
                WwdzNet.getInstance().createService(StrollService.class)
                        .unpraise(param)
                        .subscribe(new WwdzObserver<WwdzNetResponse<PraiseCommentBean>>(getContext()) {
                            @Override
                            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<PraiseCommentBean> cr) {
                                if ((getActivity() != null) && (getActivity().isDestroyed())) {
                                    return;
                                }
                                if (cr != null && ValueUtils.isNotEmptyText(cr.getMessage())) {
                                    ToastUtils.showToastText(getContext(), cr.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<PraiseCommentBean> response) {
                                if ((getActivity() != null) && (getActivity().isDestroyed())) {
                                    return;
                                }
                                if (response.getData().isPraiseResult()) {
                                    refreshInteractive(contentInfo.videoInfoVO.getVideoId(), (!isPraised ? 1 : 0));
                                    contentInfo.interactiveInfoVO.setIsPraise(!isPraised);
                                } else {
                                    ToastUtils.showToastText(getContext(), "操作失败，请重试");
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            Log.i("StrollVideoFragment", "Exception>>" + ex);
        }
    }

    private void followUser(String userId) {
        try {
            // The request is tagged COMMUNITY_ITEM. The true argument makes it a follow.
            FollowHelper.followOrUnfollow(getActivity(), true, userId, "COMMUNITY_ITEM",
                    new FollowHelper.FollowCallback() {
                        @Override
                        public void onSuccess(Object... params) {
                            //提示关注成功
                            ToastUtil.showToastMessage("关注成功");
                            contentInfo.userInfoVO.setFollow(true);
                            // Event 8052 carries the followed user's id to other screens.
                            EventBusUtils.postEvent(new EventMessage<String>(8052, userId));
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtil.showToastMessage(errorMsg);
                        }
                    });
        } catch (Exception ex) {
            Log.e("StrollVideoFragment", "Exception>> " + ex.getMessage());
        }
    }

    /**
     * Reloads the like, comment, share and play counts for videoId and applies them through
     * updateCounts. Event 7016 is posted right after subscribing, before the counts arrive, so
     * other screens get isLike at once. Request failures are ignored.
     */
    final void refreshInteractive(String videoId, int isLike) {
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("videoId", videoId);
            WwdzNet.getInstance().createService(StrollService.class)
                    .interactive(param)
                    .subscribe(new WwdzObserver<WwdzNetResponse<CommunityIneractiveModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<CommunityIneractiveModel> cr) {

                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<CommunityIneractiveModel> response) {
                            if ((getActivity() == null) || (getActivity().isDestroyed())) {
                                return;
                            }
                            if (response == null) {
                                return;
                            }
                            // Only code 1001 with data counts as a usable reply.
                            if (response != null && response.getCode() == 1001 && response.getData() != null) {
                                CommunityIneractiveModel model = response.getData(); //交互数据
                                if (model != null) {
                                    updateCounts(model.getLikesNum(), //点赞数
                                            model.getCommentNum(), //评论数
                                            model.getShareNum(), //分享数
                                            model.getPlayNum() //播放量
                                    );
                                }
                            }
                        }
                    });

            postLikeEvent(videoId, isLike);
        } catch (Exception ex) {

        }
    }

    private void init() {
        // Listeners go first, then the looping player setup and the stored guide flag. Only after
        // all of them does isViewFinishInit let setData2 compare video ids.
        initListeners();
        mVideoView.setDefaultResId(R.drawable.community_bg_default);
        PlayerConfig config = new PlayerConfig();
        mVideoView.setPlayerConfig(config, false);
        mVideoView.setLoop(true);
        doubleClickShowed = PreferenceUtil.getInstance().getBooleanInStore("table_community", "community_video_double_click_guide_sp", false);
        //init view finished
        isViewFinishInit = true;
    }

    private void postLikeEvent(String videoId, int isLike) {
        //进行点赞操作，同步其他界面
        EventMessage<EventVideoComment> resultMessage = new EventMessage(7016);
        EventVideoComment vc = new EventVideoComment();
        vc.setVideoId(videoId);
        vc.setIsLike(isLike);
        resultMessage.setData(vc);
        EventBusUtils.postEvent(resultMessage);
    }

    private void prepareShareAnimators() {
        // Inflates fresh animator sets on each call. When the share icon's set starts, it reveals
        // the WeChat icon and runs fade_out on it.
        shareWxAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getContext(), R.animator.community_share_out);
        shareAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getContext(), R.animator.community_share_in);
        shareAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivShareWx.setVisibility(View.VISIBLE);
                Animation shareAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                ivShareWx.startAnimation(shareAnim);
            }
        });
        shareWxAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    private void setCameraDistances() {
        float scale = getResources().getDisplayMetrics().density;
        // Scales the camera distance by screen density, so a density of 3 gives 13500. This keeps
        // flip rotations from looking stretched.
        ivShare.setCameraDistance(4500 * scale);
        ivShareWx.setCameraDistance(4500 * scale);
    }

    private void bindCircle(CircleInfoData circleInfoData) {
        // Hidden when there is no circle or its title is empty. Otherwise tapping the row opens
        // the circle's URL.
        if (circleInfoData == null || TextUtils.isEmpty(circleInfoData.getTitle())) {
            llyCircle.setVisibility(View.GONE);
        } else {
            llyCircle.setVisibility(View.VISIBLE);
            tvCircleName.setText(circleInfoData.getTitle());
            llyCircle.setOnClickListener(v -> {
                SchemeUtil.openUrl(v.getContext(), circleInfoData.getCircleUrl());
            });
        }
    }

    private void updateCounts(String likeNum, String commentNum, String shareNum, String playNum) {
        // Returns when the views are already gone.
        if (mTvUpNum == null) {
            return;
        }
        // The like count updates only when a value came back. "0" shows the "赞一个" prompt, and the
        // stored count is updated either way.
        if (ValueUtils.isNotEmptyText(likeNum)) {
            if (contentInfo != null && ValueUtils.isNotEmptyObject(contentInfo.interactiveInfoVO)) {
                contentInfo.interactiveInfoVO.setLikesNum(likeNum);
            }
            if (!ValueUtils.equalsSafe("0", likeNum)) {
                mTvUpNum.setText(likeNum);
            } else {
                mTvUpNum.setText("赞一个");
            }
        }

        // An empty or "0" comment count shows and stores "0". For example, "" becomes "0" and "15"
        // is shown and stored as "15".
        if (!TextUtils.isEmpty(commentNum) && !"0".equals(commentNum)) {
            mTvCommentNum.setText(commentNum);
            if (contentInfo != null && contentInfo.interactiveInfoVO != null) {
                contentInfo.interactiveInfoVO.setCommentNum(commentNum);
            }
        } else {
            mTvCommentNum.setText("0");
            if (contentInfo != null && contentInfo.interactiveInfoVO != null) {
                contentInfo.interactiveInfoVO.setCommentNum("0");
            }
        }

        // An empty or "0" share count shows the "分享" label and leaves the stored count unchanged.
        // Any other value is shown and stored.
        if (!TextUtils.isEmpty(shareNum) && !"0".equals(shareNum)) {
            mTvShareNum.setText(shareNum);
            if (contentInfo != null && ValueUtils.isNotEmptyObject(contentInfo.interactiveInfoVO)) {
                contentInfo.interactiveInfoVO.setShareNum(shareNum);
            }
        } else {
            mTvShareNum.setText("分享");

        }
    }


    private void bindInteractive(String videoId) {
        // Does nothing without interactive info, so the like and comment listeners are not
        // attached in that case.
        if (contentInfo != null && contentInfo.interactiveInfoVO != null) {
            InteractiveInfoData data = contentInfo.interactiveInfoVO;

            if (!TextUtils.isEmpty(data.getLikesNum()) && !"0".equals(data.getLikesNum())) {
                mTvUpNum.setText(data.getLikesNum());
            } else {
                mTvUpNum.setText("赞一个");
            }

            if (!TextUtils.isEmpty(data.getShareNum()) && !"0".equals(data.getShareNum())) {
                mTvShareNum.setText(data.getShareNum());
            } else {
                mTvShareNum.setText("分享");
            }

            if (!TextUtils.isEmpty(data.getCommentNum()) && !"0".equals(data.getCommentNum())) {
                mTvCommentNum.setText(data.getCommentNum());
            } else {
                mTvCommentNum.setText("0");
            }
            // The listener captures videoId from bind time.
            llUp.setOnClickListener(v -> onUpClick(videoId, v));
            llComment.setOnClickListener(v -> onCommentClick(v));

            if (data.isIsPraise()) {
                ivUp.setImageResource(R.mipmap.community_stroll_up_prais);
            } else {
                ivUp.setImageResource(R.mipmap.community_stroll_up);
            }
        }
    }

    private void bindLive(LiveRoomInfoData data) {
        // Only liveFlag 1 counts as live. Any other value, or no data, hides the live badge and
        // stops the head pulse.
        if (data == null || data.getLiveFlag() != 1) {
            ivLiveIcon.setVisibility(View.GONE);
            lvLive.setVisibility(View.INVISIBLE);
            headBg.setVisibility(View.VISIBLE);
            setLiveAnimation(false);
        } else {
            ivLiveIcon.setVisibility(View.VISIBLE);
            lvLive.setVisibility(View.VISIBLE);


            lvLive.setAnimation("lottie/head_live.json");
            lvLive.setRepeatCount(LottieDrawable.INFINITE);
            lvLive.playAnimation();
            setLiveAnimation(true);
        }
    }

    /**
     * 显示评论结果
     */
    final void showCommentResult() {
        // Asks isComment for the current video. A reply with code 1001 and non-empty data shows
        // that text. Any other reply, including a failure, shows the default "评论成功".
        Map<String, Object> param = new HashMap<>();
        param.put("contentId", contentInfo.videoInfoVO.getVideoId());
        WwdzNet.getInstance().createService(StrollService.class)
                .isComment(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<String> cr) {
                        String text = "评论成功";
                        ToastUtil.showToastMessage(text);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        String text = "评论成功";
                        if (response.getCode() == 1001 && response != null &&
                                !TextUtils.isEmpty(response.getData())) {
                            text = response.getData();
                        }
                        ToastUtil.showToastMessage(text);
                    }
                });
    }

    private void bindAuthor(UserInfoData userInfoData, boolean isMyVideo) {
        // Returns without changes when there is no author, so the previous follow state stays.
        if (userInfoData == null) {
            return;
        }
        ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromContextUrl(getContext(), userInfoData.getAvatar());
        request.setPlaceholderRes(R.mipmap.community_head);

        request.setDontAnimate(true);
        ImageLoader.load(request.build(), ivHead);

        // The follow button shows only when the author is not followed and the video is not the
        // viewer's own. The click listener is attached in both cases.
        boolean canFollow = !userInfoData.isFollow() && !isMyVideo;
        if (canFollow) {
            ivFollow.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder request1 = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.community_bg_follow);
            request1.setDontAnimate(true);
            ImageLoader.load(request1.build(), ivFollow);
        } else {
            ivFollow.setVisibility(View.INVISIBLE);
        }

        ivFollow.setOnClickListener(v -> onFollowClick(userInfoData, v));
    }


    public String getCommentHint() {
        return this.commentHint;
    }

    /**
     * Stores the item and decides whether it is the same video as before. The id is compared only
     * after init has run and a previous item exists; a match keeps the bound views and loaded
     * stream. Type 0 shows the player and bar; type 1 shows the banner and hides the play button.
     * A null videoInfoVO leaves contentInfo unchanged, because the assignment is inside the check.
     */
    public void setData2(int index, final VideoDetailContentInfo contentInfo) {
        if (contentInfo == null) {
            return;
        }
        this.dataIndex = index;

        if (ValueUtils.isNotEmptyObject(contentInfo.videoInfoVO)) {

            if (this.contentInfo != null && isViewFinishInit) {
                String oldVideoId = this.contentInfo.videoInfoVO.getVideoId();
                if (!TextUtils.isEmpty(oldVideoId) && oldVideoId.equals(contentInfo.videoInfoVO.getVideoId())) {
                    isSameVideo = true;
                } else {
                    isPreDisplayed = false;
                    isVideoLoaded = false;
                    isSameVideo = false;
                }
            } else {
                isPreDisplayed = false;
                isVideoLoaded = false;
                isSameVideo = false;
            }

            if (ValueUtils.equalsSafe(contentInfo.videoInfoVO.getType(), 0)) {
                ViewUtils.setVisible(mVideoView, true);
                ViewUtils.setVisible(sbProgress, true);
                ViewUtils.setVisible(wwdzUnlimitedBanner, false);
                if (viewStrollIntro != null) {
                    viewStrollIntro.setBottomIndicationView(contentInfo.videoInfoVO);
                }
            } else if (ValueUtils.equalsSafe(contentInfo.videoInfoVO.getType(), 1)) {
                ViewUtils.setVisible(ivVideoPlay, false);
                ViewUtils.setVisible(mVideoView, false);
                ViewUtils.setVisible(sbProgress, false);
                ViewUtils.setVisible(wwdzUnlimitedBanner, true);
                Log.d("xxx", "图文模式 dataIndex: " + dataIndex);
            }
            this.contentInfo = contentInfo;
        }
    }


    public int getVideoType() {
        // Returns 0 when there is no data, so every caller treats a missing item as a video.
        if (ValueUtils.isNotEmptyObject(contentInfo) && ValueUtils.isNotEmptyObject(contentInfo.videoInfoVO)) {
            return contentInfo.videoInfoVO.getType();
        }
        return 0;
    }

    public void setFastReplies(ArrayList<FastReply> replies) {
    }


    public void playScaleAnimation(View v) {
        // Shrinks the view to 0.6 and back on both axes over 400 ms, as tap feedback.
        AnimatorSet animSet = new AnimatorSet();//声明一个组合动画
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0F, 0.6F, 1.0F);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0F, 0.6F, 1.0F);
        animator1.setDuration(400);
        animator2.setDuration(400);
        animSet.play(animator1).with(animator2);//表示两个动画同时播放
        animSet.start();
    }

    public boolean hasContent() {
        return mVideoView != null && contentInfo != null;
    }

    public void resumePlayback() {
        if (!hasContent()) {
            return;
        }
        if (contentInfo.videoInfoVO == null) {
            return;
        }
        // Marks this page as the playing one before resuming, so a later seek-complete also
        // resumes the player.
        iSVisibleForPlay = true;
        if (ValueUtils.equalsSafe(getVideoType(), 0)) {
            isAutoPlay = true;
            // Before the first seek-complete, resume is left to the onSeekComplete callback.
            if (isVideoReady) {
                mVideoView.resume();
                ViewUtils.setVisible(ivVideoPlay, false);
            }
            // Suspends the floating live window while this video plays; togglePlay and
            // onHiddenChanged release it.
            LivePlayHelper.setFloatSuspended(true);
        } else {
            if (wwdzUnlimitedBanner != null) {
                wwdzUnlimitedBanner.start();
            }
        }

        // Rebinds the circle row and the intro on every resume.
        bindCircle(contentInfo.circleInfoVO);
        viewStrollIntro.setData(contentInfo);
    }

    public void onContentClick() {
        if (contentInfo == null || contentInfo.videoInfoVO == null) {
            return;
        }
        // A page with live-room info opens the room; otherwise the author's page opens through
        // openDetail.
        if (contentInfo.liveRoomInfoVO != null) {
            jumpToLiveRoom(contentInfo);
        } else {
            openDetail(contentInfo, true);
        }
    }

    public void resetCommentList() {
        if (commentListView == null) {
            return;
        }
        commentListView.reset();
    }

    public void pauseVideo() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.pause();
    }

    public void resetState() {
        // Clears the page for a fresh display. It is called from setPreDisplayData, so it runs
        // before each new bind.
        if (!hasContent()) {
            return;
        }
        iSVisibleForPlay = false;
        selectedComment = null;
        if (isVideoLoaded) {
            pausePlayer();
        } else {
            pauseVideo();
        }
        resetCommentList();
        if (ivDoubleClickGuide != null) {
            ivDoubleClickGuide.setVisibility(View.GONE);
        }
        if (ivDoublePraise != null) {
            ivDoublePraise.setVisibility(View.GONE);
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(1231);
            uiHandler.removeMessages(1232);
            // Also removes every other pending callback, including the delayed hide of the
            // double-tap guide.
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (ivVideoPlay != null) {
            ivVideoPlay.setVisibility(View.GONE);
        }
        if (llyCircle != null) {
            llyCircle.setVisibility(View.GONE);
            // Moves the circle row 150 dp down while it is hidden.
            llyCircle.setTranslationY(ScreenUtils2.dpToPxByResources(getContext(), 150));
        }
        if (flyGuide != null) {
            flyGuide.setVisibility(View.GONE);
        }
        if (sbProgress != null) {
            sbProgress.setProgress(0);
        }

    }

    public void onSwipeUp(float deltaY) {
        // Image posts (type 1) ignore upward swipes.
        if (ValueUtils.isNotEmptyObject(contentInfo) && ValueUtils.isNotEmptyObject(contentInfo.videoInfoVO) &&
                ValueUtils.equalsSafe(contentInfo.videoInfoVO.getType(), 1)
        ) {
            return; //向上滑动 图片模式 不用查看详情
        }
        // deltaY is negative for an upward drag. On a density-3 screen the limit is 150 px, so
        // -200 opens the detail and -100 does not. playStroll is false here, so role 0 does
        // nothing.
        if (deltaY < -ScreenUtils2.dpToPxByResources(getContext(), 50)) {
            openDetail(getContentInfo(), false);
        }
    }

    public void closeComments() {
        if (commentListView == null) {
            return;
        }
        commentListView.stop();

    }

    public void pausePlayer() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.pause();
    }

    public void pauseAll() {
        if (viewStrollIntro != null) {
            viewStrollIntro.stopTimer();
        }
        // The player and banner are paused only when this page was the playing one with content.
        // The intro timer stops in every case.
        if (iSVisibleForPlay && hasContent()) {
            pausePlayer();
            if (wwdzUnlimitedBanner != null) {
                wwdzUnlimitedBanner.stop();
            }
        }
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        // With data, reports the trace info and the video and uploader ids; without data it falls
        // back to the base map.
        if (contentInfo != null) {
            Map<String, Object> map = new HashMap();
            map.put("agentranceInfo_", contentInfo.agentTraceInfo_);
            if (contentInfo.videoInfoVO != null) {
                map.put("videoId", contentInfo.videoInfoVO.getVideoId());
                map.put("videoUserId", contentInfo.videoInfoVO.getUserId());
            }
            return map;
        } else {
            return super.getTrackDataMap();
        }
    }


    public void pauseComments() {
        if (commentListView == null) {
            return;
        }
        // Calls resume on the comment list; the play paths call it when playback restarts.
        commentListView.resume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LogUtil.info("StrollVideoFragment", " initView>> dataIndex: " + dataIndex + " isViewFinishInit: " + isViewFinishInit);
        // Takes item data from an optional serializable "videoInfo" argument before init runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable videoInfo = bundle.getSerializable("videoInfo");
            if (videoInfo != null) {
                contentInfo = (VideoDetailContentInfo) videoInfo;
            }
        }
        init();
    }

    public void startPlayer() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.resume();
    }

    public void resumeAll() {
        if (viewStrollIntro != null) {
            // Rebinds the intro before resuming, even when contentInfo is null.
            viewStrollIntro.setData(contentInfo);
        }

        // Image posts restart the banner. Videos restart only when this page is the playing one
        // with content.
        if (getVideoType() == 1) {
            if (wwdzUnlimitedBanner != null) {
                wwdzUnlimitedBanner.start();
            }
        } else {
            if (iSVisibleForPlay && hasContent()) {
                startPlayer();
                pauseComments();
                ViewUtils.setVisible(ivVideoPlay, false);

            }
        }
    }

    public void setupBanner(VideoInfoData videoInfoData) {
        // Builds the banner only when there are images and the banner view exists.
        if (!ValueUtils.isEmptyCollection(videoInfoData.getImages()) && wwdzUnlimitedBanner != null) {

            AuctionTopUnlimitedAdapter auctionTopUnlimitedAdapter = new AuctionTopUnlimitedAdapter(getContext(), false, videoInfoData.getImages(), new AuctionTopUnlimitedAdapter.AuctionTopUnlimitedAdapterInterface() {
                @Override
                public void currentClickView(View clickView, int position) {
                    try {
                        // A tap opens a full-screen preview of all images at the tapped position.
                        // It uses a shared-element transition when the view is known. Exceptions
                        // are reported through TrackUtil instead of crashing.
                        Activity activity = ActivityUtil.getActivity(getContext());
                        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                        if (clickView != null) {
                            MediaPickUtil.previewImagesWithTransitionFull(activity, TransitionHelper.createModelList(videoInfoData.getImages()), position, Pair.create(clickView, clickView.getTransitionName()), 0, clickView.getWidth(), false, 0, false);
                        } else {
                            MediaPickUtil.previewImagesWithTransition(activity, TransitionHelper.createModelList(videoInfoData.getImages()), position, 0, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TrackUtil.get().report().uploadTryCatch("AuctionTopUnlimitedImageBanner", e);
                    }
                }

                @Override
                public void currentDoubleClickView(View clickView, int position) {
                    // A double tap likes the post and restarts auto-looping.
                    doublePraise();
                    wwdzUnlimitedBanner.start();
                }
            }, new AuctionTopUnlimitedAdapter.ImmersivePlayerInterface() {
                @Override
                public void setPlayerView(AuctionTopUnlimitedAdapter.AuctionTopUnlimitedVideoHolder auctionTopUnlimitedVideoHolder) {

                }
            });

            auctionTopUnlimitedAdapter.setPlaySelf(true);
            auctionTopUnlimitedAdapter.setCenterCrop(false);
            if (viewStrollIntro != null) {
                viewStrollIntro.setBottomIndicationViewData(videoInfoData);
            }
            wwdzUnlimitedBanner.setAdapter(auctionTopUnlimitedAdapter)
                    .isAutoLoop(true)
                    .setOnBannerPageChangeCallback(new WwdzUnlimitedBanner.OnBannerPageChangeCallback() {
                        @Override
                        public void onBannerPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            if (viewStrollIntro != null) {
                                viewStrollIntro.onBannerScrolled(position, positionOffset, positionOffsetPixels);
                            }
                        }
                    })
                    .setDragViewInterface(new WwdzUnlimitedBanner.DragViewInterface() {
                        @Override
                        public void jumpToDetail() {
                            onContentClick();
                        }

                        @Override
                        public void setDistanceX(int x) {

                        }
                    })
                    .setIndicatorGravity(2)
                    .addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the infinite head pulse before teardown.
        setLiveAnimation(false);
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Acts only while auto play is on. Hiding releases the floating live window and pauses;
        // showing suspends it and resumes.
        if (isAutoPlay && hidden) {
            LivePlayHelper.setFloatSuspended(false);
            pauseAll();
        } else if (isAutoPlay) {
            LivePlayHelper.setFloatSuspended(true);
            resumeAll();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses all playback whenever the fragment leaves the foreground.
        setUserVisibleHint(false);
        pauseAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden page never resumes or binds.
        if (isHidden) {
            return;
        }
        // The gesture detector is rebuilt on each resume, so it follows the current item's type.
        setupGesture();
        setUserVisibleHint(true);
        // After a stop, only playback resumes, because views and stream are still bound. On a
        // first display, or after new data, the page binds what is missing, loads the stream and
        // then starts playback.
        if (isLastDisplay) {
            iSVisibleForPlay = true;
            if (this.isAutoPlay) {
                resumeAll();
            } else {
                pauseComments();
            }
        } else {
            if (!isPreDisplayed) {
                setPreDisplayData();
            }
            if (!isVideoLoaded) {
                loadVideo();
            }
            resumePlayback();
        }
        isLastDisplay = false;
    }


    @Override
    public void onStop() {
        super.onStop();
        if (this.isAutoPlay) {
            pauseAll();
            closeComments();
        }
        // Marks the next resume as a return from a stop.
        isLastDisplay = true;
        selectedComment = null;
        // When the activity is finishing, the player and comments stop and the handler is dropped;
        // uiHandler is null after this.
        if (getActivity() != null && getActivity().isFinishing()) {
            pauseVideo();
            resetCommentList();
            uiHandler.removeMessages(1231);
            uiHandler.removeMessages(1232);
            uiHandler = null;
        }
    }

    @Override
    public String getPageTitle() {
        return "社区视频";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public void showDoublePraise() {
        // Clears the previous frame and background so the GIF starts from a blank view.
        ivDoublePraise.setImageDrawable(null);
        ivDoublePraise.setBackground(null);
        ivDoublePraise.setVisibility(View.VISIBLE);
        ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromFragmentRes(this, R.drawable.community_gif_double_like2);
        request.asGif();
        request.setDontTransform(true);
        request.clearPlaceholderAndError();
        request.setListener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gifIf = (GifDrawable) resource;
                    gifIf.setLoopCount(1);
                }
                // Schedules message 1232 one second after the load, which clears the overlay and
                // sets the static praised icon. A failed load schedules nothing.
                uiHandler.sendEmptyMessageDelayed(1232, 1000L);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        });
        ImageLoader.load(request.build(), ivDoublePraise);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventMessage message) {
        switch (message.getCode()) {
            // Event 6100 changes the follow state only for this video's uploader. Following hides
            // the follow button and the live badge and stops the pulse; unfollowing only updates
            // the stored flag.
            case 6100:
                try {
                    FollowChangeEvent followChangeEvent = (FollowChangeEvent) message.getData();
                    if (TextUtils.equals(followChangeEvent.getUserId(), contentInfo.videoInfoVO.getUserId())) {
                        isFollowed = followChangeEvent.isFollowed();
                        contentInfo.userInfoVO.setFollow(isFollowed);

                        if (isFollowed) {
                            ivFollow.setVisibility(View.INVISIBLE);
                            lvLive.setVisibility(View.INVISIBLE);
                            setLiveAnimation(false);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 8028:
                // Event 8028 reloads the counts for this video.
                refreshInteractive(contentInfo.videoInfoVO.getVideoId(), (contentInfo.interactiveInfoVO.isIsPraise() ? 1 : 0));

                break;
            case 8055:
                updateCommentCount(message);

                break;
            case 8058:
                // Event 8058 records a share only when its video id matches this page.
                VideoInfoData videoInfoData = (VideoInfoData) message.getData();
                if (videoInfoData != null && ValueUtils.isNotEmptyObject(contentInfo) && ValueUtils.isNotEmptyObject(contentInfo.videoInfoVO)) { //视频id一致
                    if (ValueUtils.equalsSafe(videoInfoData.getVideoId(), contentInfo.videoInfoVO.getVideoId())) {
                        recordShare(videoInfoData);
                    }
                }
                break;
            case 8059: //点赞

                // The map carries videoId and the target state isIsPraise. Both must be present
                // and the id must match this video.
                Map<String, Object> map = (Map<String, Object>) message.getData();
                if (ValueUtils.isEmptyObject(map.get("videoId")) || ValueUtils.isEmptyObject(map.get("isIsPraise"))) {
                    return;
                }

                if (!ValueUtils.equalsSafe(map.get("videoId"), contentInfo.videoInfoVO.getVideoId())) {
                    return;
                }
                if ((Boolean) map.get("isIsPraise")) {
                    setPraiseIcon(true);
                } else {
                    setPraiseIcon(false);
                }
                // Passes the opposite of the target, so togglePraise flips to the target. For
                // example, isIsPraise true sets the praised icon and calls togglePraise(id,
                // false), which sends a praise request.
                togglePraise((String) map.get("videoId"), !(Boolean) map.get("isIsPraise"));

                break;
        }
    }

    public void setLiveAnimation(boolean isLiveAnim) {
        if (isLiveAnim) {
            // Built once and reused. Head and background scale 1 to 0.9 to 1 over 1000 ms,
            // repeating forever.
            if (headAnimatorSet == null) {
                headAnimatorSet = new AnimatorSet();
                float x1 = 1.0F;
                float x2 = 0.9F;
                ObjectAnimator animFlHeadX = ObjectAnimator.ofFloat(flHead, "scaleX", 1.0F, x2, x1);
                ObjectAnimator animFlHeady = ObjectAnimator.ofFloat(flHead, "scaleY", 1.0F, 0.9F, 1.0F);
                animFlHeadX.setDuration(1000);
                animFlHeady.setDuration(1000);
                animFlHeadX.setRepeatCount(ValueAnimator.INFINITE);
                animFlHeady.setRepeatCount(ValueAnimator.INFINITE);
                ObjectAnimator animHeadX = ObjectAnimator.ofFloat(headBg, "scaleX", 1.0F, 0.9F, 1.0F);
                ObjectAnimator animHeadY = ObjectAnimator.ofFloat(headBg, "scaleY", 1.0F, 0.9F, 1.0F);
                animHeadX.setDuration(1000);
                animHeadY.setDuration(1000);
                animHeadX.setRepeatCount(ValueAnimator.INFINITE);
                animHeadY.setRepeatCount(ValueAnimator.INFINITE);
                headAnimatorSet.play(animFlHeadX).with(animFlHeady).with(animHeadX).with(animHeadY);
            }
            // Cancelling first makes start restart from the beginning even if the set is already
            // running.
            headAnimatorSet.cancel();
            headAnimatorSet.start();
        } else {
            if (headAnimatorSet != null) {
                headAnimatorSet.cancel();
            }
        }
    }

    public void setupGesture() {
        // Gestures are wired only for videos (type 0). A single tap toggles playback and a double
        // tap likes.
        if (ValueUtils.isNotEmptyObject(contentInfo) && ValueUtils.isNotEmptyObject(contentInfo.videoInfoVO)) {
            if (ValueUtils.equalsSafe(contentInfo.videoInfoVO.getType(), 0)) {
                gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(final MotionEvent e) {
                        togglePlay();
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        doublePraise();
                        return true;
                    }
                });
                if (ValueUtils.isNotEmptyObject(rlRoot)) {
                    rlRoot.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            gestureDetector.onTouchEvent(event);
                            // Returning true consumes every touch on the root, so the detector
                            // sees the full sequence.
                            return true;
                        }
                    });
                }
            }
        }
    }

    public void updateCommentCount(EventMessage message) {
        // Event 8055 updates the shown comment count only when the map has both a comment count
        // and a matching video id. The stored count is not changed.
        if (ValueUtils.isNotEmptyObject(message.getData())) {
            Map<String, Object> map = (Map<String, Object>) message.getData();
            if (ValueUtils.isNotEmptyText((CharSequence) map.get("commentNum")) && ValueUtils.isNotEmptyText((CharSequence) map.get("videoId"))) {

                if (ValueUtils.isNotEmptyObject(contentInfo) && ValueUtils.isNotEmptyObject(contentInfo.videoInfoVO)) {

                    if (ValueUtils.equalsSafe(contentInfo.videoInfoVO.getVideoId(), map.get("videoId"))) {
                        mTvCommentNum.setText((CharSequence) map.get("commentNum"));
                    }
                }
            }
        }
    }

    public void hideFollow() {
        ivFollow.setVisibility(View.INVISIBLE);
    }

    public void setCommentCallback(CommentCallback callback) {
        commentCallback = callback;
    }

    public interface CommentCallback {
        void onCommentRequested(VideoDetailContentInfo videoDetailInfo, CommentData parent, CommentData root, String topCommentId);
    }

    public void loadVideo() {
        // Returns when there is no data, or when the same video is already loaded.
        if (contentInfo == null || contentInfo.videoInfoVO == null || (isSameVideo && isVideoLoaded)) {
            return;
        }
        if (ValueUtils.equalsSafe(contentInfo.videoInfoVO.getType(), 0) && ValueUtils.isNotEmptyObject(mVideoView)) {
            // Starting a stream resets readiness, so playback waits for the next seek-complete.
            mVideoView.startPlay(contentInfo.videoInfoVO.getVideoURL(), false);
            isVideoReady = false;
            isVideoLoaded = true;
        } else if (ValueUtils.equalsSafe(contentInfo.videoInfoVO.getType(), 1) &&
                ValueUtils.isNotEmptyObject(wwdzUnlimitedBanner)
        ) {
            isVideoLoaded = true;
        }
    }

    public void doublePraise() {
        // Never unlikes. The overlay replays each time it is not already visible, and the like
        // request is sent only when the post is not yet liked.
        if (AccountUtil.checkLogin()) {
            if (contentInfo == null || contentInfo.interactiveInfoVO == null) {
                return;
            }
            if (ivDoublePraise.getVisibility() != View.VISIBLE) {
                showDoublePraise();
            }
            if (!contentInfo.interactiveInfoVO.isIsPraise()) {
                setPraiseIcon(true);
                togglePraise(contentInfo.videoInfoVO.getVideoId(), contentInfo.interactiveInfoVO.isIsPraise());
            }
        }
    }

    public void setPreDisplayData() {
        Log.e("guojia", "setPreDisplayData>>>>>" + this);
        // Resets the page first, then sets up visibility for the item type; for image posts this
        // also builds the banner.
        resetState();
        if (contentInfo != null && contentInfo.videoInfoVO != null) {
            if (ValueUtils.equalsSafe(contentInfo.videoInfoVO.getType(), 0)) {
                ViewUtils.setVisible(wwdzUnlimitedBanner, false);
                ViewUtils.setVisible(mVideoView, true);
                ViewUtils.setVisible(sbProgress, true);
            } else if (ValueUtils.equalsSafe(contentInfo.videoInfoVO.getType(), 1)) {
                ViewUtils.setVisible(mVideoView, false);
                ViewUtils.setVisible(sbProgress, false);
                ViewUtils.setVisible(ivVideoPlay, false);
                ViewUtils.setVisible(wwdzUnlimitedBanner, true);
                setupBanner(contentInfo.videoInfoVO);
            }
        }
        // When the same video is already bound, stops after the visibility setup and keeps the
        // existing bindings.
        if (mVideoView == null || contentInfo == null || (isSameVideo && isPreDisplayed)) {
            return;
        }

        if (contentInfo.videoInfoVO != null) {
            if (ValueUtils.equalsSafe(contentInfo.videoInfoVO.getType(), 0)) {
                // Sizes the video surface to the clip's own width and height.
                mVideoView.updateDisplaySize(contentInfo.videoInfoVO.getVideoWidth(), contentInfo.videoInfoVO.getVideoHeight());
            }
            updateAppraiseEntrance(contentInfo.videoInfoVO);
            if (contentInfo.interactiveInfoVO != null) {
                bindInteractive(contentInfo.videoInfoVO.getVideoId());
            }

            if (contentInfo.userInfoVO != null) {
                bindAuthor(contentInfo.userInfoVO, contentInfo.videoInfoVO.isMyVideo());
            }

        }
        bindLive(contentInfo.liveRoomInfoVO);
        if (contentInfo.userInfoVO != null) {
            isFollowed = contentInfo.userInfoVO.isFollow();
        }
        // Marked as done last, so a failure partway through binds again on the next resume.
        isPreDisplayed = true;
    }

    public void playShareAnimators() {
        // Needs prepareShareAnimators to have run first, because both sets are created there.
        shareAnimator.setTarget(ivShare);
        shareWxAnimator.setTarget(ivShareWx);
        shareAnimator.start();
        shareWxAnimator.start();
    }

    public VideoDetailContentInfo getContentInfo() {
        return contentInfo;
    }

    public void setPraiseIcon(boolean isPraised) {
        // An unliked state shows the static icon at once. A liked state plays the like GIF once,
        // and message 1232 then sets the static praised image.
        if (!isPraised) {
            ivUp.setImageResource(R.mipmap.community_stroll_up);
        } else {
            ImageLoader.RequestBuilder request = ImageLoader.RequestBuilder.fromFragmentRes(this, R.drawable.community_gif_double_like3);
            request.asGif();
            request.setDontTransform(true);
            request.clearPlaceholderAndError();
            request.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifIf = (GifDrawable) resource;
                        gifIf.setLoopCount(1);
                    }
                    uiHandler.sendEmptyMessageDelayed(1232, 1000L);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            });
            ImageLoader.load(request.build(), ivUp);
        }
    }

    public void togglePlay() {
        // Only videos (type 0) respond. Pausing shows the play button and releases the floating
        // live window; resuming suspends it, hides the button and resumes the comment list.
        if (ValueUtils.equalsSafe(getVideoType(), 0)) {
            if (isAutoPlay) {
                LivePlayHelper.setFloatSuspended(false);
                ViewUtils.setVisible(ivVideoPlay, true);
                // isAutoPlay changes only when this page is the playing one with content, although
                // the play button becomes visible in either case.
                if (iSVisibleForPlay && hasContent()) {

                    pausePlayer();
                    isAutoPlay = false;
                    Log.d("qqq", " isClickPlaying = false  111");
                }

            } else {
                LivePlayHelper.setFloatSuspended(true);
                if (iSVisibleForPlay && hasContent()) {

                    startPlayer();
                    isAutoPlay = true;
                    Log.d("qqq", " isClickPlaying = true  222");
                    pauseComments();
                    ViewUtils.setVisible(ivVideoPlay, false);

                }
            }
        }
    }
}
