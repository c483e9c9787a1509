/*
 * Shows one community video page: a TXVodPlayer with tap, double-tap and scroll driven pause and
 * resume, the author and shop header, like, comment, share and play counts, an optional goods
 * card, a timed lucky bag red packet and a paged, threaded comment list. initView reads the intent
 * extras, builds the player and comment adapter, then fires the detail, comment, quick-word and
 * hint requests. The detail reply is decrypted, stored in videoDetail and bound to the views, and
 * setupVideo sizes the player and starts playback. Like, comment, follow, share and red-packet
 * actions post to the server and, on success, update videoDetail, the adapter and the counts
 * through refreshInteractive. uiHandler sequences the delayed work (tap resolution, first-run
 * guides, follow hint, coin task), and the lifecycle methods pause playback, add up watch time and
 * release the player, the call listener and pending messages.
 */
package com.torbenia.wwdz.ui.community.activity;

import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.R;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.community.adapter.CommunityVideoDetailCommentAdapter;
import com.torbenia.wwdz.ui.community.dialog.ApplyAppriseDialog;
import com.torbenia.wwdz.ui.community.dialog.CommentLongClickDialog;
import com.torbenia.wwdz.ui.community.dialog.ComplainCommentDialog;
import com.torbenia.wwdz.ui.community.dialog.LuckyBagAbleDialog;
import com.torbenia.wwdz.ui.community.dialog.LuckyBagDisableDialog;
import com.torbenia.wwdz.ui.community.helper.CommentDataHelper;
import com.torbenia.wwdz.ui.community.model.AppriserEntrancePower;
import com.torbenia.wwdz.ui.community.model.CommentModel;
import com.torbenia.wwdz.ui.community.model.CommentReommendVideoTempModel;
import com.torbenia.wwdz.ui.community.model.CommunityFollowUserModel;
import com.torbenia.wwdz.ui.community.model.CommunityIneractiveModel;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailResultModel;
import com.torbenia.wwdz.ui.community.model.EventVideoComment;
import com.torbenia.wwdz.ui.community.view.CommunityGoodsView;
import com.torbenia.wwdz.ui.community.view.LuckyBagView;
import com.torbenia.wwdz.ui.community.widget.VideoPlayerController;
import com.torbenia.wwdz.ui.goods.view.LiveDetailHeadView;
import com.torbenia.wwdz.ui.live.dialog.CommentInputDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraiseReportDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.share.CommunityShareDialog;
import com.torbenia.wwdz.uikit.utils.NetworkUtil;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.crypto.CryptoUtils;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides the page itself, the activity serves as the pull-to-refresh listener, the comment
 * adapter's load-more listener, the player's event listener and the send callback of every
 * CommentInputDialog it creates. Comment paging does not use the load-more hooks; the scroll
 * listener built in initScrollListener requests the next page instead.
 */
public class CommunityVodDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener, ITXVodPlayListener, CommentInputDialog.CommentSendListener {
    /**
     * Mutes the player while a call rings or is active and unmutes it when the line goes idle. The
     * class is static and reaches the player only through a WeakReference. It is registered with
     * the system TelephonyManager, which does not hold a strong reference through it to the player
     * or to this activity.
     */
    static class CallStateListener extends PhoneStateListener {
        public static ChangeQuickRedirect quickRedirect;
        WeakReference<TXVodPlayer> playerRef;

        CallStateListener(TXVodPlayer player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // The state values are the Android TelephonyManager constants: 0 is CALL_STATE_IDLE, 1
            // is CALL_STATE_RINGING and 2 is CALL_STATE_OFFHOOK. Once the player has been
            // collected, get() returns null and the change is ignored. Any other state value does
            // nothing.
            if (!PatchProxy.proxy(new Object[]{new Integer(state), incomingNumber}, this, quickRedirect, false, 2330, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                super.onCallStateChanged(state, incomingNumber);
                TXVodPlayer player = this.playerRef.get();
                switch (state) {
                    case 0:
                        if (player != null) {
                            player.setMute(false);
                            return;
                        }
                        return;
                    case 1:
                    case 2:
                        if (player != null) {
                            player.setMute(true);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * These keys equal the literal extra names that initView and loadComments read. The value
     * "comment" for the "from" key makes each non-empty comment page scroll the view down to half
     * the video height.
     */
    public static final String DETAIL_FROM_KEY = "from";
    public static final String DETAIL_USERID_KEY = "videoUserId";
    public static final String DETAIL_VIDEO_ID_KEY = "videoId";
    public static final String DETAIL_VIDEO_MODEL_KEY = "detailVideoModel";
    public static final String FROM_VALUE_APPRAISAL = "appraisal";
    public static final String FROM_VALUE_COMMENT = "comment";
    /**
     * Message codes for uiHandler. Code 1 is the tap-resolution message posted by onVideoTap, the
     * GUIDE_ values show or hide first-run guides, and MESSAGE_COINTASK makes the handler call
     * claimCoinTask.
     */
    public static final int GUIDE_FOLLOW = 4;
    public static final int GUIDE_GESTURE = 2;
    public static final int GUIDE_SLIDE = 3;
    public static final int MESSAGE_COINTASK = 1004;
    /**
     * Static redirect slot read by the PatchProxy.proxy guard at the top of each method. A method
     * runs its own body only when the proxy result reports isSupported as false. When the result
     * is supported, a method with a return value returns proxy.result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance for the life of the process. onPlayEvent adds the current video id
     * once playback progress reaches 5, and stops adding once three ids are held.
     */
    private static List<String> playedVideoIds = new ArrayList<>();
    /**
     * Process-wide flag that limits the non-Wi-Fi toast to the first page opened without Wi-Fi.
     * Later pages skip the toast even if Wi-Fi is still off.
     */
    private static boolean showWifiTip = true;
    /**
     * Set after the first flip animation. Later showGuides(true) calls skip initFlipAnimators,
     * initCameraDistance and flipCard, so the animators are built only once per instance.
     */
    private boolean guidesShown;
    /**
     * Both sets stay null until initFlipAnimators runs, so flipCard must not run before it.
     */
    private AnimatorSet inAnimator;
    private AnimatorSet outAnimator;
    /**
     * Quick-word list from loadCommentHints. It stays null until that request returns a non-empty
     * list, and each new input dialog receives whatever it holds at that moment.
     */
    private List<String> commentHints;
    private String topicId;
    private String topicUrl;
    private String followGuideText;
    private String commentHint;
    /**
     * Milliseconds of time between onResume and onStop, summed over each such pair. onStop resets
     * it after reporting, unless the app went to the background.
     */
    private long watchTime;
    /**
     * SystemClock.uptimeMillis() at the last onResume. onStop subtracts it to get the length of
     * the visit.
     */
    private long resumeTime;
    /**
     * Latest scroll offset of mNsvView. loadComments compares it with anchorScrollY to decide
     * whether to scroll back.
     */
    private int scrollY;
    /**
     * True only when the last comment page had at least pageSize raw items. The scroll listener
     * requests the next page only while it is true.
     */
    private boolean hasMoreComments;
    private VideoPlayerController playerController;
    private CommentDataHelper commentHelper;
    private CommunityVideoDetailCommentAdapter commentAdapter;
    private com.bumptech.glide.request.RequestOptions headOptions;
    private String videoUserId;
    private String videoId;
    /**
     * Display rows loaded so far. It is null until the first comment response. While it is null,
     * loadGoods and updateEmptyState keep the empty-comment view hidden.
     */
    private List<CommentModel.DataListBean> comments;
    private CommentInputDialog inputDialog;
    private String videoType;
    private TXVodPlayConfig playConfig = new TXVodPlayConfig();
    /**
     * Created once by setVideoView and unregistered and cleared in onDestroy.
     */
    private PhoneStateListener phoneStateListener = null;
    /**
     * Empty until setupVideo receives a non-empty URL. startPlay plays whatever this field holds
     * at the time of the call.
     */
    private String videoUrl = "";
    /**
     * True after a successful startPlay and false after stopPlay. While it is false, a single tap
     * starts playback instead of toggling pause.
     */
    private boolean playerStarted = false;
    /**
     * Flips on each single tap of a started player. True means that tap paused playback, so the
     * next single tap resumes it.
     */
    private boolean pausedByTap = false;
    /**
     * Makes the lucky bag timer start only on the first detail response that qualifies, not again
     * on each pull-to-refresh.
     */
    boolean luckyBagShown = false;
    /**
     * Latest decrypted detail model. It is null until the first detail response, so handlers that
     * can run before the response must check it for null. The like, red-packet and share paths
     * mutate it in place.
     */
    CommunityVideoDetailModel videoDetail;
    LuckyBagAbleDialog luckyBagAbleDialog;
    LuckyBagDisableDialog luckyBagDisableDialog;
    /**
     * Passed to each CommentInputDialog that showInputDialog creates, and cleared in onDestroy.
     */
    private HashMap<Integer, String> hintMap = new HashMap<>();
    /**
     * Copied from the detail's video info. The report icon and label appear only for video type
     * "2" with a positive status.
     */
    private int appraisalStatus = 0;
    /**
     * The report dialog opens only when this value is positive.
     */
    private int appraisalId;
    /**
     * Counts the remaining runs of countdownRunnable. The field is only decremented. Starting from
     * 11, the first ten runs reload goods and the eleventh stops the cycle.
     */
    private int countdown = 11;
    private String fromValue;
    /**
     * Taps counted since the last tap-resolution message. It is reset to 0 each time message 1 is
     * handled.
     */
    private int tapCount = 0;
    /**
     * Records which title bar style is applied, so the scroll listener restyles only when the
     * offset moves between 0 and nonzero rather than on every event.
     */
    private boolean titleBarOpaque = false;
    /**
     * While true, the scroll listener leaves playback alone. A tap that pauses sets it, and a tap
     * that resumes or a scroll-driven resume clears it.
     */
    private boolean pausedByScroll = false;
    /**
     * Holds -1 until the video first scrolls out of view. It then keeps that first offset, which
     * loadComments uses as the restore point.
     */
    private int anchorScrollY = -1;
    /**
     * Used both as the request size and as the full-page threshold that decides hasMoreComments.
     */
    private int pageSize = 20;
    /**
     * 1-based page number. A refresh resets it to 1, and loadNextPage increments it before each
     * request.
     */
    private int pageIndex = 1;
    @BindView(R.id.follow_guide_fl)
    FrameLayout followGuideFl;
    @BindView(R.id.follow_guide_iv)
    ImageView followGuideIv;
    @BindView(R.id.follow_guide_tv)
    TextView followGuideTv;
    /**
     * Created lazily in setVideoView and set to null in onDestroy after stopPlay. startPlay and
     * layoutVideo call it without a null check, so they rely on setVideoView having run first.
     */
    private TXVodPlayer player;
    @BindView(R.id.iv_apprise_report)
    ImageView ivAppriseReport;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_lucky_bag)
    ImageView ivLuckyBag;
    @BindView(R.id.iv_lucky_bag_status)
    ImageView ivLuckyBagStatus;
    @BindView(R.id.live_detail_head_view)
    LiveDetailHeadView liveDetailHeadView;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.lucky_bag_view)
    LuckyBagView luckyBagView;
    @BindView(R.id.edit_comment)
    EditText mEditComment;
    @BindView(R.id.empty_comment)
    View mEmptyComment;
    @BindView(R.id.iv_double_praise)
    ImageView mIvDoublePraise;
    @BindView(R.id.ivGestureGuide)
    ImageView mIvGestureGuide;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.mIvPraise)
    ImageView mIvPraise;
    @BindView(R.id.iv_praise_user)
    ImageView mIvPraiseUser;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.ivShareGuide)
    ImageView mIvShareGuide;
    @BindView(R.id.iv_share_wx)
    ImageView mIvShareWx;
    @BindView(R.id.ivSlideGuide)
    ImageView mIvSlideGuide;
    @BindView(R.id.iv_video_cover)
    ImageView mIvVideoCover;
    @BindView(R.id.iv_video_share)
    ImageView mIvVideoShare;
    @BindView(R.id.iv_video_start)
    ImageView mIvVideoStart;
    @BindView(R.id.live_view)
    RelativeLayout mLiveView;
    @BindView(R.id.llTitleBar)
    LinearLayout mLlTitleBar;
    @BindView(R.id.nsv_view)
    NestedScrollView mNsvView;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.mSrl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.text_go_shop)
    TextView mTextGoShop;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;

    @BindView(R.id.tvDesc)
    TextView mTvDesc;

    @BindView(R.id.tvFollow)
    TextView mTvFollow;

    @BindView(R.id.tv_play_num)
    TextView mTvPlayNum;

    @BindView(R.id.tv_praise)
    TextView mTvPraise;

    @BindView(R.id.tv_praise_num)
    TextView mTvPraiseNum;

    @BindView(R.id.tv_share)
    TextView mTvShare;

    @BindView(R.id.tv_share_num)
    TextView mTvShareNum;

    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;

    @BindView(R.id.videoView)
    TXCloudVideoView mVideoView;

    @BindView(R.id.view_action)
    LinearLayout mViewAction;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_apply_apprise)
    TextView tvApplyApprise;
    @BindView(R.id.tv_appriser_report)
    TextView tvAppriserReport;
    @BindView(R.id.tv_detail_topic)
    TextView tvDetailTopic;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.view_goods)
    CommunityGoodsView viewGoods;
    @BindView(R.id.view_margin)
    View viewMargin;

    /**
     * Built with the no-argument constructor during activity construction, so it binds to the main
     * looper. All delayed UI steps of the page go through it, and onDestroy removes every pending
     * message.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void dispatchMessage(Message message) {
            if (!PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 2298, new Class[]{Message.class}, Void.TYPE).isSupported) {
                // dispatchMessage is overridden instead of handleMessage. super runs first, so
                // messages sent with a Runnable still execute it before the switch reads what.
                super.dispatchMessage(message);
                int what = message.what;
                if (what != MESSAGE_COINTASK) {
                    switch (what) {
                        case 1:
                            // one tap toggles playback, two taps within the delay praise the video
                            if (CommunityVodDetailActivity.this.tapCount == 1) {
                                // A player that has not started, or was stopped, is started
                                // instead of toggled. Passing true to setStartButtonVisible hides
                                // the start button, and passing false shows it.
                                if (CommunityVodDetailActivity.this.playerStarted) {
                                    if (CommunityVodDetailActivity.this.pausedByTap) {
                                        CommunityVodDetailActivity.this.resumePlayback();
                                        CommunityVodDetailActivity.this.setStartButtonVisible(true);
                                        CommunityVodDetailActivity.this.pausedByScroll = false;
                                    } else {
                                        CommunityVodDetailActivity.this.pausePlayback();
                                        CommunityVodDetailActivity.this.setStartButtonVisible(false);
                                        // Setting this flag keeps the scroll listener from
                                        // resuming a video that the user paused by tapping.
                                        CommunityVodDetailActivity.this.pausedByScroll = true;
                                    }
                                    CommunityVodDetailActivity.this.pausedByTap = !CommunityVodDetailActivity.this.pausedByTap;
                                } else {
                                    CommunityVodDetailActivity.this.setStartButtonVisible(true);
                                    CommunityVodDetailActivity.this.startPlay();
                                }
                            } else if (CommunityVodDetailActivity.this.tapCount == 2) {
                                // A double tap only adds a like and never removes one. An
                                // already-liked video just replays the heart animation. Otherwise
                                // toggleLike sends the like, and its success callback plays the
                                // heart.
                                if (CommunityVodDetailActivity.this.videoDetail == null || CommunityVodDetailActivity.this.videoDetail.getVideoInfoVO() == null) {
                                    return;
                                }
                                CommunityVideoDetailModel.VideoInfoVoBean videoInfoVO = CommunityVodDetailActivity.this.videoDetail.getVideoInfoVO();
                                if (videoInfoVO.isPraise()) {
                                    CommunityVodDetailActivity.this.animateHeart(CommunityVodDetailActivity.this.mIvDoublePraise);
                                } else {
                                    CommunityVodDetailActivity.this.toggleLike(videoInfoVO.getVideoId(), videoInfoVO.isPraise());
                                }
                            }
                            CommunityVodDetailActivity.this.tapCount = 0;
                            break;
                        case GUIDE_GESTURE:
                            // Sent by showGuides 4 s after the gesture guide is made visible. This
                            // hides it again.
                            CommunityVodDetailActivity.this.mIvGestureGuide.setVisibility(View.GONE);
                            break;
                        case GUIDE_SLIDE:
                            CommunityVodDetailActivity.this.mIvSlideGuide.setVisibility(View.VISIBLE);
                            // A GIF plays twice before stopping. A drawable that is not a
                            // GifDrawable is never applied, so the view stays visible with no new
                            // image.
                            ImageLoader.getInstance().loadIntoTarget(CommunityVodDetailActivity.this, com.torbenia.wwdz.R.drawable.icon_community_slide_guide, new com.bumptech.glide.request.target.SimpleTarget() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                    applyGuide((Drawable) resource, transition);
                                }

                                public void applyGuide(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                    if (!PatchProxy.proxy(new Object[]{drawable, transition}, this, quickRedirect, false, 2299, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE).isSupported && (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable)) {
                                        com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) drawable;
                                        gifDrawable.setLoopCount(2);
                                        CommunityVodDetailActivity.this.mIvSlideGuide.setImageDrawable(drawable);
                                        gifDrawable.start();
                                    }
                                }
                            });
                            break;
                        case GUIDE_FOLLOW:
                            // Runs 5 s after initView through scheduleFollowGuide. The hint
                            // appears only if the follow button is still visible and the detail
                            // response supplied follow text.
                            if (CommunityVodDetailActivity.this.mTvFollow.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(CommunityVodDetailActivity.this.followGuideText)) {
                                int[] location = new int[2];
                                CommunityVodDetailActivity.this.mTvFollow.getLocationOnScreen(location);
                                int x = location[0];
                                int y = location[1];
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) CommunityVodDetailActivity.this.followGuideFl.getLayoutParams();
                                // Margins come from the button's on-screen position: 5 dp right of
                                // its left edge and directly below it. For a button at (600, 200)
                                // that is 60 px tall on a density-3 screen, the guide gets left
                                // margin 615 and top margin 260.
                                layoutParams.leftMargin = x + ScreenUtils2.dp2px(5.0f);
                                layoutParams.topMargin = y + CommunityVodDetailActivity.this.mTvFollow.getHeight();
                                CommunityVodDetailActivity.this.followGuideFl.setLayoutParams(layoutParams);
                                CommunityVodDetailActivity.this.followGuideTv.setText(CommunityVodDetailActivity.this.followGuideText);
                                CommunityVodDetailActivity.this.followGuideIv.setBackgroundResource(com.torbenia.wwdz.R.mipmap.detail_follow_guide);
                                CommunityVodDetailActivity.this.followGuideFl.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Posted by scheduleCoinTask 5 s after a detail response is parsed.
                    CommunityVodDetailActivity.this.claimCoinTask();
                }
            }
        }
    };
    private boolean sizeApplied = false;
    /**
     * Goods refresh cycle on the base class's mHandler. receiveEvent starts it 1 s after code 8010
     * and removes it on 8011, and onDestroy removes it too.
     */
    Runnable countdownRunnable = new Runnable() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2309, new Class[0], Void.TYPE).isSupported) {
                // Walk from 11: the runs that leave countdown at 10 through 1 call loadGoods and
                // repost themselves in 10 s. The run that reaches 0 removes any pending copy and
                // turns off looping in the goods view, which ends the cycle after roughly 100 s.
                CommunityVodDetailActivity.this.countdown--;
                if (CommunityVodDetailActivity.this.countdown == 0) {
                    if (CommunityVodDetailActivity.this.mHandler != null) {
                        CommunityVodDetailActivity.this.mHandler.removeCallbacks(CommunityVodDetailActivity.this.countdownRunnable);
                    }
                    if (CommunityVodDetailActivity.this.viewGoods != null) {
                        CommunityVodDetailActivity.this.viewGoods.setLoop(false);
                    }
                } else {
                    CommunityVodDetailActivity.this.loadGoods();
                    CommunityVodDetailActivity.this.mHandler.postDelayed(CommunityVodDetailActivity.this.countdownRunnable, 10000L);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return com.torbenia.wwdz.R.layout.layout_community_vod_detail;
    }

    /**
     * Dispatches EventBus messages by code. Code 8004 carries a Boolean and drives showGuides.
     * Codes 1003, 1004 and 8009 reload goods, and 8010 and 8011 start and stop countdownRunnable.
     * Only 6105 and 8024 reach the apply-success dialog, and every other code is ignored.
     */
    @Override
    public void receiveEvent(EventMessage eventMessage) {
        if (!PatchProxy.proxy(new Object[]{eventMessage}, this, changeQuickRedirect, false, 2256, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            int code = eventMessage.getCode();
            if (code != 6105) {
                if (code == 8004) {
                    if (!isDestroyed()) {
                        // The cast assumes the event data is a Boolean. The isDestroyed check
                        // keeps the guides from touching the views of a finished page.
                        showGuides(((Boolean) eventMessage.getData()).booleanValue());
                    }
                    return;
                }
                if (code != 8024) {
                    switch (code) {
                        case 1003:
                        case 1004:
                            loadGoods();
                            return;
                        default:
                            switch (code) {
                                case 8009:
                                    loadGoods();
                                    return;
                                case 8010:
                                    if (this.mHandler != null) {
                                        this.mHandler.postDelayed(this.countdownRunnable, 1000L);
                                        return;
                                    }
                                    return;
                                case 8011:
                                    if (this.mHandler != null) {
                                        this.mHandler.removeCallbacks(this.countdownRunnable);
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                    }
                }
            }
            // A new Handler, not uiHandler, delays the dialog by 200 ms, so the removal of
            // messages in onDestroy does not cover it.
            new Handler().postDelayed(() -> showApplySuccessDialog(), 200L);
        }
    }

    /**
     * Two-button dialog. The right button opens the appraisal record list through
     * openAppraiseRecords, and the left button dismisses the dialog.
     */
    private void showApplySuccessDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2269, new Class[0], Void.TYPE).isSupported) {
            CommonDialog dialog = CommonDialog.newInstance();
            dialog.setTitle("申请鉴别成功").setContent("鉴别师正在接单中，可在【我的-鉴别记录】中查看进度").setRightButtonText("查看鉴别记录").setLeftButtonText("我知道了").setRightClickListener(view -> openAppraiseRecords(view)).setLeftClickListener(view -> dismissDialog(dialog, view)).show(this);
        }
    }

    private void openAppraiseRecords(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2271, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Leaves the dialog open. Only the route jump happens here.
            WWDZRouterJump.toIdentifyRecordList(this);
        }
    }

    /**
     * Static, so the left-button lambda needs only the dialog instance. dismissAllowingStateLoss
     * does not throw if the activity state has already been saved.
     */
    private static void dismissDialog(CommonDialog commonDialog, View view) {
        if (!PatchProxy.proxy(new Object[]{commonDialog, view}, null, changeQuickRedirect, true, 2270, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
            commonDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * With show true, handles the flip animation and the share and gesture guides. With show
     * false, handles only the slide guide. Each guide except the flip is recorded in
     * PreferenceUtil when first shown, and is not shown again while that stored flag is set.
     */
    private void showGuides(boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2257, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (show) {
                // The flip runs once per activity instance, even on later events that pass true.
                if (!this.guidesShown) {
                    initFlipAnimators();
                    initCameraDistance();
                    flipCard();
                    this.guidesShown = true;
                }
                if (!PreferenceUtil.getInstance().getBooleanOrDefault("community_detail_guide_share_sp", false)) {
                    // When the appraiser report label is visible, the share guide is moved to 50
                    // dp from the right and 100 dp from the bottom. Otherwise it keeps its layout
                    // position.
                    if (this.tvAppriserReport.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mIvShareGuide.getLayoutParams();
                        layoutParams.rightMargin = ScreenUtils2.dp2px(50.0f);
                        layoutParams.bottomMargin = ScreenUtils2.dp2px(100.0f);
                        this.mIvShareGuide.setLayoutParams(layoutParams);
                    }
                    this.mIvShareGuide.setVisibility(View.VISIBLE);
                    PreferenceUtil.getInstance().putBoolean("community_detail_guide_share_sp", Boolean.valueOf(true));
                }
                // The gesture guide waits while the share guide is visible. So on the call that
                // first shows the share guide, the gesture guide is deferred to a later call.
                // The GUIDE_GESTURE message hides it 4 s after it appears.
                if (this.mIvShareGuide.getVisibility() != View.VISIBLE && !PreferenceUtil.getInstance().getBooleanOrDefault("community_detail_guide_gesture_sp", false)) {
                    // The hide message is sent before the GIF loads, so the 4 s run from this
                    // call, not from when the image appears.
                    this.uiHandler.sendEmptyMessageDelayed(GUIDE_GESTURE, 4000L);
                    this.mIvGestureGuide.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadIntoTarget(this, com.torbenia.wwdz.R.drawable.icon_community_gesture_guide, new com.bumptech.glide.request.target.SimpleTarget() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                            applyGuide((Drawable) resource, transition);
                        }

                        public void applyGuide(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            if (!PatchProxy.proxy(new Object[]{drawable, transition}, this, quickRedirect, false, 2300, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE).isSupported && (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable)) {
                                com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) drawable;
                                // The gesture GIF plays once. The view is made visible both here
                                // and above, so it shows even before the drawable arrives.
                                gifDrawable.setLoopCount(1);
                                CommunityVodDetailActivity.this.mIvGestureGuide.setImageDrawable(drawable);
                                gifDrawable.start();
                                CommunityVodDetailActivity.this.mIvGestureGuide.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    PreferenceUtil.getInstance().putBoolean("community_detail_guide_gesture_sp", Boolean.valueOf(true));
                }
            } else if (this.mIvGestureGuide.getVisibility() != View.VISIBLE && !PreferenceUtil.getInstance().getBooleanOrDefault("community_detail_guide_slide_sp", false)) {
                this.uiHandler.sendEmptyMessageDelayed(GUIDE_SLIDE, 800L);
                PreferenceUtil.getInstance().putBoolean("community_detail_guide_slide_sp", Boolean.valueOf(true));
            }
        }
    }

    /**
     * Inflates the out and in animator pair that flipCard plays. When the out animator starts, it
     * also makes mIvShareWx visible and runs the share_scale view animation on it.
     */
    @SuppressLint("ResourceType")
    private void initFlipAnimators() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2258, new Class[0], Void.TYPE).isSupported) {
            this.inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, com.torbenia.wwdz.R.anim.anim_in);
            this.outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, com.torbenia.wwdz.R.anim.anim_out);
            this.outAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onAnimationStart(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 2301, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationStart(animator);
                        CommunityVodDetailActivity.this.mIvShareWx.setVisibility(View.VISIBLE);
                        CommunityVodDetailActivity.this.mIvShareWx.startAnimation(AnimationUtils.loadAnimation(CommunityVodDetailActivity.this, com.torbenia.wwdz.R.anim.share_scale));
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 2302, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationEnd(animator);
                    }
                }
            });
            this.inAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, quickRedirect, false, 2303, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationEnd(animator);
                    }
                }
            });
        }
    }

    private void initCameraDistance() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2259, new Class[0], Void.TYPE).isSupported) {
            // A camera distance scaled by density keeps the perspective of the rotation animations
            // similar across screens. At density 3 this is 13500.
            float distance = getResources().getDisplayMetrics().density * 4500.0f;
            this.mIvVideoShare.setCameraDistance(distance);
            this.mIvShareWx.setCameraDistance(distance);
        }
    }

    /**
     * Requires initFlipAnimators to have run, because both animator fields are null until then;
     * showGuides calls the two methods in that order. The out animator targets mIvVideoShare and
     * the in animator targets mIvShareWx, and both start together.
     */
    public void flipCard() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2260, new Class[0], Void.TYPE).isSupported) {
            this.outAnimator.setTarget(this.mIvVideoShare);
            this.inAnimator.setTarget(this.mIvShareWx);
            this.outAnimator.start();
            this.inAnimator.start();
        }
    }

    /**
     * An empty or null title hides the topic label. Otherwise the label shows the title.
     */
    private void showTopic(String title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 2223, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(title)) {
                this.tvDetailTopic.setText(title);
                this.tvDetailTopic.setVisibility(View.VISIBLE);
                return;
            }
            this.tvDetailTopic.setVisibility(View.GONE);
        }
    }

    /**
     * Handles player event codes by their effect. -2301, 2103 and 2104 only show a toast. 2003
     * hides the cover, re-enables mRlVideo (which initView disabled) and starts the controller.
     * 2005 records progress. 2006 shows the cover and restarts playback with a new view report, so
     * the video repeats.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{txVodPlayer, new Integer(event), bundle}, this, changeQuickRedirect, false, 2202, new Class[]{TXVodPlayer.class, Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            switch (event) {
                case -2301:
                    ToastUtils.show("网络断连，请检查网络");
                    return;
                case 2003:
                    setCoverVisible(false);
                    if (this.mRlVideo != null) {
                        this.mRlVideo.setEnabled(true);
                    }
                    this.playerController.onPlayStart();
                    Log.e(LuckyBagView.class.getSimpleName(), "isPlayed = " + this.luckyBagShown);
                    return;
                case 2005:
                    // Suppose progress is 6 for a video not yet listed while the list holds two
                    // ids: the id is added. Once three ids are held, no further id is added.
                    int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                    if (playedVideoIds.size() < 3 && !playedVideoIds.contains(this.videoId) && progress >= 5) {
                        playedVideoIds.add(this.videoId);
                        return;
                    }
                    return;
                case 2006:
                    setCoverVisible(true);
                    playAndReport();
                    return;
                case 2103:
                case 2104:
                    ToastUtils.show("当前网速不佳");
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * A null cover view is skipped in both branches.
     */
    private void setCoverVisible(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2203, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (visible) {
                if (this.mIvVideoCover != null) {
                    this.mIvVideoCover.setVisibility(View.VISIBLE);
                }
            } else if (this.mIvVideoCover != null) {
                this.mIvVideoCover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the play report and ignores the reply. topicId is added only after a detail response
     * has set it. Both setupVideo paths run before the detail's topic is read, so their first
     * report goes out without it.
     */
    private void reportView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2204, new Class[0], Void.TYPE).isSupported) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("videoId", this.videoId);
            if (!TextUtils.isEmpty(this.topicId)) {
                hashMap.put("topicId", this.topicId);
            }
            HttpClient.getInstance().post(ApiUrls.VIDEO_PLAY_REPORT, hashMap, new ResponseCallback() {
                @Override
                public void onSuccess(Response response) {
                }
            });
        }
    }

    /**
     * Called on the 2006 player event: the same URL plays again and another view is reported.
     */
    private void playAndReport() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2205, new Class[0], Void.TYPE).isSupported) {
            startPlay();
            reportView();
        }
    }

    /**
     * The listener is detached before stopping, so later player events no longer reach this
     * activity. Setting playerStarted to false makes the next single tap go through startPlay.
     */
    public void stopPlay(boolean clearLastFrame) {
        if (!PatchProxy.proxy(new Object[]{new Byte(clearLastFrame ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2206, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.player != null) {
            this.player.setVodListener(null);
            this.player.stopPlay(clearLastFrame);
            this.playerStarted = false;
        }
    }

    /**
     * A nonzero return from TXVodPlayer.startPlay closes the page after stopping the player. On
     * success the video view is made visible. The player must already exist: initView calls
     * setVideoView before any path that can reach this method.
     */
    private void startPlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2207, new Class[0], Void.TYPE).isSupported) {
            if (this.player.startPlay(this.videoUrl) != 0) {
                stopPlay(true);
                finish();
            } else {
                this.playerStarted = true;
                if (this.mVideoView != null) {
                    this.mVideoView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The parameter is named hidden: true hides the start button and false shows it, and a null
     * button is skipped.
     */
    private void setStartButtonVisible(boolean hidden) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2208, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (hidden) {
                if (this.mIvVideoStart != null) {
                    this.mIvVideoStart.setVisibility(View.GONE);
                }
            } else if (this.mIvVideoStart != null) {
                this.mIvVideoStart.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resumes both the player and the seek-bar controller. Called from single taps, from the
     * scroll listener and from onResume.
     */
    private void resumePlayback() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2209, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null) {
                this.player.resume();
            }
            this.playerController.resume();
        }
    }

    /**
     * The player is paused only while it is playing, but the controller is always paused. Calling
     * this twice is therefore harmless.
     */
    private void pausePlayback() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2210, new Class[0], Void.TYPE).isSupported) {
            if (this.player != null && this.player.isPlaying()) {
                this.player.pause();
            }
            this.playerController.pause();
        }
    }

    /**
     * Defers to the base class unless the proxy supplies a result.
     */
    @Override
    public String getRouteUrl(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 2211, new Class[]{Intent.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return super.getRouteUrl(intent);
    }

    @Override
    public void onReturnFromBackground(boolean fromBackground) {
        // Runs only after a detail with video info has arrived.
        if (!PatchProxy.proxy(new Object[]{new Byte(fromBackground ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2212, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.videoDetail != null && this.videoDetail.getVideoInfoVO() != null) {
            // With fromBackground false and a visible, unclaimed lucky bag, the timer is rebuilt
            // from the video duration times 1000 (a duration of 15 gives 15000), the status icon
            // is hidden and the plain bag icon is shown before the timer restarts. This branch
            // assumes the detail has a red packet, which a visible bag implies.
            if (!fromBackground && this.luckyBagView.getVisibility() == View.VISIBLE && !this.videoDetail.getRedPacketVO().isReceive()) {
                Log.e(CommunityVodDetailActivity.class.getSimpleName(), "duration = " + this.videoDetail.getVideoInfoVO().getDuration());
                this.luckyBagView.setDuration(this.videoDetail.getVideoInfoVO().getDuration() * 1000);
                this.ivLuckyBagStatus.setVisibility(View.GONE);
                this.ivLuckyBag.setImageResource(com.torbenia.wwdz.R.drawable.icon_lucky_bag);
                this.luckyBagView.start2();
            }
            // Returning from the background restarts the timer only if it had not already
            // finished.
            if (fromBackground && !this.luckyBagView.isFinished()) {
                this.luckyBagView.start2();
            }
        }
    }

    @Override
    public int isEnableSwipeBack() {
        return 0; // swipe-back on (any value but -1; 0 is the base default)
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initToolBar() {
        // The toolbar hook is used only to keep the screen on.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2213, new Class[0], Void.TYPE).isSupported) {
            keepScreenOn();
        }
    }

    @Override
    public void initView() {
        // Call order matters here. setVideoView creates the player before loadVideoDetail, or the
        // temp model from the intent, can reach setupVideo and startPlay.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2214, new Class[0], Void.TYPE).isSupported) {
            // Stays disabled until onPlayEvent receives 2003.
            this.mRlVideo.setEnabled(false);
            showWifiTipIfNeeded();
            Bundle extras = getIntent().getExtras();
            // Without extras there is no videoId, so the page closes at once.
            if (extras == null) {
                finish();
                return;
            }
            this.videoId = extras.getString("videoId");
            this.videoUserId = extras.getString("videoUserId");
            this.fromValue = extras.getString("from", "");
            this.videoType = extras.getString("type", "0");
            // For type "1" the extras are handed to the other detail route. finish() only
            // schedules the close, so the setup below still runs for this instance.
            if (this.videoType.equals("1")) {
                BusinessRouter.openCommunityDetail(this, extras, 1);
                finish();
            }
            // Only type "2" videos offer the apply-appraisal button. The same type also switches
            // the report icon, the go-shop text and the target of openUserPage.
            if (this.videoType.equals("2")) {
                this.tvApplyApprise.setVisibility(View.VISIBLE);
            } else {
                this.tvApplyApprise.setVisibility(View.GONE);
            }
            // Avatar options: the default head is used both as placeholder and as error image,
            // decoded at 50 dp square with no animation and passed through BorderTransformation.
            this.headOptions = ImageOptions.create(this, com.torbenia.wwdz.R.mipmap.icon_live_default_head, com.torbenia.wwdz.R.mipmap.icon_live_default_head).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate().override(ScreenUtils2.dp2px(50.0f), ScreenUtils2.dp2px(50.0f)).transform(new com.bumptech.glide.load.Transformation[]{new BorderTransformation(0, -1)});
            this.commentHelper = new CommentDataHelper();
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.commentAdapter = new CommunityVideoDetailCommentAdapter(this, this.commentHelper, this);
            this.commentAdapter.setNoMore(null);
            this.recyclerView.setAdapter(this.commentAdapter);
            this.mSrl.setOnRefreshListener(this);
            // The adapter forwards praise, reply, long-press and scroll requests from comment rows
            // to the methods of this activity.
            this.commentAdapter.setListener(new CommunityVideoDetailCommentAdapter.CommentActionListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onPraiseClicked(boolean liked, int commentId, CommentModel.DataListBean dataListBean, int position) {
                    if (!PatchProxy.proxy(new Object[]{new Byte(liked ? (byte) 1 : (byte) 0), new Integer(commentId), dataListBean, new Integer(position)}, this, quickRedirect, false, 2312, new Class[]{Boolean.TYPE, Integer.TYPE, CommentModel.DataListBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        CommunityVodDetailActivity.this.toggleCommentLike(commentId, liked, dataListBean, position);
                    }
                }

                @Override
                public void onReplyClicked(int parentId, int position, String replyName, String extra) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(parentId), new Integer(position), replyName, extra}, this, quickRedirect, false, 2313, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                        // Type 1 tells the input dialog, and later sendComment, that this is a
                        // reply to parentId rather than a top-level comment.
                        CommunityVodDetailActivity.this.showInputDialog(1, parentId, position, replyName, extra);
                    }
                }

                @Override
                public void onCommentLongClicked(boolean isReply, CommentModel.DataListBean dataListBean, int position) {
                    // Long press requires a logged-in user. The dialog is built with videoUserId,
                    // the reply flag and the pressed comment, and its actions come back through
                    // the listener below.
                    if (!PatchProxy.proxy(new Object[]{new Byte(isReply ? (byte) 1 : (byte) 0), dataListBean, new Integer(position)}, this, quickRedirect, false, 2314, new Class[]{Boolean.TYPE, CommentModel.DataListBean.class, Integer.TYPE}, Void.TYPE).isSupported && AccountUtil.checkLogin()) {
                        CommentLongClickDialog longClickDialog = CommentLongClickDialog.newInstance(CommunityVodDetailActivity.this.videoUserId, isReply, dataListBean);
                        FragmentTransaction beginTransaction = CommunityVodDetailActivity.this.getFragmentManager().beginTransaction();
                        longClickDialog.setListener(new CommentLongClickDialog.CommentActionListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onStickResult(boolean removeWithChildren, CommentModel.DataListBean bean) {
                                // Removes the pressed comment after the dialog reports it. With
                                // removeWithChildren, rows from the pressed position through its
                                // children and its expand row are removed from the end backwards,
                                // so earlier indices stay valid: position 4 with 2 children and an
                                // expand row gives endPosition 7 and removes rows 7, 6, 5 and 4.
                                if (!PatchProxy.proxy(new Object[]{new Byte(removeWithChildren ? (byte) 1 : (byte) 0), bean}, this, quickRedirect, false, 2316, new Class[]{Boolean.TYPE, CommentModel.DataListBean.class}, Void.TYPE).isSupported) {
                                    List data = CommunityVodDetailActivity.this.commentAdapter.getAllData();
                                    int endPosition = 0;
                                    if (removeWithChildren) {
                                        int startPosition = position;
                                        // If the comment id is not found, endPosition stays 0, so
                                        // nothing is removed unless the pressed position is 0. An
                                        // empty list skips removal entirely.
                                        if (data != null && data.size() > 0) {
                                            for (int index = 0; index < data.size(); index++) {
                                                CommentModel.DataListBean item = (CommentModel.DataListBean) data.get(index);
                                                if (bean.getCommentId() == item.getCommentId()) {
                                                    endPosition = position + item.getChildCount() + (item.isHasExpand() ? 1 : 0);
                                                    break;
                                                }
                                            }
                                            if (endPosition >= startPosition) {
                                                for (; endPosition >= startPosition; endPosition--) {
                                                    CommunityVodDetailActivity.this.commentAdapter.remove(endPosition);
                                                }
                                                CommunityVodDetailActivity.this.commentHelper.onCommentRemoved(bean.getParentId());
                                            }
                                            return;
                                        }
                                    } else {
                                        // A single reply is removed by object. The helper then
                                        // gets the list and the reply, and the pressed row is
                                        // redrawn.
                                        CommunityVodDetailActivity.this.commentAdapter.remove(bean);
                                        CommunityVodDetailActivity.this.commentHelper.onReplyRemoved(data, bean);
                                        CommunityVodDetailActivity.this.commentAdapter.notifyItemChanged(position);
                                    }
                                }
                            }

                            @Override
                            public void onTopCommentClicked(CommentModel.DataListBean bean) {
                                if (!PatchProxy.proxy(new Object[]{bean}, this, quickRedirect, false, 2317, new Class[]{CommentModel.DataListBean.class}, Void.TYPE).isSupported) {
                                    // The dialog instance is passed along so stickComment can
                                    // dismiss it after the server confirms.
                                    CommunityVodDetailActivity.this.stickComment(longClickDialog, bean);
                                }
                            }

                            @Override
                            public void onComplainClicked(CommentModel.DataListBean bean) {
                                if (!PatchProxy.proxy(new Object[]{bean}, this, quickRedirect, false, 2318, new Class[]{CommentModel.DataListBean.class}, Void.TYPE).isSupported) {
                                    // The complaint dialog receives the comment that was
                                    // long-pressed, through the outer listener's dataListBean, and
                                    // is added in its own transaction.
                                    ComplainCommentDialog complainDialog = ComplainCommentDialog.newInstance(CommunityVodDetailActivity.this.videoUserId, dataListBean);
                                    FragmentTransaction complainTransaction = CommunityVodDetailActivity.this.getFragmentManager().beginTransaction();
                                    complainTransaction.add(complainDialog, "ComplainCommentDialog");
                                    complainTransaction.commitAllowingStateLoss();
                                }
                            }
                        });
                        beginTransaction.add(longClickDialog, "CommentLongClickDialog");
                        beginTransaction.commitAllowingStateLoss();
                    }
                }

                @Override
                public void onScrollRequested(int offset) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(offset)}, this, quickRedirect, false, 2315, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        // Both the fling and smoothScrollBy act on the outer mNsvView with the
                        // same offset.
                        CommunityVodDetailActivity.this.mNsvView.fling(offset);
                        CommunityVodDetailActivity.this.mNsvView.smoothScrollBy(0, offset);
                    }
                }
            });
            // Hidden until a comment or goods response shows that the list is empty.
            this.mEmptyComment.setVisibility(View.GONE);
            initScrollListener();
            setVideoView();
            // The detail, the first comment page and both hint requests load in parallel. Their
            // callbacks only check isDestroyed, not each other's results.
            loadVideoDetail();
            loadComments(true, false);
            loadCommentHints();
            // A model passed by the opening page lets the video size, cover and URL start before
            // the detail reply. setupVideo sets sizeApplied, so the detail response does not lay
            // out or start the video again.
            CommentReommendVideoTempModel tempModel = (CommentReommendVideoTempModel) getIntent().getSerializableExtra("detailVideoModel");
            if (tempModel != null) {
                setupVideo((double) tempModel.videoHeight, (double) tempModel.videoWidth, tempModel.videoURL, tempModel.coverURL);
            }
            this.luckyBagAbleDialog = new LuckyBagAbleDialog(this);
            this.luckyBagDisableDialog = new LuckyBagDisableDialog(this);
            // When the lucky bag view calls this listener, the status icon switches to the
            // claimable image and a shaking GIF replaces the bag icon.
            this.luckyBagView.setOnListener(() -> showLuckyBagAble());
            this.luckyBagView.setOnClickListener(view -> onLuckyBagClick(view));
            loadCommentHint();
            // Queues the follow hint 5 s from now through uiHandler.
            scheduleFollowGuide();
        }
    }

    /**
     * Loaded with Glide as a GIF into ivLuckyBag. onDialogDismissed and onReturnFromBackground
     * later put the static icon back.
     */
    private void showLuckyBagAble() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2274, new Class[0], Void.TYPE).isSupported) {
            this.ivLuckyBagStatus.setVisibility(View.VISIBLE);
            this.ivLuckyBagStatus.setImageResource(com.torbenia.wwdz.R.drawable.icon_lucky_bag_able);
            Glide.with(this).asGif().load(Integer.valueOf(com.torbenia.wwdz.R.drawable.icon_lucky_bag_shake)).into(this.ivLuckyBag);
        }
    }

    private void onLuckyBagClick(View view) {
        // Claims the packet only when it exists, has not been received and the view's timer has
        // finished. Before the timer finishes, a click only shows a toast. Clicks before the
        // detail arrives do nothing.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2273, new Class[]{View.class}, Void.TYPE).isSupported && this.videoDetail != null) {
            CommunityVideoDetailModel.RedPacketVO redPacketVO = this.videoDetail.getRedPacketVO();
            if (redPacketVO != null && !redPacketVO.isReceive()) {
                if (this.luckyBagView.isFinished()) {
                    requestRedPacket(redPacketVO.getRedPacketId());
                } else {
                    ToastUtil.show("看完视频领红包，分享还能翻倍！");
                }
            }
        }
    }

    private void scheduleFollowGuide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2215, new Class[0], Void.TYPE).isSupported) {
            this.uiHandler.sendEmptyMessageDelayed(GUIDE_FOLLOW, 5000L);
        }
    }

    private void showWifiTipIfNeeded() {
        // Shows the toast only off Wi-Fi and only once per process, then clears the static flag.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2216, new Class[0], Void.TYPE).isSupported && !NetworkUtil.isWifiConnected(this) && showWifiTip) {
            ToastUtil.show("当前非wifi环境，请注意流量消耗");
            showWifiTip = false;
        }
    }

    /**
     * The whole listener setup sits in a try block, and an exception is only printed.
     */
    private void initScrollListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2217, new Class[0], Void.TYPE).isSupported) {
            try {
                this.mNsvView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollYNew, int oldScrollX, int oldScrollY) {
                        boolean videoOutOfView;
                        if (!PatchProxy.proxy(new Object[]{nestedScrollView, new Integer(scrollX), new Integer(scrollYNew), new Integer(oldScrollX), new Integer(oldScrollY)}, this, quickRedirect, false, 2319, new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            // Loads the next page only when the offset equals the exact bottom.
                            // With a 3000 px content child and an 1800 px viewport, that offset is
                            // 1200. hasMoreComments is false until a full page has arrived.
                            if (CommunityVodDetailActivity.this.hasMoreComments && scrollYNew == CommunityVodDetailActivity.this.mNsvView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
                                CommunityVodDetailActivity.this.loadNextPage();
                            }
                            CommunityVodDetailActivity.this.scrollY = scrollYNew;
                            // Offset 0 restores the transparent title bar style over the video and
                            // hides the praise and share shortcuts.
                            if (scrollYNew == 0) {
                                if (CommunityVodDetailActivity.this.titleBarOpaque) {
                                    CommunityVodDetailActivity.this.titleBarOpaque = false;
                                    CommunityVodDetailActivity.this.mIvPraise.setVisibility(View.GONE);
                                    CommunityVodDetailActivity.this.mTvPraise.setVisibility(View.GONE);
                                    CommunityVodDetailActivity.this.mIvShare.setVisibility(View.GONE);
                                    CommunityVodDetailActivity.this.mTvShare.setVisibility(View.GONE);
                                    CommunityVodDetailActivity.this.mLlTitleBar.setBackgroundColor(CommunityVodDetailActivity.this.getResources().getColor(com.torbenia.wwdz.R.color.transparent));
                                    CommunityVodDetailActivity.this.llUserInfo.setBackgroundResource(com.torbenia.wwdz.R.drawable.bg_community_video_user_info);
                                    CommunityVodDetailActivity.this.ivBack.setImageResource(com.torbenia.wwdz.R.drawable.jz_back_normal);
                                    CommunityVodDetailActivity.this.tvNickName.setTextColor(CommunityVodDetailActivity.this.getResources().getColor(com.torbenia.wwdz.R.color.white));
                                }
                                videoOutOfView = false;
                            } else {
                                // The video counts as scrolled away once the offset passes the
                                // video block height minus the title bar height. For 1600 - 150 =
                                // 1450, offset 1451 pauses it. The first such offset becomes
                                // anchorScrollY and is never overwritten.
                                if (CommunityVodDetailActivity.this.mRlVideo != null && CommunityVodDetailActivity.this.mLlTitleBar != null && scrollYNew > CommunityVodDetailActivity.this.mRlVideo.getHeight() - CommunityVodDetailActivity.this.mLlTitleBar.getHeight()) {
                                    if (CommunityVodDetailActivity.this.anchorScrollY == -1) {
                                        CommunityVodDetailActivity.this.anchorScrollY = scrollYNew;
                                    }
                                    videoOutOfView = true;
                                } else {
                                    videoOutOfView = false;
                                }
                                // Any nonzero offset switches once to the opaque style. The praise
                                // and share labels show only when bindCounts left text in them; 8
                                // and 0 are View.GONE and View.VISIBLE.
                                if (!CommunityVodDetailActivity.this.titleBarOpaque) {
                                    CommunityVodDetailActivity.this.titleBarOpaque = true;
                                    if (CommunityVodDetailActivity.this.mLlTitleBar != null) {
                                        CommunityVodDetailActivity.this.mLlTitleBar.setBackgroundColor(CommunityVodDetailActivity.this.getResources().getColor(com.torbenia.wwdz.R.color.white));
                                    }
                                    CommunityVodDetailActivity.this.mIvPraise.setVisibility(View.VISIBLE);
                                    CommunityVodDetailActivity.this.mTvPraise.setVisibility(TextUtils.isEmpty(CommunityVodDetailActivity.this.mTvPraise.getText()) ? 8 : 0);
                                    CommunityVodDetailActivity.this.mIvShare.setVisibility(View.VISIBLE);
                                    CommunityVodDetailActivity.this.mTvShare.setVisibility(TextUtils.isEmpty(CommunityVodDetailActivity.this.mTvShare.getText()) ? 8 : 0);
                                    CommunityVodDetailActivity.this.llUserInfo.setBackgroundResource(com.torbenia.wwdz.R.color.transparent);
                                    CommunityVodDetailActivity.this.ivBack.setImageResource(com.torbenia.wwdz.R.drawable.btn_back_jverification);
                                    CommunityVodDetailActivity.this.tvNickName.setTextColor(CommunityVodDetailActivity.this.getResources().getColor(com.torbenia.wwdz.R.color.color_0F0F0F));
                                }
                            }
                            // Unless a tap paused the video, scrolling away pauses it and shows
                            // the start button, and scrolling back resumes it and hides the
                            // button. The resume call runs on every scroll event inside the video
                            // area.
                            if (!CommunityVodDetailActivity.this.pausedByScroll) {
                                if (videoOutOfView) {
                                    CommunityVodDetailActivity.this.pausePlayback();
                                    if (CommunityVodDetailActivity.this.mIvVideoStart.getVisibility() != View.VISIBLE) {
                                        CommunityVodDetailActivity.this.mIvVideoStart.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                }
                                CommunityVodDetailActivity.this.resumePlayback();
                                CommunityVodDetailActivity.this.pausedByScroll = false;
                                if (CommunityVodDetailActivity.this.mIvVideoStart.getVisibility() == View.VISIBLE) {
                                    CommunityVodDetailActivity.this.mIvVideoStart.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showInputDialog(int type, int parentId, int position, String replyName, String extra) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(parentId), new Integer(position), replyName, extra}, this, changeQuickRedirect, false, 2218, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            // A new dialog is built for every call, and the previous reference is overwritten.
            // Type 0 comments on the video with parentId set to the video id, and type 1 replies
            // to a comment.
            this.inputDialog = new CommentInputDialog(this, this.hintMap, position, com.torbenia.wwdz.R.style.BottomEnterDialogStyle);
            this.inputDialog.setOnTextSendListener(this);
            this.inputDialog.setHint(this.commentHint);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = this.inputDialog.getWindow().getAttributes();
            this.inputDialog.setReplyInfo(type, parentId, replyName, extra);
            this.inputDialog.setQuickWords(this.commentHints);
            // The width is set to the display width so the bottom dialog spans the screen.
            attributes.width = defaultDisplay.getWidth();
            this.inputDialog.getWindow().setAttributes(attributes);
            this.inputDialog.setCancelable(true);
            // The keyboard opens together with the dialog.
            this.inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            this.inputDialog.show();
        }
    }

    /**
     * The animation plays on imageView, but its listener shows and hides mIvDoublePraise, so every
     * caller passes that view.
     */
    public void animateHeart(ImageView imageView) {
        if (!PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 2219, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, com.torbenia.wwdz.R.anim.community_praise);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 2320, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        CommunityVodDetailActivity.this.mIvDoublePraise.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, quickRedirect, false, 2321, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        CommunityVodDetailActivity.this.mIvDoublePraise.setVisibility(View.GONE);
                    }
                }
            });
            imageView.startAnimation(loadAnimation);
        }
    }

    private void bindUserInfo(String avatar, String nick, boolean followed, boolean myVideo, boolean praised) {
        if (!PatchProxy.proxy(new Object[]{avatar, nick, new Byte(followed ? (byte) 1 : (byte) 0), new Byte(myVideo ? (byte) 1 : (byte) 0), new Byte(praised ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2220, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Without a live room, a margin view replaces the live head and the action column gets
            // 10 dp of right padding. With a live room, the head view shows, gets 2 dp of padding
            // and opens the room when clicked.
            if (this.videoDetail == null || this.videoDetail.getLiveRoomVO() == null) {
                this.viewMargin.setVisibility(View.VISIBLE);
                this.mLiveView.setVisibility(View.GONE);
                this.mViewAction.setPadding(0, 0, ScreenUtils2.dp2px(this, 10.0f), 0);
            } else {
                this.viewMargin.setVisibility(View.GONE);
                this.mLiveView.setVisibility(View.VISIBLE);
                this.mViewAction.setPadding(0, 0, ScreenUtils2.dp2px(this, 2.0f), 0);
                this.liveDetailHeadView.setData("", avatar + "?imageView2/1/w/400/h/400", "");
                this.liveDetailHeadView.setOnHeaderClickListener(view -> onLiveHeaderClick(view));
            }
            // The header and the live head view both get the same query suffix on the avatar URL.
            ImageLoader.getInstance().loadImage(this, avatar + "?imageView2/1/w/400/h/400", this.mIvHeader, this.headOptions);
            if (!TextUtils.isEmpty(nick)) {
                // Nicknames longer than seven characters are cut to seven plus "...". A
                // 10-character nick shows its first 7 characters and the ellipsis, and a
                // 7-character nick is shown unchanged.
                this.tvNickName.setText(nick.substring(0, Math.min(7, nick.length())) + (nick.length() > 7 ? "..." : ""));
            }
            if (TextUtils.equals(this.videoType, "2")) {
                this.mTextGoShop.setText(com.torbenia.wwdz.R.string.community_see_home_page);
            } else {
                this.mTextGoShop.setText(com.torbenia.wwdz.R.string.community_go_shop);
            }
            // The follow button hides for authors the viewer already follows and for the viewer's
            // own video.
            this.mTvFollow.setVisibility((followed || myVideo) ? 8 : 0);
            setPraiseSelected(praised);
        }
    }

    private void onLiveHeaderClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2272, new Class[]{View.class}, Void.TYPE).isSupported) {
            // videoDetail is read without a null check. The listener is set only in bindUserInfo
            // after a detail with a live room has been bound.
            if (this.videoDetail.getLiveRoomVO() != null) {
                openLiveRoom();
            }
        }
    }

    /**
     * Keeps the header praise icon and the title bar praise icon in the same selected state.
     */
    private void setPraiseSelected(boolean selected) {
        if (!PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2221, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.mIvPraiseUser.setSelected(selected);
            this.mIvPraise.setSelected(selected);
        }
    }

    /**
     * Butter Knife sends every listed id here. Ids that are not handled fall to the default
     * branch.
     */
    @OnClick({R.id.edt_comment, R.id.iv_content_comment, R.id.tv_send_comment, R.id.iv_apprise_report, R.id.iv_back, R.id.iv_praise_user, R.id.ll_praise, R.id.iv_share_video, R.id.iv_share_wx_video, R.id.ll_share, R.id.ll_user_info, R.id.ll_video, R.id.tv_apply_apprise, R.id.tv_detail_topic, R.id.tv_go_shop, R.id.tv_shop_name, R.id.tv_live_follow, R.id.tvFollow})
    public void onViewClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2222, new Class[]{View.class}, Void.TYPE).isSupported) {
            switch (view.getId()) {
                case com.torbenia.wwdz.R.id.edt_comment:
                case com.torbenia.wwdz.R.id.iv_content_comment:
                case com.torbenia.wwdz.R.id.tv_send_comment:
                    // A top-level comment on the video. It needs a logged-in user and a loaded
                    // detail for the video id used as the parent.
                    if (AccountUtil.checkLogin() && this.videoDetail != null && this.videoDetail.getVideoInfoVO() != null) {
                        showInputDialog(0, this.videoDetail.getVideoInfoVO().getVideoId(), 0, "", "");
                        return;
                    }
                    return;
                case com.torbenia.wwdz.R.id.iv_apprise_report:
                    // Fast clicks and logged-out users are ignored. videoType is parsed as an int
                    // for the report dialog, so it must hold a number on this path.
                    if (ClickFilter.isFastClick() || !AccountUtil.checkLogin()) {
                        return;
                    }
                    if (this.appraisalId > 0) {
                        AppraiseReportDialog reportDialog = AppraiseReportDialog.createWithType(String.valueOf(this.appraisalId), Integer.valueOf(this.videoType).intValue());
                        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
                        beginTransaction.add(reportDialog, "CommunityAppraiseReportDialog");
                        beginTransaction.commitAllowingStateLoss();
                        return;
                    }
                    return;
                case com.torbenia.wwdz.R.id.iv_back:
                    finish();
                    return;
                case com.torbenia.wwdz.R.id.iv_praise_user:
                case com.torbenia.wwdz.R.id.ll_praise:
                    if (this.videoDetail == null || this.videoDetail.getVideoInfoVO() == null) {
                        return;
                    }
                    toggleLike(this.videoDetail.getVideoInfoVO().getVideoId(), this.videoDetail.getVideoInfoVO().isPraise());
                    return;
                case com.torbenia.wwdz.R.id.iv_share_video:
                case com.torbenia.wwdz.R.id.iv_share_wx_video:
                    // The share icons also dismiss the share guide, but the ll_share entry does
                    // not.
                    showShareDialog();
                    this.mIvShareGuide.setVisibility(View.GONE);
                    return;
                case com.torbenia.wwdz.R.id.ll_share:
                    showShareDialog();
                    return;
                case com.torbenia.wwdz.R.id.ll_user_info:
                    openUserPage();
                    return;
                case com.torbenia.wwdz.R.id.ll_video:
                    // The tap is counted and resolved 200 ms later by uiHandler as a single or
                    // double tap.
                    onVideoTap();
                    return;
                case com.torbenia.wwdz.R.id.tv_apply_apprise:
                    applyAppraise();
                    return;
                case com.torbenia.wwdz.R.id.tv_detail_topic:
                    if (!TextUtils.isEmpty(this.topicUrl)) {
                        BusinessRouter.openUrl(this, this.topicUrl);
                        return;
                    }
                    return;
                case com.torbenia.wwdz.R.id.tv_go_shop:
                case com.torbenia.wwdz.R.id.tv_shop_name:
                    openUserPage();
                    return;
                case com.torbenia.wwdz.R.id.tv_live_follow:
                case com.torbenia.wwdz.R.id.tvFollow:
                    // Both follow buttons follow the video author. followUser also hides the
                    // follow guide.
                    followUser(this.videoUserId);
                    return;
                default:
                    return;
            }
        }
    }

    private void showShareDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2224, new Class[0], Void.TYPE).isSupported) {
            // The isDestroyed check applies only on API 17 and above, where that method exists.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed()) && AccountUtil.checkLogin() && this.videoDetail != null) {
                // Sets the type on the shared videoDetail before handing it to the dialog, so the
                // change stays on the model after the dialog closes.
                this.videoDetail.setType(CommunityShareDialog.liveType);
                CommunityShareDialog shareDialog = CommunityShareDialog.newInstance(this.videoDetail);
                shareDialog.setShareListener(new CommunityShareDialog.ShareFinishListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onShareFinished() {
                        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2322, new Class[0], Void.TYPE).isSupported && !TextUtils.isEmpty(CommunityVodDetailActivity.this.videoId)) {
                            // After a share the counts are refreshed with likeState -1, which also
                            // posts a like event carrying -1.
                            CommunityVodDetailActivity.this.refreshInteractive(CommunityVodDetailActivity.this.videoId, -1);
                        }
                    }
                });
                FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
                beginTransaction.add(shareDialog, "CommunityShareDialog");
                beginTransaction.commitAllowingStateLoss();
            }
        }
    }

    private void onVideoTap() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2225, new Class[0], Void.TYPE).isSupported) {
            // Every tap also sends its own delayed message; only the first message to run after a
            // burst sees the full count.
            this.tapCount++;
            this.uiHandler.sendEmptyMessageDelayed(1, 200L);
        }
    }

    public void setVideoView() {
        // The player and the call listener are created only once, but a new VideoPlayerController
        // is built on each call. With auto-play on, startPlay begins playback as soon as the
        // source is ready.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2226, new Class[0], Void.TYPE).isSupported) {
            if (this.player == null) {
                this.player = new TXVodPlayer(this);
            }
            this.player.setVodListener(this);
            this.player.setConfig(this.playConfig);
            this.player.setAutoPlay(true);
            this.player.setPlayerView(this.mVideoView);
            this.playerController = new VideoPlayerController(this);
            this.playerController.setSeekBar(this.mProgress);
            this.playerController.setTXVodPlayer(this.player);
            // The listener is registered with the TelephonyManager of the application context.
            // onDestroy removes it with LISTEN_NONE.
            if (this.phoneStateListener == null) {
                this.phoneStateListener = new CallStateListener(this.player);
            }
            ((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void openUserPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2227, new Class[0], Void.TYPE).isSupported && this.videoDetail != null) {
            // Type "2" videos open the author's user home and other types open the shop home. Each
            // needs the matching part of the detail and a logged-in user.
            if (TextUtils.equals(this.videoType, "2")) {
                if (this.videoDetail.getUserInfoVO() == null) {
                    return;
                }
                if (AccountUtil.checkLogin()) {
                    BusinessRouter.openUrl(this, AppConfig.getUserHomeUrl(String.valueOf(this.videoDetail.getUserInfoVO().getUserId())));
                }
            } else {
                if (this.videoDetail.getShopInfoVO() == null) {
                    return;
                }
                if (AccountUtil.checkLogin()) {
                    BusinessRouter.openUrl(this, AppConfig.getShopHomeUrl(String.valueOf(this.videoDetail.getShopInfoVO().getShopId()), 1, true));
                }
            }
        }
    }

    private void openLiveRoom() {
        // Assumes videoDetail and its live room are present. onLiveHeaderClick checks for the room
        // before calling.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2228, new Class[0], Void.TYPE).isSupported && AccountUtil.checkLogin()) {
            CommunityVideoDetailModel.LiveRoomVOBean liveRoomVO = this.videoDetail.getLiveRoomVO();
            openLive(this, liveRoomVO.getRoomId(), liveRoomVO.getLiveingFlag(), liveRoomVO.getRoomType());
        }
    }

    private void requestRedPacket(String packetId) {
        // An empty id only shows a toast. A non-empty id is sent both in the query string and in
        // the body.
        if (!PatchProxy.proxy(new Object[]{packetId}, this, changeQuickRedirect, false, 2229, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(packetId)) {
                ToastUtil.show("红包为空");
                return;
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("packetId", packetId);
            HttpClient.getInstance().post(ApiUrls.RED_PACKET_RECEIVE + "?packetId=" + packetId, hashMap, new ResponseCallback<ResponseData<Integer>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Integer>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2323, new Class[]{Response.class}, Void.TYPE).isSupported && response != null) {
                        try {
                            ResponseData<Integer> body = response.body();
                            if (body != null && body.getCode() == 1001) {
                                Integer amount = body.getData();
                                if (amount != null) {
                                    // The amount is divided by 100 for the dialog, so 150 shows as
                                    // 1.5 and 100 as 1.0. A zero or negative amount only shows a
                                    // toast.
                                    double parseDouble = Double.parseDouble(amount.toString());
                                    if (parseDouble > 0.0d && CommunityVodDetailActivity.this.luckyBagAbleDialog != null) {
                                        CommunityVodDetailActivity.this.luckyBagAbleDialog.setReward(String.valueOf(parseDouble / 100.0d));
                                        CommunityVodDetailActivity.this.luckyBagAbleDialog.show();
                                        // The listener is set after show(), which is still before
                                        // any dismissal, so closing this dialog marks the packet
                                        // received.
                                        CommunityVodDetailActivity.this.luckyBagAbleDialog.setOnDismissListener(dialogInterface -> onDialogDismissed(dialogInterface));
                                    } else {
                                        ToastUtil.show("红包金额出错");
                                    }
                                    // Reached only with a non-null amount. Non-success codes or a
                                    // null amount fall through with no message, and parsing errors
                                    // show a generic toast.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show("请求错误，请稍后再试");
                        }
                    }
                }

                // Marks the packet received on the local model, so later clicks do nothing and the
                // status icon stays in the disabled state.
                private void onDialogDismissed(DialogInterface dialogInterface) {
                    if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, quickRedirect, false, 2325, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        CommunityVodDetailActivity.this.ivLuckyBagStatus.setImageResource(com.torbenia.wwdz.R.drawable.icon_lucky_bag_disable);
                        if (CommunityVodDetailActivity.this.videoDetail != null && CommunityVodDetailActivity.this.videoDetail.getRedPacketVO() != null) {
                            CommunityVodDetailActivity.this.videoDetail.getRedPacketVO().setReceive(true);
                            CommunityVodDetailActivity.this.ivLuckyBag.setImageResource(com.torbenia.wwdz.R.drawable.icon_lucky_bag);
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<Integer>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2324, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        if (response != null) {
                            try {
                                if (response.getException() != null) {
                                    // the message carries "code,text" when the packet cannot be received
                                    String[] split = response.getException().getMessage().split(",");
                                    // Only the two listed codes open the disable dialog with the
                                    // text after the comma and hide the lucky bag. Other coded
                                    // messages are dropped, and a message without a comma is shown
                                    // whole as a toast. Any exception here is swallowed.
                                    if (split.length > 1) {
                                        if ((split[0].equals("23457") || split[0].equals("23456")) && CommunityVodDetailActivity.this.luckyBagDisableDialog != null) {
                                            CommunityVodDetailActivity.this.luckyBagDisableDialog.setTitleText(split[1]);
                                            CommunityVodDetailActivity.this.luckyBagDisableDialog.show();
                                            CommunityVodDetailActivity.this.luckyBagView.setVisibility(View.GONE);
                                        }
                                    } else if (!TextUtils.isEmpty(response.getException().getMessage())) {
                                        ToastUtil.show(response.getException().getMessage());
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows only the first returned item. With no item, the goods card hides and the empty-comment
     * view appears only if comments have loaded and are empty. loadComments and countdownRunnable
     * call this repeatedly, so each call redraws the card.
     */
    private void loadGoods() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2230, new Class[0], Void.TYPE).isSupported) {
            try {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("videoId", "" + this.videoId);
                hashMap.put("videoUserId", "" + this.videoUserId);
                HttpClient.getInstance().get(ApiUrls.VIDEO_GOODS, hashMap, new ResponseCallback<ResponseData<List<ItemVO>>>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<List<ItemVO>>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2326, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            if (response.body().getCode() != 1001 || response.body().getData() == null || response.body().getData().size() <= 0) {
                                if (CommunityVodDetailActivity.this.viewGoods != null) {
                                    CommunityVodDetailActivity.this.viewGoods.setVisibility(View.GONE);
                                }
                                if (CommunityVodDetailActivity.this.comments != null && CommunityVodDetailActivity.this.comments.isEmpty()) {
                                    CommunityVodDetailActivity.this.mEmptyComment.setVisibility(View.VISIBLE);
                                } else {
                                    CommunityVodDetailActivity.this.mEmptyComment.setVisibility(View.GONE);
                                }
                            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !CommunityVodDetailActivity.this.isDestroyed()) {
                                ItemVO itemVO = response.body().getData().get(0);
                                if (itemVO != null) {
                                    CommunityVodDetailActivity.this.viewGoods.setVisibility(View.VISIBLE);
                                    CommunityVodDetailActivity.this.viewGoods.setData(itemVO);
                                    CommunityVodDetailActivity.this.mEmptyComment.setVisibility(View.GONE);
                                    return;
                                }
                                if (CommunityVodDetailActivity.this.viewGoods != null) {
                                    CommunityVodDetailActivity.this.viewGoods.setVisibility(View.GONE);
                                }
                                if (CommunityVodDetailActivity.this.comments != null && CommunityVodDetailActivity.this.comments.isEmpty()) {
                                    CommunityVodDetailActivity.this.mEmptyComment.setVisibility(View.VISIBLE);
                                } else {
                                    CommunityVodDetailActivity.this.mEmptyComment.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<List<ItemVO>>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2327, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            // A failed request hides the card, but the empty-comment view is left
                            // as it was.
                            CommunityVodDetailActivity.this.viewGoods.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    private void loadVideoDetail() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2231, new Class[0], Void.TYPE).isSupported) {
            try {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("videoId", "" + this.videoId);
                hashMap.put("videoUserId", "" + this.videoUserId);
                // The plain JSON is built first. The map is then cleared and reused, so the body
                // carries only the encrypted field.
                String requestJson = GsonUtil.toJson2(hashMap);
                hashMap.clear();
                // the request body is encrypted with a per-request key and iv, which also decrypt the response
                byte[] key = CryptoUtils.randomString(32).getBytes();
                byte[] iv = CryptoUtils.randomString(16).getBytes();
                hashMap.put("detailRequest", CryptoUtils.encrypt(requestJson, key, iv));
                HttpClient.getInstance().post(ApiUrls.VIDEO_DETAIL, hashMap, new ResponseCallback<ResponseData<CommunityVideoDetailResultModel>>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<CommunityVideoDetailResultModel>> response) {
                        // Only a body whose code is 1001 is handled. The key and iv captured above
                        // decrypt the reply, so each response is read with the pair its own
                        // request generated.
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2328, new Class[]{Response.class}, Void.TYPE).isSupported && response.body().getCode() == 1001) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && CommunityVodDetailActivity.this.isDestroyed()) {
                                return;
                            }
                            if (response.body().getData() != null) {
                                String detailResponse = response.body().getData().getDetailResponse();
                                if (!TextUtils.isEmpty(detailResponse)) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    String detailJson = CryptoUtils.decrypt(detailResponse, key, iv);
                                    System.out.println("cost: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
                                    com.smarttop.library.b.d.a("CommunityVodDetailActivity", "===ResponseData===" + detailJson);
                                    // Gson maps the decrypted JSON to the model. A null result
                                    // leaves the page unchanged.
                                    CommunityVideoDetailModel communityVideoDetailModel = (CommunityVideoDetailModel) new Gson().fromJson(detailJson, new TypeToken<CommunityVideoDetailModel>() {}.getType());
                                    if (communityVideoDetailModel != null) {
                                        // Runs on every parsed response, including those from
                                        // pull-to-refresh, so each one queues another coin-task
                                        // message.
                                        CommunityVodDetailActivity.this.scheduleCoinTask();
                                        CommunityVideoDetailModel.RedPacketVO redPacketVO = communityVideoDetailModel.getRedPacketVO();
                                        // A packet without an id hides the bag. A received packet
                                        // shows the disabled status icon, and an unclaimed one
                                        // hides the status icon until the timer ends.
                                        if (redPacketVO == null || TextUtils.isEmpty(redPacketVO.getRedPacketId())) {
                                            CommunityVodDetailActivity.this.luckyBagView.setVisibility(View.GONE);
                                        } else {
                                            CommunityVodDetailActivity.this.luckyBagView.setVisibility(View.VISIBLE);
                                            if (redPacketVO.isReceive()) {
                                                CommunityVodDetailActivity.this.ivLuckyBagStatus.setVisibility(View.VISIBLE);
                                                CommunityVodDetailActivity.this.ivLuckyBagStatus.setImageResource(com.torbenia.wwdz.R.drawable.icon_lucky_bag_disable);
                                            } else {
                                                CommunityVodDetailActivity.this.ivLuckyBagStatus.setVisibility(View.GONE);
                                            }
                                        }
                                        // Stored before the check further down, which calls
                                        // videoDetail.getRedPacketVO(). That call is reached only
                                        // when the bag is visible, and in this response that means
                                        // the red packet and its id are present.
                                        CommunityVodDetailActivity.this.videoDetail = communityVideoDetailModel;
                                        CommunityVideoDetailModel.UserInfoVOBean userInfoVO = communityVideoDetailModel.getUserInfoVO();
                                        CommunityVideoDetailModel.VideoInfoVoBean videoInfoVO = communityVideoDetailModel.getVideoInfoVO();
                                        CommunityVideoDetailModel.InteractiveInfoVOBean interactiveInfoVO = communityVideoDetailModel.getInteractiveInfoVO();
                                        CommunityVideoDetailModel.ShopInfoVOBean shopInfoVO = communityVideoDetailModel.getShopInfoVO();
                                        String avatar = "";
                                        String nick = "";
                                        String description = "";
                                        boolean followed;
                                        if (userInfoVO != null) {
                                            nick = userInfoVO.getUnick();
                                            followed = userInfoVO.isFollow();
                                            CommunityVodDetailActivity.this.followGuideText = userInfoVO.getRemindFollowText();
                                            if (CommunityVodDetailActivity.this.commentAdapter != null) {
                                                CommunityVodDetailActivity.this.commentAdapter.setCurrentUserId("" + userInfoVO.getUserId());
                                            }
                                        } else {
                                            followed = false;
                                        }
                                        if (shopInfoVO != null) {
                                            // The shop logo is the avatar only when the video info
                                            // is missing, because the video info overrides both
                                            // avatar and nick.
                                            avatar = shopInfoVO.getLogo();
                                        }
                                        boolean myVideo;
                                        boolean praised;
                                        if (videoInfoVO != null) {
                                            myVideo = videoInfoVO.isMyVideo();
                                            praised = videoInfoVO.isPraise();
                                            description = videoInfoVO.getDescription();
                                            avatar = videoInfoVO.getAvatar();
                                            nick = videoInfoVO.getNick();
                                            // The duration reaches the bag view only when the bag
                                            // is shown, so a bag-less video leaves the view's
                                            // duration untouched.
                                            if (CommunityVodDetailActivity.this.luckyBagView.getVisibility() == View.VISIBLE) {
                                                CommunityVodDetailActivity.this.luckyBagView.setDuration(videoInfoVO.getDuration() * 1000);
                                            }
                                            CommunityVodDetailActivity.this.appraisalStatus = videoInfoVO.getAppraisalStatus();
                                            // The report icon and label need type "2" and a
                                            // positive status. Their visibility also moves the
                                            // share guide in showGuides.
                                            if (CommunityVodDetailActivity.this.videoType.equals("2") && CommunityVodDetailActivity.this.appraisalStatus > 0) {
                                                CommunityVodDetailActivity.this.ivAppriseReport.setVisibility(View.VISIBLE);
                                                CommunityVodDetailActivity.this.tvAppriserReport.setVisibility(View.VISIBLE);
                                            } else {
                                                CommunityVodDetailActivity.this.ivAppriseReport.setVisibility(View.GONE);
                                                CommunityVodDetailActivity.this.tvAppriserReport.setVisibility(View.GONE);
                                            }
                                            CommunityVodDetailActivity.this.appraisalId = videoInfoVO.getAppraisalId();
                                        } else {
                                            myVideo = false;
                                            praised = false;
                                        }
                                        // Starts the bag timer once per page, only when the bag is
                                        // visible, unclaimed and has a positive duration.
                                        if (!CommunityVodDetailActivity.this.luckyBagShown && CommunityVodDetailActivity.this.luckyBagView.getVisibility() == View.VISIBLE && !CommunityVodDetailActivity.this.videoDetail.getRedPacketVO().isReceive() && CommunityVodDetailActivity.this.luckyBagView.getDuration() > 0.0d) {
                                            Log.e(LuckyBagView.class.getSimpleName(), "if is true");
                                            CommunityVodDetailActivity.this.luckyBagShown = true;
                                            CommunityVodDetailActivity.this.luckyBagView.start2();
                                        }
                                        // Author, counts and description are rebound on every
                                        // response, so pull-to-refresh updates them too.
                                        CommunityVodDetailActivity.this.bindUserInfo(avatar, nick, followed, myVideo, praised);
                                        if (interactiveInfoVO == null) {
                                            // Missing counts are passed as empty strings, which
                                            // bindCounts turns into label text.
                                            CommunityVodDetailActivity.this.bindCounts("", "", "", "");
                                        } else {
                                            CommunityVodDetailActivity.this.bindCounts(interactiveInfoVO.getLikesNum(), interactiveInfoVO.getCommentNum(), interactiveInfoVO.getShareNum(), interactiveInfoVO.getPlayNum());
                                        }
                                        CommunityVodDetailActivity.this.bindAuthor(nick, description);
                                        // Skipped when the intent's temp model or an earlier
                                        // response already applied the size and URL, so refreshing
                                        // does not restart playback.
                                        if (videoInfoVO != null && !CommunityVodDetailActivity.this.sizeApplied) {
                                            CommunityVodDetailActivity.this.setupVideo(videoInfoVO.getVideoHeight(), videoInfoVO.getVideoWidth(), videoInfoVO.getVideoURL(), videoInfoVO.getCoverURL());
                                        }
                                        if (communityVideoDetailModel.getTopicInfoVO() != null) {
                                            // The topic id and URL feed later view reports and the
                                            // topic click. A response without a topic keeps the
                                            // old values.
                                            CommunityVodDetailActivity.this.topicId = communityVideoDetailModel.getTopicInfoVO().getTopicId();
                                            CommunityVodDetailActivity.this.topicUrl = communityVideoDetailModel.getTopicInfoVO().getTopicUrl();
                                            CommunityVodDetailActivity.this.showTopic(communityVideoDetailModel.getTopicInfoVO().getTitle());
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<CommunityVideoDetailResultModel>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2329, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            if (response != null && response.getException() != null) {
                                // The exception message is shown as it is.
                                ToastUtils.show(response.getException().getMessage());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions while building or encrypting the request are only printed, and no
                // request is sent.
                e.printStackTrace();
            }
        }
    }

    private void setupVideo(double videoHeight, double videoWidth, String url, String coverUrl) {
        if (!PatchProxy.proxy(new Object[]{new Double(videoHeight), new Double(videoWidth), url, coverUrl}, this, changeQuickRedirect, false, 2232, new Class[]{Double.TYPE, Double.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            // Set first, so the detail response skips this method once any caller has run it.
            this.sizeApplied = true;
            // Portrait video, or a missing dimension, uses the fixed-height layout. Landscape and
            // square video scale to the screen width. For example, 1280 high by 720 wide is fixed,
            // 720 by 1280 scales, and 0 by 1280 is fixed.
            if (videoHeight > videoWidth) {
                layoutVideo(true, videoHeight, videoWidth);
            } else if (videoHeight == 0.0d || videoWidth == 0.0d) {
                layoutVideo(true, videoHeight, videoWidth);
            } else {
                layoutVideo(false, videoHeight, videoWidth);
            }
            ImageLoader.getInstance().loadImage(this, coverUrl, this.mIvVideoCover, new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate());
            // An empty URL lays out the view and loads the cover but does not start playback or
            // report a view.
            if (!TextUtils.isEmpty(url)) {
                this.videoUrl = url;
                startPlay();
                reportView();
            }
        }
    }

    private void layoutVideo(boolean fixedHeight, double videoHeight, double videoWidth) {
        if (!PatchProxy.proxy(new Object[]{new Byte(fixedHeight ? (byte) 1 : (byte) 0), new Double(videoHeight), new Double(videoWidth)}, this, changeQuickRedirect, false, 2233, new Class[]{Boolean.TYPE, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            // Both the video view and the cover get 560 dp of height. Render mode 0 is paired with
            // a CENTER_CROP cover so the two crop alike.
            if (fixedHeight) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mVideoView.getLayoutParams();
                layoutParams.height = ScreenUtils2.dp2px(560.0f);
                this.mVideoView.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.mIvVideoCover.getLayoutParams();
                layoutParams2.height = ScreenUtils2.dp2px(560.0f);
                this.mIvVideoCover.setLayoutParams(layoutParams2);
                this.mIvVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.player.setRenderMode(0);
                return;
            }
            double screenWidth = (double) ScreenUtils2.getScreenWidth(this);
            Double.isNaN(screenWidth);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.mVideoView.getLayoutParams();
            // The height is the screen width times height over width. A 1080 px screen and a 720
            // by 1280 video give 607 px, and a square video gets the full 1080. Render mode 1 is
            // paired with a FIT_CENTER cover.
            int height = (int) ((videoHeight / videoWidth) * screenWidth);
            layoutParams3.height = height;
            this.mVideoView.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) this.mIvVideoCover.getLayoutParams();
            layoutParams4.height = height;
            this.mIvVideoCover.setLayoutParams(layoutParams4);
            this.mIvVideoCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.player.setRenderMode(1);
        }
    }

    private void bindAuthor(String nick, String description) {
        if (!PatchProxy.proxy(new Object[]{nick, description}, this, changeQuickRedirect, false, 2234, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // The nick is shown untruncated here with an "@" prefix, unlike the header.
            this.mTvShopName.setText("@" + nick);
            this.mTvDesc.setText(description);
        }
    }

    private void bindCounts(String likesNum, String commentNum, String shareNum, String playNum) {
        if (!PatchProxy.proxy(new Object[]{likesNum, commentNum, shareNum, playNum}, this, changeQuickRedirect, false, 2235, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Empty or "0" counts show the label text instead. mTvPraise is cleared for a zero
            // count, and mTvShare is written only for a nonzero count.
            if (!TextUtils.isEmpty(likesNum) && !"0".equals(likesNum)) {
                this.mTvPraiseNum.setText(likesNum);
                this.mTvPraise.setText(likesNum);
            } else {
                this.mTvPraiseNum.setText("赞");
                this.mTvPraise.setText("");
            }
            if (!TextUtils.isEmpty(commentNum) && !"0".equals(commentNum)) {
                this.mTvCommentNum.setText(commentNum);
            } else {
                this.mTvCommentNum.setText("评论");
            }
            if (!TextUtils.isEmpty(shareNum) && !"0".equals(shareNum)) {
                this.mTvShareNum.setText(shareNum);
                this.mTvShare.setText(shareNum);
            } else {
                this.mTvShareNum.setText("分享");
            }
            if (!TextUtils.isEmpty(playNum) && !"0".equals(playNum)) {
                // A nonzero play count gets a text suffix, and an empty or zero count clears the
                // label.
                this.mTvPlayNum.setText(playNum + " 播放");
                return;
            }
            this.mTvPlayNum.setText("");
        }
    }

    /**
     * Failures and empty lists leave commentHints as it was.
     */
    private void loadCommentHints() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2236, new Class[0], Void.TYPE).isSupported) {
            HttpClient.getInstance().fetch(ApiUrls.COMMENT_QUICK_WORDS, new ResponseCallback<ResponseData<List<String>>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<List<String>>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2275, new Class[]{Response.class}, Void.TYPE).isSupported && response.body() != null && response.body().getCode() == 1001 && response.body().getData() != null && response.body().getData().size() > 0) {
                        CommunityVodDetailActivity.this.commentHints = response.body().getData();
                    }
                }

                @Override
                public void onError(Response<ResponseData<List<String>>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2276, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                    }
                }
            });
        }
    }

    private void loadComments(boolean refresh, boolean restoreScroll) {
        if (!PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0), new Byte(restoreScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2237, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // A refresh resets paging and the helper's state before the request and stops the
            // refresh spinner at once.
            if (refresh) {
                this.pageIndex = 1;
                this.commentHelper.clear();
                if (this.mSrl != null) {
                    this.mSrl.setRefreshing(false);
                }
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("pageIndex", String.valueOf(this.pageIndex));
            hashMap.put("pageSize", String.valueOf(this.pageSize));
            // The video id is sent as parentId with type 0, so this lists top-level comments on
            // the video.
            hashMap.put("parentId", String.valueOf(this.videoId));
            hashMap.put("type", String.valueOf(0));
            HttpClient.getInstance().get(ApiUrls.COMMENT_LIST, hashMap, new ResponseCallback<ResponseData<CommentModel>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<CommentModel>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2277, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !CommunityVodDetailActivity.this.isDestroyed()) {
                            if (CommunityVodDetailActivity.this.comments == null) {
                                CommunityVodDetailActivity.this.comments = new ArrayList<>();
                            }
                            // A refresh replaces both the local list and the adapter contents. A
                            // paged load only ends the adapter's loading footer before appending.
                            if (refresh) {
                                CommunityVodDetailActivity.this.mSrl.setRefreshing(false);
                                CommunityVodDetailActivity.this.comments.clear();
                                CommunityVodDetailActivity.this.commentAdapter.clear();
                            } else {
                                CommunityVodDetailActivity.this.commentAdapter.stopMore();
                            }
                            if (response != null && response.body().getData() != null) {
                                List<CommentModel.DataListBean> dataList = response.body().getData().getDataList();
                                // The helper merges the raw page with its retained state and
                                // flattens it into display rows that are appended to both lists.
                                List<CommentModel.DataListBean> merged = CommunityVodDetailActivity.this.commentHelper.mergeComments(dataList);
                                List<CommentModel.DataListBean> displayList = CommunityVodDetailActivity.this.commentHelper.buildDisplayList(merged);
                                if (displayList == null || displayList.size() <= 0) {
                                    CommunityVodDetailActivity.this.commentAdapter.stopMore();
                                } else {
                                    CommunityVodDetailActivity.this.comments.addAll(displayList);
                                    CommunityVodDetailActivity.this.commentAdapter.addAll(displayList);
                                    // The paging decision uses the raw page size, not the display
                                    // rows. With pageSize 20, a page of 20 keeps hasMoreComments
                                    // true and a page of 13 ends paging.
                                    if (dataList.size() < CommunityVodDetailActivity.this.pageSize) {
                                        CommunityVodDetailActivity.this.commentAdapter.stopMore();
                                        CommunityVodDetailActivity.this.hasMoreComments = false;
                                    } else {
                                        CommunityVodDetailActivity.this.hasMoreComments = true;
                                    }
                                    // When the page was opened with "from" set to "comment", each
                                    // non-empty page scrolls the view to half the video height 300
                                    // ms later.
                                    if (TextUtils.equals("comment", CommunityVodDetailActivity.this.fromValue)) {
                                        CommunityVodDetailActivity.this.mIvPraise.postDelayed(() -> scrollToVideoMiddle(), 300L);
                                    }
                                }
                            }
                            // Scrolls back to anchorScrollY only when it is set and the current
                            // offset lies past it. The offset is read 300 ms after the response.
                            if (restoreScroll && CommunityVodDetailActivity.this.anchorScrollY != -1 && CommunityVodDetailActivity.this.scrollY > CommunityVodDetailActivity.this.anchorScrollY) {
                                CommunityVodDetailActivity.this.mIvPraise.postDelayed(new Runnable() {
                                    public static ChangeQuickRedirect quickRedirect;

                                    @Override
                                    public void run() {
                                        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2280, new Class[0], Void.TYPE).isSupported) {
                                            CommunityVodDetailActivity.this.mNsvView.fling(CommunityVodDetailActivity.this.anchorScrollY);
                                            CommunityVodDetailActivity.this.mNsvView.smoothScrollTo(0, CommunityVodDetailActivity.this.anchorScrollY);
                                        }
                                    }
                                }, 300L);
                            }
                            // Each successful response, including an empty page, refreshes the
                            // empty state and reloads goods.
                            CommunityVodDetailActivity.this.updateEmptyState();
                            CommunityVodDetailActivity.this.loadGoods();
                        }
                    }
                }

                private void scrollToVideoMiddle() {
                    if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2279, new Class[0], Void.TYPE).isSupported) {
                        CommunityVodDetailActivity.this.mNsvView.scrollTo(0, CommunityVodDetailActivity.this.mRlVideo.getHeight() / 2);
                    }
                }

                @Override
                public void onError(Response<ResponseData<CommentModel>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2278, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // Errors leave the list and the loading footer as they were.
                        super.onError(response);
                    }
                }
            });
        }
    }

    private void updateEmptyState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2238, new Class[0], Void.TYPE).isSupported) {
            // A null list counts as not loaded, so the empty view stays hidden until a response
            // proves the list is empty.
            if (this.comments == null || !this.comments.isEmpty()) {
                this.mEmptyComment.setVisibility(View.GONE);
            } else {
                this.mEmptyComment.setVisibility(View.VISIBLE);
            }
        }
    }

    private void sendComment(int type, int parentId, String content, String extra) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(parentId), content, extra}, this, changeQuickRedirect, false, 2239, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            Map<String, Object> hashMap = new HashMap<>();
            // Image and video fields are sent empty, so only text comments are posted from here.
            hashMap.put("commentImage", "");
            hashMap.put("commentVideo", "");
            hashMap.put("comments", content);
            hashMap.put("parentId", Integer.valueOf(parentId));
            hashMap.put("type", Integer.valueOf(type));
            hashMap.put("extra", extra);
            hashMap.put("videoUserId", "" + this.videoUserId);
            HttpClient.getInstance().post(ApiUrls.COMMENT_ADD, hashMap, new ResponseCallback<ResponseData<CommentModel.DataListBean>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<CommentModel.DataListBean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2281, new Class[]{Response.class}, Void.TYPE).isSupported && !CommunityVodDetailActivity.this.isDestroyed()) {
                        if (response.body() != null && response.body().getCode() == 1001 && response.body().getData() != null) {
                            // A new top-level comment goes to row 0. A reply is inserted where the
                            // helper finds its parent; a negative position means the parent is not
                            // loaded, and the reply is then not shown.
                            if (type == 0) {
                                CommunityVodDetailActivity.this.commentHelper.addComment(response.body().getData());
                                CommunityVodDetailActivity.this.commentAdapter.insert(response.body().getData(), 0);
                            } else {
                                List allData = CommunityVodDetailActivity.this.commentAdapter.getAllData();
                                int insertPosition = CommunityVodDetailActivity.this.commentHelper.findInsertPosition(allData, response.body().getData());
                                if (insertPosition >= 0) {
                                    CommunityVodDetailActivity.this.commentHelper.addReply(parentId, response.body().getData());
                                    CommunityVodDetailActivity.this.commentAdapter.insert(response.body().getData(), insertPosition);
                                    CommunityVodDetailActivity.this.commentHelper.updateParent(allData, response.body().getData());
                                    CommunityVodDetailActivity.this.commentHelper.updateChildCount(allData, parentId);
                                }
                            }
                            // After a successful send, this shows the tip, clears both inputs,
                            // refreshes the counts with likeState -1 and hides the empty view.
                            CommunityVodDetailActivity.this.loadCommentTipAfterSend();
                            CommunityVodDetailActivity.this.mEditComment.setText("");
                            if (CommunityVodDetailActivity.this.inputDialog != null) {
                                CommunityVodDetailActivity.this.inputDialog.setText("");
                            }
                            if (CommunityVodDetailActivity.this.videoDetail != null && CommunityVodDetailActivity.this.videoDetail.getVideoInfoVO() != null) {
                                CommunityVodDetailActivity.this.refreshInteractive(String.valueOf(CommunityVodDetailActivity.this.videoDetail.getVideoInfoVO().getVideoId()), -1);
                            }
                            if (CommunityVodDetailActivity.this.mEmptyComment != null) {
                                CommunityVodDetailActivity.this.mEmptyComment.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<CommentModel.DataListBean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2282, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        if (response != null && response.getException() != null) {
                            ToastUtils.show(response.getException().getMessage());
                        }
                    }
                }
            });
        }
    }

    private void stickComment(CommentLongClickDialog commentLongClickDialog, CommentModel.DataListBean dataListBean) {
        if (!PatchProxy.proxy(new Object[]{commentLongClickDialog, dataListBean}, this, changeQuickRedirect, false, 2240, new Class[]{CommentLongClickDialog.class, CommentModel.DataListBean.class}, Void.TYPE).isSupported) {
            // The current stick flag chooses between the unstick and stick URLs, so the request
            // toggles it.
            String url = dataListBean.isStick() ? ApiUrls.COMMENT_UNSTICK : ApiUrls.COMMENT_STICK;
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("commentId", dataListBean.getCommentId());
            hashMap.put("contentId", this.videoId);
            HttpClient.getInstance().post(url, hashMap, new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2283, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        if (response.body() == null || response.body().getCode() != 1001) {
                            return;
                        }
                        // The flag is read before flipping it, so the toast describes the action
                        // just done.
                        boolean isStick = dataListBean.isStick();
                        if (isStick) {
                            ToastUtils.show("评论已取消置顶！");
                        } else {
                            ToastUtils.show("评论已置顶！");
                        }
                        if (commentLongClickDialog != null && commentLongClickDialog.getDialog() != null && commentLongClickDialog.getDialog().isShowing()) {
                            commentLongClickDialog.dismiss();
                        }
                        dataListBean.setStick(!isStick);
                        // The first page is reloaded 1 s later through the base class's mHandler,
                        // so the new order is shown.
                        if (CommunityVodDetailActivity.this.mHandler != null) {
                            CommunityVodDetailActivity.this.mHandler.postDelayed(new Runnable() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2285, new Class[0], Void.TYPE).isSupported) {
                                        CommunityVodDetailActivity.this.loadComments(true, false);
                                    }
                                }
                            }, 1000L);
                        }
                    }
                }

                @Override
                public void onError(Response response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2284, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        // Assumes the error response carries an exception. Only the toast is shown
                        // and the dialog stays open.
                        ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        }
    }

    private void loadCommentTipAfterSend() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2241, new Class[0], Void.TYPE).isSupported) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("contentId", this.videoId);
            HttpClient.getInstance().get(ApiUrls.COMMENT_SUCCESS_TIP, hashMap, new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2286, new Class[]{Response.class}, Void.TYPE).isSupported && !CommunityVodDetailActivity.this.isFinishing()) {
                        // Shows the server's tip text when present, otherwise the default success
                        // text.
                        ToastUtils.show((response.body() != null && response.body().getCode() == 1001 && !TextUtils.isEmpty(response.body().getData())) ? response.body().getData() : "评论成功");
                    }
                }

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2287, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        // The comment itself was already added, so a failed tip request still
                        // shows the success text.
                        ToastUtils.show("评论成功");
                    }
                }
            });
        }
    }

    /**
     * A successful follow hides the follow button and posts event 6100. Errors show the exception
     * message.
     */
    private void followUser(String userId) {
        if (!PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 2242, new Class[]{String.class}, Void.TYPE).isSupported) {
            try {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("userId", userId);
                HttpClient.getInstance().post(ApiUrls.FOLLOW_USER, hashMap, new ResponseCallback<ResponseData<CommunityFollowUserModel>>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<CommunityFollowUserModel>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2288, new Class[]{Response.class}, Void.TYPE).isSupported && !CommunityVodDetailActivity.this.isDestroyed() && response.body().getCode() == 1001) {
                            ToastUtils.show("已关注");
                            CommunityVodDetailActivity.this.mTvFollow.setVisibility(View.GONE);
                            EventBusUtils.postEvent(new EventMessage(6100));
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<CommunityFollowUserModel>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2289, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            if (response != null && response.getException() != null) {
                                ToastUtils.show(response.getException().getMessage());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.error("CommunityVodDetailActivity" + e.getMessage());
            } finally {
                // The finally block hides the follow guide on every call, whether or not the
                // request could be built, and before any reply arrives.
                if (this.followGuideFl.getVisibility() == View.VISIBLE) {
                    this.followGuideFl.setVisibility(View.GONE);
                }
            }
        }
    }

    private void toggleLike(int videoId, boolean praised) {
        // Rapid clicks are dropped. praised chooses the unpraise URL, so each call requests the
        // opposite of the current state.
        if (!PatchProxy.proxy(new Object[]{new Integer(videoId), new Byte(praised ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2243, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && !ClickFilter.isRapidClick()) {
            try {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("contentId", Integer.valueOf(videoId));
                String url = ApiUrls.VIDEO_PRAISE;
                if (praised) {
                    url = ApiUrls.VIDEO_UNPRAISE;
                }
                HttpClient.getInstance().post(url, hashMap, new ResponseCallback<ResponseData<Object>>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<Object>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2290, new Class[]{Response.class}, Void.TYPE).isSupported && !CommunityVodDetailActivity.this.isDestroyed()) {
                            if (response.body().getCode() == 1001) {
                                if (CommunityVodDetailActivity.this.videoDetail != null && CommunityVodDetailActivity.this.videoDetail.getVideoInfoVO() != null) {
                                    CommunityVodDetailActivity.this.videoDetail.getVideoInfoVO().setPraise(!praised);
                                    if (CommunityVodDetailActivity.this.videoDetail.getVideoInfoVO().isPraise()) {
                                        CommunityVodDetailActivity.this.animateHeart(CommunityVodDetailActivity.this.mIvDoublePraise);
                                    }
                                    // likeState is 1 after liking and 0 after unliking, and the
                                    // same value goes out in the like event.
                                    CommunityVodDetailActivity.this.refreshInteractive(String.valueOf(CommunityVodDetailActivity.this.videoDetail.getVideoInfoVO().getVideoId()), !praised ? 1 : 0);
                                }
                                // The icons follow the new state even when videoDetail is missing.
                                CommunityVodDetailActivity.this.setPraiseSelected(!praised);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<Object>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2291, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            if (response != null && response.getException() != null) {
                                ToastUtils.show(response.getException().getMessage());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.error("CommunityVodDetailActivity" + e.getMessage());
            }
        }
    }

    private void toggleCommentLike(int commentId, boolean liked, CommentModel.DataListBean dataListBean, int position) {
        // liked is the current state of the comment, so true sends the unlike request.
        if (!PatchProxy.proxy(new Object[]{new Integer(commentId), new Byte(liked ? (byte) 1 : (byte) 0), dataListBean, new Integer(position)}, this, changeQuickRedirect, false, 2244, new Class[]{Integer.TYPE, Boolean.TYPE, CommentModel.DataListBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("commentId", Integer.valueOf(commentId));
                String url = ApiUrls.COMMENT_LIKE;
                if (liked) {
                    url = ApiUrls.COMMENT_UNLIKE;
                }
                HttpClient.getInstance().post(url, hashMap, new ResponseCallback<ResponseData<Object>>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<Object>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2292, new Class[]{Response.class}, Void.TYPE).isSupported && !CommunityVodDetailActivity.this.isDestroyed()) {
                            if (response.body().getCode() == 1001) {
                                dataListBean.setIsLike(!liked);
                                // The count moves by one in the matching direction: 12 becomes 11
                                // after an unlike and 13 after a like. The "praise" payload lets
                                // the adapter redraw only that part of the row.
                                dataListBean.setLikeNum(liked ? dataListBean.getLikeNum() - 1 : dataListBean.getLikeNum() + 1);
                                CommunityVodDetailActivity.this.commentAdapter.notifyItemChanged(position, "praise");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<Object>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2293, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            if (response != null && response.getException() != null) {
                                ToastUtils.show(response.getException().getMessage());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.error("CommunityVodDetailActivity" + e.getMessage());
            }
        }
    }

    private void refreshInteractive(String videoId, int likeState) {
        // Refetches the four counts and rebinds them. likeState is passed through to
        // postVideoLikeEvent: 1 or 0 from toggleLike, -1 from share and comment.
        if (!PatchProxy.proxy(new Object[]{videoId, new Integer(likeState)}, this, changeQuickRedirect, false, 2245, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            try {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("videoId", videoId);
                HttpClient.getInstance().get(ApiUrls.VIDEO_INTERACTIVE_INFO, hashMap, new ResponseCallback<ResponseData<CommunityIneractiveModel>>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<CommunityIneractiveModel>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2294, new Class[]{Response.class}, Void.TYPE).isSupported && !CommunityVodDetailActivity.this.isDestroyed()) {
                            if (response != null && response.body() != null && response.body().getCode() == 1001 && response.body().getData() != null) {
                                CommunityIneractiveModel data = response.body().getData();
                                if (data != null) {
                                    CommunityVodDetailActivity.this.bindCounts(data.getLikesNum(), data.getCommentNum(), data.getShareNum(), data.getPlayNum());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<CommunityIneractiveModel>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2295, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                        }
                    }
                });
                // The event is posted right after the request is queued, without waiting for its
                // result.
                postVideoLikeEvent(videoId, likeState);
            } catch (Exception e) {
                LogUtil.error("CommunityVodDetailActivity" + e.getMessage());
            }
        }
    }

    private void openLive(Context context, String roomId, int liveingFlag, int roomType) {
        // Asks for the room's current status, with the room id appended to the URL. On success the
        // fresh flag and type are used, and on error the values cached in the detail are used.
        if (!PatchProxy.proxy(new Object[]{context, roomId, new Integer(liveingFlag), new Integer(roomType)}, this, changeQuickRedirect, false, 2246, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            HttpClient.getInstance().fetch(ApiUrls.LIVE_ROOM_STATUS + roomId, new ResponseCallback<ResponseData<DoPushModel>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<DoPushModel>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2296, new Class[]{Response.class}, Void.TYPE).isSupported && response.body().getCode() == 1001 && response.body().getData() != null) {
                        DoPushModel data = response.body().getData();
                        CommunityVodDetailActivity.this.openLiveByStatus(context, roomId, data.getLiveingFlag(), data.getRoomType());
                    }
                }

                @Override
                public void onError(Response<ResponseData<DoPushModel>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2297, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        CommunityVodDetailActivity.this.openLiveByStatus(context, roomId, liveingFlag, roomType);
                    }
                }
            });
        }
    }

    private void openLiveByStatus(Context context, String roomId, int liveingFlag, int roomType) {
        if (!PatchProxy.proxy(new Object[]{context, roomId, new Integer(liveingFlag), new Integer(roomType)}, this, changeQuickRedirect, false, 2247, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Flag 1 opens the full live room and 0 only shows a toast. Any other value opens the
            // live page with 9002.
            if (liveingFlag == 1) {
                CommonUtil.openLiveRoomFull(context, roomId, "", 0, "", "", "", "", "", "2", false);
            } else if (liveingFlag == 0) {
                ToastUtils.show("该直播已结束");
            } else {
                BusinessRouter.openLivePage(context, roomId, 9002);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2248, new Class[0], Void.TYPE).isSupported) {
            // Stops the spinner at once, then reloads both the detail and the first comment page.
            // The detail reload queues another coin task.
            this.mSrl.setRefreshing(false);
            this.pageIndex = 1;
            loadVideoDetail();
            loadComments(true, false);
        }
    }

    private void loadNextPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2249, new Class[0], Void.TYPE).isSupported) {
            // pageIndex is raised before the request, and the scroll listener's hasMoreComments
            // check is the only gate.
            this.pageIndex++;
            loadComments(false, false);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2250, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Resumes only when the start button is hidden, so a video paused by a tap or by
            // scrolling stays paused after returning to the page.
            if (this.player != null && !this.player.isPlaying() && this.mIvVideoStart != null && this.mIvVideoStart.getVisibility() != View.VISIBLE) {
                resumePlayback();
            }
            // Marks the start of this visible stretch for the watch-time sum in onStop.
            this.resumeTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2251, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            // Pausing here pauses the controller even when the player is not playing.
            pausePlayback();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2252, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
            // Adds the time since the last onResume: resume at 10000 ms and stop at 25500 ms adds
            // 15500.
            this.watchTime += SystemClock.uptimeMillis() - this.resumeTime;
            pausePlayback();
            // When the app is not in the background, the watch time is reported and reset and the
            // bag timer is reset. When it is in the background, the time keeps accumulating and a
            // visible bag timer only pauses.
            if (!isInBackground()) {
                reportWatchTime();
                this.watchTime = 0L;
                this.luckyBagView.reset();
            } else if (this.luckyBagView != null && this.luckyBagView.getVisibility() == View.VISIBLE) {
                this.luckyBagView.pause();
            }
        }
    }

    private void reportWatchTime() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2253, new Class[0], Void.TYPE).isSupported) {
            // Whole seconds, rounded down: 15500 ms reports 15.
            long seconds = this.watchTime / 1000L;
            String id = TextUtils.isEmpty(this.videoId) ? "" : this.videoId;
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("time", String.valueOf(seconds));
            hashMap.put("videoId", id);
            Map<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("data", hashMap);
            // The map is wrapped under a "data" key before it goes to TrackManager with event id
            // 40003.
            TrackManager.getInstance().track(this, "40003", hashMap2);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2254, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Clears the draft that keyBoardHide restores, so the next page starts with an empty
            // input.
            PreferenceUtil.getInstance().putString("message_content", "");
            if (this.hintMap != null) {
                this.hintMap.clear();
            }
            // Stops and clears the last frame before dropping the player reference.
            stopPlay(true);
            if (this.player != null) {
                this.player = null;
            }
            if (this.phoneStateListener != null) {
                ((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
                this.phoneStateListener = null;
            }
            if (this.uiHandler != null) {
                // Removes the pending tap, guide and coin messages so none of them touches the
                // views of a destroyed page.
                this.uiHandler.removeCallbacksAndMessages(null);
            }
            if (this.mHandler != null) {
                this.mHandler.removeCallbacks(this.countdownRunnable);
            }
            if (this.viewGoods != null) {
                this.viewGoods.stopCountDown();
            }
        }
    }

    @Override
    public void keyBoardShow() {
    }

    @Override
    public void keyBoardHide() {
        // Copies the draft saved under "message_content" back into the inline comment field, but
        // only after an input dialog has been created.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2261, new Class[0], Void.TYPE).isSupported && this.mEditComment != null && this.inputDialog != null) {
            this.mEditComment.setText(getSavedComment());
        }
    }

    private String getSavedComment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2262, new Class[0], String.class);
        // Returns an empty string when no draft is stored.
        return proxy.isSupported ? (String) proxy.result : PreferenceUtil.getInstance().getStringOrDefault("message_content", "");
    }

    @Override
    public void onTextSend(int type, int parentId, String content, String extra) {
        // A send needs a loaded detail and a logged-in user; otherwise the text is dropped.
        if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(parentId), content, extra}, this, changeQuickRedirect, false, 2255, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported && this.videoDetail != null && this.videoDetail.getVideoInfoVO() != null && AccountUtil.checkLogin()) {
            sendComment(type, parentId, content, extra);
        }
    }

    @Override
    public void onMoreShow() {
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }

    private void scheduleCoinTask() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2263, new Class[0], Void.TYPE).isSupported) {
            // The handler routes MESSAGE_COINTASK to claimCoinTask.
            this.uiHandler.sendEmptyMessageDelayed(MESSAGE_COINTASK, 5000L);
        }
    }

    private void claimCoinTask() {
        // Runs only for a logged-in user, 5 s after each parsed detail response.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2264, new Class[0], Void.TYPE).isSupported && AccountUtil.isLogin()) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("videoId", this.videoId);
            HttpClient.getInstance().get(ApiUrls.VIDEO_COIN_TASK, hashMap, new ResponseCallback<ResponseData>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2304, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // Any successful reply chains into the tip request, whatever the reply
                        // body contains.
                        CommunityVodDetailActivity.this.showCoinResult();
                    }
                }

                @Override
                public void onError(Response response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2305, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                    }
                }
            });
        }
    }

    private void showCoinResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], Void.TYPE).isSupported) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("videoId", this.videoId);
            HttpClient.getInstance().get(ApiUrls.VIDEO_COIN_TIP, hashMap, new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    // Shows the server's text only while the page is not finishing, and only for a
                    // non-empty success reply.
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2306, new Class[]{Response.class}, Void.TYPE).isSupported && !CommunityVodDetailActivity.this.isFinishing() && response.body() != null && response.body().getCode() == 1001 && !TextUtils.isEmpty(response.body().getData())) {
                        ToastUtils.show(response.body().getData());
                    }
                }

                @Override
                public void onError(Response response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2307, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                    }
                }
            });
        }
    }

    private void postVideoLikeEvent(String videoId, int likeState) {
        if (!PatchProxy.proxy(new Object[]{videoId, new Integer(likeState)}, this, changeQuickRedirect, false, 2266, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Broadcasts event 7016 with the video id and the likeState value that
            // refreshInteractive received.
            EventMessage eventMessage = new EventMessage<>(7016);
            EventVideoComment eventVideoComment = new EventVideoComment();
            eventVideoComment.setVideoId(videoId);
            eventVideoComment.setIsLike(likeState);
            eventMessage.setData(eventVideoComment);
            EventBusUtils.postEvent(eventMessage);
        }
    }

    private void loadCommentHint() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2267, new Class[0], Void.TYPE).isSupported) {
            HttpClient.getInstance().fetch(ApiUrls.COMMENT_HINT, new ResponseCallback<ResponseData<String>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2308, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // The input field falls back to the default hint text on a non-success
                        // code, on missing data or on an empty hint. commentHint is also passed to
                        // each input dialog.
                        if (response.body().getCode() != 1001 || response.body().getData() == null) {
                            CommunityVodDetailActivity.this.mEditComment.setHint("说点什么吧，精彩评论会被置顶哦～");
                            return;
                        }
                        CommunityVodDetailActivity.this.commentHint = response.body().getData();
                        if (!TextUtils.isEmpty(CommunityVodDetailActivity.this.commentHint)) {
                            CommunityVodDetailActivity.this.mEditComment.setHint(CommunityVodDetailActivity.this.commentHint);
                        } else {
                            CommunityVodDetailActivity.this.mEditComment.setHint("说点什么吧，精彩评论会被置顶哦～");
                        }
                    }
                }
            });
        }
    }

    private void applyAppraise() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2268, new Class[0], Void.TYPE).isSupported) {
            HttpClient.getInstance().fetch(ApiUrls.APPRAISER_ENTRANCE_POWER, new ResponseCallback<ResponseData<ArrayList<AppriserEntrancePower>>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<ArrayList<AppriserEntrancePower>>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2311, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // An empty or missing list shows the unavailable toast. Otherwise the
                        // options go to ApplyAppriseDialog.
                        super.onSuccess(response);
                        ArrayList<AppriserEntrancePower> data = response.body().getData();
                        if (data == null || data.size() <= 0) {
                            ToastUtils.show("功能暂时不可用");
                            return;
                        }
                        ApplyAppriseDialog applyDialog = ApplyAppriseDialog.newInstance(data);
                        FragmentTransaction beginTransaction = CommunityVodDetailActivity.this.getFragmentManager().beginTransaction();
                        beginTransaction.add(applyDialog, "ApplyAppriseDialog");
                        beginTransaction.commitAllowingStateLoss();
                    }
                }

                @Override
                public void onError(Response<ResponseData<ArrayList<AppriserEntrancePower>>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 2310, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        super.onError(response);
                        try {
                            // Failures show the same unavailable toast as an empty list does.
                            ToastUtils.show("功能暂时不可用");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
