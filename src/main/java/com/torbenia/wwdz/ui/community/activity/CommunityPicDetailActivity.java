/*
 * Runs the detail screen for a picture post: initView reads the post and author ids from the
 * intent extras, then starts independent requests for the encrypted post detail, the first comment
 * page, the quick replies and the input hint. The detail response fills detailModel and the
 * header, image pager, counts and topic. Comment pages pass through CommentDataHelper into the
 * adapter, and reaching the bottom of the NestedScrollView loads the next page. Likes, follows,
 * shares and comments each post a request and then refresh the counts through
 * fetchInteractiveInfo. Most actions return early until detailModel has arrived, and visible time
 * between onResume and onStop is tracked.
 */
package com.torbenia.wwdz.ui.community.activity;

import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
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
import com.torbenia.wwdz.ui.community.adapter.PicDetailPageAdpater;
import com.torbenia.wwdz.ui.community.dialog.ApplyAppriseDialog;
import com.torbenia.wwdz.ui.community.dialog.CommentLongClickDialog;
import com.torbenia.wwdz.ui.community.dialog.ComplainCommentDialog;
import com.torbenia.wwdz.ui.community.helper.CommentDataHelper;
import com.torbenia.wwdz.ui.community.listener.PicDetailClickListener;
import com.torbenia.wwdz.ui.community.model.AppriserEntrancePower;
import com.torbenia.wwdz.ui.community.model.CommentModel;
import com.torbenia.wwdz.ui.community.model.CommunityFollowUserModel;
import com.torbenia.wwdz.ui.community.model.CommunityIneractiveModel;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailResultModel;
import com.torbenia.wwdz.ui.community.model.EventVideoComment;
import com.torbenia.wwdz.ui.community.view.CommunityGoodsView;
import com.torbenia.wwdz.ui.goods.view.LiveDetailHeadView;
import com.torbenia.wwdz.ui.live.dialog.CommentInputDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraiseReportDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.share.CommunityShareDialog;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.crypto.CryptoUtils;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图文详情
 */
public class CommunityPicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener, CommentInputDialog.CommentSendListener {

    /**
     * Message what-codes handled by messageHandler; this one triggers the follow-guide bubble that
     * scheduleFollowGuide sends.
     */
    public static final int GUIDE_FOLLOW = 4;
    public static final String DETAIL_VIDEO_MODEL_KEY = "detailVideoModel";
    /**
     * Intent extra keys read in initView; DETAIL_VIDEO_ID_KEY and DETAIL_USERID_KEY identify the
     * post and its owner in every request below.
     */
    public static final String DETAIL_VIDEO_ID_KEY = "videoId";
    public static final String DETAIL_USERID_KEY = "videoUserId";
    public static final String DETAIL_FROM_KEY = "from";
    /**
     * When the "from" extra equals this value, each non-empty comment page scrolls the screen down
     * to the comment list.
     */
    public static final String FROM_VALUE_COMMENT = "comment";
    public static final String DETAIL_APPRISER_ID = "appriser_id";
    public static final String FROM_VALUE_APPRAISAL = "appraisal";
    /**
     * GUIDE_GESTURE hides the gesture guide image and GUIDE_SLIDE shows and plays the slide guide.
     */
    public static final int GUIDE_GESTURE = 2;
    public static final int GUIDE_SLIDE = 3;
    @BindView(R.id.videoGoods)
    CommunityGoodsView viewGoods;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.live_detail_header)
    LiveDetailHeadView liveDetailHeadView;
    @BindView(R.id.rl_live_view)
    RelativeLayout mLiveView;
    @BindView(R.id.mSrl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    // 头像
    @BindView(R.id.iv_head)
    ImageView mIvHeader;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_live_follow)
    TextView mTvFollow;
    // 播放量
    @BindView(R.id.tv_play_num)
    TextView mTvPlayNum;

    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_account_desc)
    TextView mTvTitle;
    @BindView(R.id.mIvPraise)
    ImageView mIvPraise;
    @BindView(R.id.iv_double_praise)
    ImageView mIvDoublePraise;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_share_video)
    TextView mTvShare;
    @BindView(R.id.tv_praise_video)
    TextView mTvPraise;

    @BindView(R.id.view_action)
    LinearLayout mViewAction;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_empty_comment)
    View mEmptyComment;
    @BindView(R.id.nsv_view)
    NestedScrollView mNsvView;
    @BindView(R.id.edt_comment)
    EditText mEditComment;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentnum;
    @BindView(R.id.rl_pic)
    RelativeLayout mRlPic;
    @BindView(R.id.follow_guide_fl)
    FrameLayout followGuideFl;
    @BindView(R.id.follow_guide_iv)
    ImageView followGuideIv;
    @BindView(R.id.follow_guide_tv)
    TextView followGuideTv;
    /**
     * Null until loadQuickReplies gets a non-empty list; each new comment dialog receives whatever
     * value it holds at that moment.
     */
    private List<String> quickReplies;
    /**
     * -1 means no target, so loadComments skips its highlight scroll; otherwise it is passed as a
     * scroll offset and only used while commentTotal is larger.
     */
    private int scrollTargetPosition = -1;
    private int commentTotal;
    private CommentDataHelper commentHelper;
    // 下一页
    private int pageSize = 20;
    /**
     * One-based page number; every init load of loadComments resets it to 1 and loadNextPage bumps
     * it before fetching.
     */
    private int pageIndex = 1;
    private CommentInputDialog commentDialog;
    // 评论输入框提示文字
    private String commentHint;
    // 评论输入文本缓存
    private HashMap<Integer, String> textCache = new HashMap<>();
    /**
     * False until a full page arrives; onScrolled loads the next page only while it is true.
     */
    private boolean hasMore;
    private CommunityVideoDetailCommentAdapter commentAdapter;
    @BindView(R.id.vp_pictures)
    ViewPager vpImager;
    @BindView(R.id.ll_pic_tip)
    LinearLayout llPicTip;
    private PicDetailPageAdpater picAdapter;
    private com.bumptech.glide.request.RequestOptions imageOptions;
    /**
     * Rows added to the adapter, used only for empty-state decisions; it stays null until the
     * first comment response, which updateEmptyView treats as not empty.
     */
    private List<CommentModel.DataListBean> commentList;
    /**
     * Decrypted post detail; null until loadVideoDetail succeeds, so click handlers and onTextSend
     * check it first, and each refresh replaces it.
     */
    private CommunityVideoDetailModel detailModel;
    private String videoId;
    private String videoUserId;
    private String source;
    /**
     * Taken from the video info; the report dialog opens only when it is above zero.
     */
    private int appraisalId;
    @BindView(R.id.tv_detail_topic)
    TextView tvDetailTopic;
    private String topicId;
    private String topicUrl;
    /**
     * One dot per image when there are at least two images, otherwise null so updatePageIndicator
     * does nothing.
     */
    private ImageView[] tipImages;
    @BindView(R.id.tvAccountDesc)
    TextView mTextGoShop;
    @BindView(R.id.ivShareGuide)
    ImageView mIvShareGuide;
    @BindView(R.id.ivGestureGuide)
    ImageView mIvGestureGuide;
    @BindView(R.id.ivSlideGuide)
    ImageView mIvSlideGuide;
    @BindView(R.id.llTitleBar)
    LinearLayout mLlTitleBar;
    @BindView(R.id.iv_apprise_report)
    ImageView ivAppriseReport;
    @BindView(R.id.tv_apprise_report)
    TextView tvAppriserReport;
    @BindView(R.id.tv_apply_apprise)
    TextView tvApplyApprise;

    @Override
    public void initToolBar() {
        keepScreenOn();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_community_pic_detail;
    }


    @Override
    public int isEnableSwipeBack() {
        return 0; // swipe-back on (any value but -1; 0 is the base default)
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Needs the extras bundle; without it the screen finishes at once. The adapter and listeners
     * are attached before the loads start because every load callback writes into them.
     */
    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        videoId = extras.getString(DETAIL_VIDEO_ID_KEY);
        videoUserId = extras.getString(DETAIL_USERID_KEY);
        // Defaults to an empty string so the later equals check on source cannot throw.
        source = extras.getString(DETAIL_FROM_KEY, "");
        // Defaults to "1"; "3" enables the apply-appraise button here and the report views once
        // the detail loads. The report click also parses this value with Integer.valueOf, so it
        // must be numeric.
        videoType = extras.getString("type", "1");
        if (videoType.equals("3")) {
            tvApplyApprise.setVisibility(View.VISIBLE);
        } else {
            tvApplyApprise.setVisibility(View.GONE);
        }
        appraiserId = extras.getString(DETAIL_APPRISER_ID);

        // Glide options used only for the header avatar in updateUserInfo: default head image as
        // placeholder and error image, resource-level disk cache, no fade, a 50 dp square size and
        // a white BorderTransformation.
        imageOptions = ImageOptions.create(CommunityPicDetailActivity.this, R.mipmap.icon_live_default_head, R.mipmap.icon_live_default_head)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .dontAnimate().override(ScreenUtils2.dp2px(50.0F), ScreenUtils2.dp2px(50.0F))
                .transform(new com.bumptech.glide.load.Transformation[]{new BorderTransformation(0, Color.WHITE)});

        commentHelper = new CommentDataHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommunityVideoDetailCommentAdapter(this, commentHelper, this);
        commentAdapter.setNoMore(null);
        recyclerView.setAdapter(commentAdapter);
        mSrl.setOnRefreshListener(this);
        // Routes row actions from the comment adapter back to this screen's request methods.
        commentAdapter.setListener(new CommunityVideoDetailCommentAdapter.CommentActionListener() {
            @Override
            public void onPraiseClicked(boolean isDouble, int position, CommentModel.DataListBean bean, int adapterPosition) {
                // The first int from the adapter is sent to the server as the comment id, while
                // adapterPosition is the row redrawn after the request succeeds.
                toggleCommentLike(position, isDouble, bean, adapterPosition);
            }

            @Override
            public void onReplyClicked(int parentId, int position, String replyTo, String extra) {
                // Type 1 marks a reply; parentId and the reply target name travel through the
                // dialog back into onTextSend and then postComment.
                showCommentInput(1, parentId, position, replyTo, extra);
            }

            @Override
            public void onCommentLongClicked(boolean isHost, CommentModel.DataListBean comment, int position) {
                // Long-press actions need a logged-in user; the dialog is told the post owner id
                // and whether the pressed comment belongs to the host.
                if (AccountUtil.checkLogin()) {
                    CommentLongClickDialog longClickDialog = CommentLongClickDialog.newInstance(videoUserId, isHost, comment);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    longClickDialog.setListener(new CommentLongClickDialog.CommentActionListener() {
                        @Override
                        public void onStickResult(boolean stick, CommentModel.DataListBean bean) {
                            // Pinning or unpinning happened on the server; this updates the local
                            // rows without waiting for the reload that stickComment schedules.
                            List<CommentModel.DataListBean> allData = commentAdapter.getAllData();
                            if (stick) {
                                if (null != allData && allData.size() > 0) {
                                    // pos becomes the last adapter row of the pressed comment's
                                    // block: the comment itself, its visible children and one
                                    // expand row when it has one. For position 3, childCount 2 and
                                    // an expand row, pos is 3 + 2 + 1 = 6.
                                    int pos = 0;
                                    //先找出当前置顶的评论是第几级
                                    for (int i = 0; i < allData.size(); i++) {
                                        if (bean.getCommentId() == allData.get(i).getCommentId()) {
                                            int childCount = allData.get(i).getChildCount();
                                            int shl = allData.get(i).isHasExpand() ? 1 : 0;
                                            //获取当前评论在适配器内的位置，然找到当前位置并清除所有置顶的评论
                                            pos = position + childCount + shl;
                                            break;
                                        }
                                    }
                                    if (pos >= position) {
                                        // Rows are removed from the highest index down so removing
                                        // one does not shift the indices still to be removed; in
                                        // the example rows 6, 5, 4 and 3 go.
                                        for (int i = pos; i >= position; i--) {
                                            commentAdapter.remove(i);
                                        }
                                        // Keeps the helper's grouped data in step with the rows
                                        // just removed from the adapter.
                                        commentHelper.removeByParentId(bean.getParentId());
                                    }
                                }
                            } else {
                                // The unpinned copy leaves both the adapter and the helper, then
                                // the row at position is redrawn.
                                commentAdapter.remove(bean);
                                commentHelper.removeComment(allData, bean);
                                commentAdapter.notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void onTopCommentClicked(CommentModel.DataListBean bean) {
                            stickComment(longClickDialog, bean);
                        }

                        @Override
                        public void onComplainClicked(CommentModel.DataListBean bean) {
                            // 投诉
                            ComplainCommentDialog dialog = ComplainCommentDialog.newInstance(videoUserId, comment);
                            FragmentTransaction transaction1 = getFragmentManager().beginTransaction();
                            transaction1.add(dialog, "ComplainCommentDialog");
                            transaction1.commitAllowingStateLoss();
                        }
                    });
                    transaction.add(longClickDialog, "CommentLongClickDialog");
                    transaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void onScrollRequested(int y) {
                // The list sits inside the NestedScrollView, so scrolling is done on the outer
                // view: fling uses y as a velocity and smoothScrollBy moves by y pixels.
                mNsvView.fling(y);
                mNsvView.smoothScrollBy(0, y);
            }
        });
        // Stays hidden until the first comment or goods response decides whether the list is
        // empty.
        mEmptyComment.setVisibility(View.GONE);

        setupScrollListener();

        // Each of these calls is an independent asynchronous request; their callbacks can arrive
        // in any order.
        loadVideoDetail();
        loadComments(true, false);
        loadQuickReplies();
        loadEditHint();
        scheduleFollowGuide();
    }

    /**
     * After 5000 ms messageHandler shows the follow bubble, but only if the follow button is
     * visible and the guide text arrived with the detail by then.
     */
    private void scheduleFollowGuide() {
        messageHandler.sendEmptyMessageDelayed(GUIDE_FOLLOW, 5000);
    }

    /**
     * The spinner is hidden at once rather than on completion; the detail and the first comment
     * page are then reloaded.
     */
    @Override
    public void onRefresh() {
        mSrl.setRefreshing(false);
        pageIndex = 1;
        loadVideoDetail();
        loadComments(true, false);
    }

    /**
     * Runs on the main thread's looper and handles the guide message codes after the normal
     * dispatch; onDestroy removes any pending messages so none touch views after the screen is
     * gone.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case GUIDE_GESTURE://手势引导
                    mIvGestureGuide.setVisibility(View.GONE);
                    break;
                case GUIDE_SLIDE://滑动引导
                    mIvSlideGuide.setVisibility(View.VISIBLE);
                    // The slide guide image is only set when Glide returns a GIF; it then plays
                    // two loops.
                    ImageLoader.getInstance().load(CommunityPicDetailActivity.this, R.drawable.icon_community_slide_guide, new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                                com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) drawable;
                                gifDrawable.setLoopCount(2);
                                mIvSlideGuide.setImageDrawable(drawable);
                                gifDrawable.start();
                            }
                        }
                    });
                    break;
                case GUIDE_FOLLOW://发送关注引导文案
                    if (mTvFollow.getVisibility() == View.VISIBLE
                            && !TextUtils.isEmpty(followGuideText)) {

                        // Places the bubble just under the follow button: left margin is the
                        // button's screen x plus 5 dp, top margin is its screen y plus its height.
                        // A button at (600, 120) and 60 px high gives a top margin of 180.
                        int[] locationFllow = new int[2];
                        mTvFollow.getLocationOnScreen(locationFllow);
                        int followLeftX = locationFllow[0];
                        int followTopY = locationFllow[1];

                        // The cast needs followGuideFl to sit in a RelativeLayout; any other
                        // parent throws ClassCastException here.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) followGuideFl.getLayoutParams();
                        layoutParams.leftMargin = followLeftX + ScreenUtils2.dp2px(5.0F);
                        layoutParams.topMargin = followTopY + mTvFollow.getHeight();
                        followGuideFl.setLayoutParams(layoutParams);
                        followGuideTv.setText(followGuideText);
                        followGuideIv.setBackgroundResource(R.mipmap.detail_follow_guide);

                        followGuideFl.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };
    /**
     * Follow prompt text from the detail's user info; null until that response arrives, which
     * blocks the bubble.
     */
    private String followGuideText;
    private String videoType;
    private String appraiserId;


    @Override
    public void onResume() {
        super.onResume();
        // Start of the current visible stretch; SystemClock.uptimeMillis does not count deep
        // sleep.
        resumeTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Adds the visible stretch to the running total. When isInBackground reports false the
        // total is sent and reset; otherwise it keeps growing across later stops. Visible for 30 s
        // then stopped gives 30000 and a report of 30.
        stayDuration += SystemClock.uptimeMillis() - resumeTime;
        if (!isInBackground()) {
            reportStayTime();
            stayDuration = 0;
        }
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored "message_content" preference each time this screen is destroyed.
        PreferenceUtil.getInstance().putString("message_content", "");
        if (textCache != null) {
            textCache.clear();
        }

        if (messageHandler != null) {
            // Drops pending guide messages so a delayed GUIDE_FOLLOW cannot touch views after
            // destruction.
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            // Stops the goods countdown loop and the goods view's own countdown for the same
            // reason.
            mHandler.removeCallbacks(countdownRunnable);
        }

        if (viewGoods != null) {
            viewGoods.stopCountDown();
        }
    }

    @Override
    public void keyBoardShow() {
    }

    @Override
    public void keyBoardHide() {
    }

    /**
     * Called by CommentInputDialog when the user sends; ignored until the detail is loaded, and
     * posted only for a logged-in user.
     */
    @Override
    public void onTextSend(int type, int parentId, String comments, String extra) {

        if (detailModel == null || detailModel.getVideoInfoVO() == null) {
            return;
        }
        if (AccountUtil.checkLogin()) {
            postComment(type, parentId, comments, extra);
        }
    }


    /**
     * Starts at 11, so the runnable reloads the goods ten times at 10 s intervals and on the
     * eleventh run stops the goods view's loop.
     */
    private int countdown = 11;
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown == 0) {
                if (mHandler != null) {
                    mHandler.removeCallbacks(countdownRunnable);
                }
                if (viewGoods != null) {
                    viewGoods.setLoop(false);
                }
            } else {
                loadGoods();
                mHandler.postDelayed(countdownRunnable, 10000);
            }
        }
    };

    /**
     * Most actions need login or the loaded detail; each case checks what it needs.
     */
    @OnClick({R.id.tv_go_shop, R.id.iv_apprise_report, R.id.ll_share, R.id.edt_comment,
            R.id.tv_live_follow, R.id.tv_apply_apprise, R.id.tv_detail_topic, R.id.tv_shop_name, R.id.tv_nick_name,
            R.id.iv_head, R.id.ll_praise, R.id.tv_send_comment, R.id.iv_share_video, R.id.iv_back})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detail_topic:
                if (!TextUtils.isEmpty(topicUrl)) {
                    BusinessRouter.openUrl(this, topicUrl);
                }
                break;
            case R.id.edt_comment:
            // Tapping the inline field opens the dialog rather than typing in place; a top-level
            // comment is type 0 with the post id as its parent.
            case R.id.tv_send_comment:
                if (AccountUtil.checkLogin()) {
                    if (detailModel == null || detailModel.getVideoInfoVO() == null) {
                        return;
                    }
                    CommunityVideoDetailModel.VideoInfoVoBean videoInfo = detailModel.getVideoInfoVO();
                    showCommentInput(0, videoInfo.getVideoId(), 0, "", "");
                }
                break;
            case R.id.tv_live_follow:
                // Follows the owner id from the intent extras, so it works before the detail
                // arrives.
                String userId = videoUserId;
                followUser(userId);
                break;

            case R.id.iv_head:
            case R.id.tv_shop_name:
            case R.id.tv_nick_name:
            case R.id.tv_go_shop:
                openShop();
                break;

            case R.id.ll_praise:
                if (detailModel == null || detailModel.getVideoInfoVO() == null) {
                    return;
                }
                // Passes the current like state so praiseVideo picks the like or cancel endpoint.
                praiseVideo(detailModel.getVideoInfoVO().getVideoId(), detailModel.getVideoInfoVO().isPraise());
                break;

            case R.id.ll_share:
                shareVideo();
                break;
            case R.id.iv_apprise_report:
                // Fast repeat taps are dropped before the login check and the dialog.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                if (!AccountUtil.checkLogin()) {
                    return;
                }
                if (appraisalId > 0) {
                    // Integer.valueOf throws NumberFormatException if the "type" extra is not
                    // numeric.
                    AppraiseReportDialog dialog = AppraiseReportDialog.createWithType(String.valueOf(appraisalId), Integer.valueOf(videoType));
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(dialog, "CommunityAppraiseReportDialog");
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.tv_apply_apprise:
                applyAppraise();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share_video:
                shareVideo();
                // The share guide is hidden once sharing starts from this button.
                mIvShareGuide.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * uptimeMillis at the last onResume and the total visible time in ms not yet reported.
     */
    private long resumeTime;
    private long stayDuration;

    /**
     * isDestroyed exists only from API 17, hence the version check; below that the destroyed check
     * is skipped.
     */
    private void shareVideo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        if (AccountUtil.checkLogin() && detailModel != null) {
            CommunityShareDialog dialog = CommunityShareDialog.newInstance(detailModel);
            dialog.setShareListener(new CommunityShareDialog.ShareFinishListener() {
                @Override
                public void onShareFinished() {
                    // Refreshes the counts after sharing; -1 is also sent as the like state in the
                    // event that fetchInteractiveInfo posts.
                    if (!TextUtils.isEmpty(videoId))
                        fetchInteractiveInfo(videoId, -1);
                }
            });
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(dialog, "CommunityShareDialog");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 获取视频详情
     */
    private void loadVideoDetail() {
        // Sends videoId and videoUserId as JSON encrypted with a fresh random 32-character key and
        // 16-character IV. The callback captures the same byte arrays to decrypt detailResponse,
        // so each reply is read with its own request's key. A null id becomes the text "null", and
        // any exception is swallowed, leaving the screen unfilled.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("videoId", "" + videoId);
            params.put("videoUserId", "" + videoUserId);
            String signed = GsonUtil.toJson2(params);
            // The plain ids are removed so the single encrypted "detailRequest" field is the whole
            // body.
            params.clear();
            byte[] keyBytes = CryptoUtils.randomString(32).getBytes();
            byte[] ivBytes = CryptoUtils.randomString(16).getBytes();
            String encrypted = CryptoUtils.encrypt(signed, keyBytes, ivBytes);
            params.put("detailRequest", encrypted);
            HttpClient.getInstance().post(ApiUrls.VIDEO_DETAIL, params, new ResponseCallback<ResponseData<CommunityVideoDetailResultModel>>() {
                @Override
                public void onSuccess(Response<ResponseData<CommunityVideoDetailResultModel>> response) {
                    // Only body code 1001 is handled; the isDestroyed check comes before any view
                    // is touched.
                    if (response.body().getCode() == 1001) {
                        if (isDestroyed()) {
                            return;
                        }

                        if (response == null || response.body().getData() == null) {
                            return;
                        }
                        String detailResult = response.body().getData().getDetailResponse();
                        if (TextUtils.isEmpty(detailResult)) {
                            return;
                        }
                        String decrypt = CryptoUtils.decrypt(detailResult, keyBytes, ivBytes);
                        com.smarttop.library.b.d.a(CommunityPicDetailActivity.class.getSimpleName(), "===ResponseData===" + decrypt);
                        // Gson parses the decrypted JSON into the detail model; a null result
                        // leaves the previous detailModel in place.
                        CommunityVideoDetailModel detailResponse = new Gson().fromJson(decrypt, new TypeToken<CommunityVideoDetailModel>() {
                        }.getType());
                        if (detailResponse == null) {
                            return;
                        }
                        detailModel = detailResponse;
                        CommunityVideoDetailModel.UserInfoVOBean userInfo = detailResponse.getUserInfoVO();
                        CommunityVideoDetailModel.VideoInfoVoBean videoInfo = detailResponse.getVideoInfoVO();
                        CommunityVideoDetailModel.InteractiveInfoVOBean interactiveInfoVO = detailResponse.getInteractiveInfoVO();
                        CommunityVideoDetailModel.ShopInfoVOBean shopInfoVO = detailResponse.getShopInfoVO();
                        // Defaults shown when parts of the detail are missing, so the header never
                        // gets nulls from absent sections.
                        String avatar = "";
                        String nick = "";
                        boolean isFollow = false;
                        boolean isMyVideo = false;
                        boolean isPraised = false;
                        String videoTitle = "";//视频标题
                        String videoDescription = ""; //视频描述
                        if (null != userInfo) {
                            nick = userInfo.getUnick();
                            isFollow = userInfo.isFollow();
                            followGuideText = userInfo.getRemindFollowText();
                            if (commentAdapter != null)
                                commentAdapter.setCurrentUserId(userInfo.getUserId() + "");
                        }
                        if (null != shopInfoVO) {
                            // The shop logo is only a fallback: when video info exists, its avatar
                            // and nick override the shop logo and the user info nick.
                            avatar = shopInfoVO.getLogo();
                        }

                        if (null != videoInfo) {
                            isMyVideo = videoInfo.isMyVideo();
                            isPraised = videoInfo.isPraise();
                            videoDescription = videoInfo.getDescription();
                            videoTitle = videoInfo.getTitle();
                            avatar = videoInfo.getAvatar();
                            nick = videoInfo.getNick();
                            List<String> imageUrls = videoInfo.getImageUrls();
                            showPictures(imageUrls, videoInfo.getImageRate());
                            int appraisalStatus = videoInfo.getAppraisalStatus();
                            // Report views appear only for type "3" posts whose appraisal status
                            // is above zero.
                            if (videoType.equals("3") && appraisalStatus > 0) {
                                ivAppriseReport.setVisibility(View.VISIBLE);
                                tvAppriserReport.setVisibility(View.VISIBLE);
                            } else {
                                ivAppriseReport.setVisibility(View.GONE);
                                tvAppriserReport.setVisibility(View.GONE);
                            }
                            appraisalId = videoInfo.getAppraisalId();
                        }

                        updateUserInfo(avatar, nick, isFollow, isMyVideo, isPraised);
                        if (interactiveInfoVO == null) {
                            // Empty strings make updateCounts fall back to its plain labels.
                            updateCounts("", "", "", "");
                        } else {
                            updateCounts(interactiveInfoVO.getLikesNum(), interactiveInfoVO.getCommentNum(), interactiveInfoVO.getShareNum(), interactiveInfoVO.getPlayNum());
                        }

                        // The title argument fills the account description line and the
                        // description fills the description line.
                        setShopInfo(nick, videoTitle, videoDescription);

                        // Topic data is replaced only when present, so a missing topic keeps any
                        // earlier topicId and URL.
                        if (detailResponse.getTopicInfoVO() != null) {
                            topicId = detailResponse.getTopicInfoVO().getTopicId();
                            topicUrl = detailResponse.getTopicInfoVO().getTopicUrl();
                            setTopic(detailResponse.getTopicInfoVO().getTitle());
                        }
                        // Sent after every successful detail load, with topicId when one is known.
                        reportTopic();
                    }
                }

                @Override
                public void onError(Response<ResponseData<CommunityVideoDetailResultModel>> response) {
                    super.onError(response);
                    if (response != null && response.getException() != null) {
                        com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 弹出评论输入框
     */
    private void showCommentInput(int type, int parentId, int position, String replyTo, String extra) {
        // A new dialog is built for each opening; textCache and position let it restore a draft,
        // and commentHint is null until loadEditHint returns.
        commentDialog = new CommentInputDialog(this, textCache, position, R.style.BottomEnterDialogStyle);
        commentDialog.setOnTextSendListener(this);
        commentDialog.setHint(commentHint);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = commentDialog.getWindow().getAttributes();
        // 传入回复对象
        commentDialog.setReplyInfo(type, parentId, replyTo, extra);
        commentDialog.setQuickReplies(quickReplies);
        // Sets the window to the full display width; SOFT_INPUT_STATE_VISIBLE opens the keyboard
        // when the dialog shows.
        params.width = d.getWidth();
        commentDialog.getWindow().setAttributes(params);
        commentDialog.setCancelable(true);
        commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        commentDialog.show();
    }

    /**
     * Each count that is empty or "0" shows a fixed label instead of a number; playNum "35"
     * becomes "35" followed by the view label, and the comment count row is hidden completely at
     * zero.
     */
    private void updateCounts(String likeNum, String commentNum, String shareNum, String playNum) {
        if (!TextUtils.isEmpty(likeNum) && !"0".equals(likeNum)) {
            mTvPraise.setText(likeNum);
        } else {
            mTvPraise.setText("赞");
        }
        if (!TextUtils.isEmpty(shareNum) && !"0".equals(shareNum)) {
            mTvShare.setText(shareNum);
        } else {
            mTvShare.setText("分享");
        }
        if (!TextUtils.isEmpty(playNum) && !"0".equals(playNum)) {
            mTvPlayNum.setText(playNum + " 浏览");
        } else {
            mTvPlayNum.setText("浏览");
        }
        if (!TextUtils.isEmpty(commentNum) && !"0".equals(commentNum)) {
            mTvCommentnum.setText("所有评论(" + commentNum + ")");
            mTvCommentnum.setVisibility(View.VISIBLE);
        } else {
            mTvCommentnum.setText("所有评论");
            mTvCommentnum.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the picture pager on each detail load; no images hides the whole picture block.
     */
    private void showPictures(List<String> imageUrls, final double imageRate) {
        if (imageUrls == null || imageUrls.size() == 0) {
            mRlPic.setVisibility(View.GONE);
            return;
        }
        mRlPic.setVisibility(View.VISIBLE);
        if (imageRate > 0) {
            // Height is screen width divided by imageRate, floored to two decimals and then
            // truncated: width 1080 and rate 0.75 give 1440, rate 1.5 gives 720. Going through
            // String keeps the double from adding binary noise to the BigDecimal.
            final BigDecimal maxImageHeight = (new BigDecimal(String.valueOf(ScreenUtil.getScreenWidth(CommunityPicDetailActivity.this)))).divide(new BigDecimal(String.valueOf(imageRate)), 2, BigDecimal.ROUND_FLOOR);
            // The cast needs mRlPic's parent to be a LinearLayout; the height is written into the
            // existing params object.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRlPic.getLayoutParams();
            lp.height = maxImageHeight.intValue();
            LogUtil.d("maxImageHeight:" + maxImageHeight.intValue());
        }
        // A new adapter replaces the old pages, and the pager restarts at the first image.
        picAdapter = new PicDetailPageAdpater(this, imageUrls);
        vpImager.setAdapter(picAdapter);
        vpImager.setCurrentItem(0);

        picAdapter.setListener(new PicDetailClickListener.Callback() {
            @Override
            public void onItemClick(View v) {
                // Opens the full-screen preview at the page now shown.
                if (picAdapter != null) {
                    List<String> imgs = picAdapter.getImages();
                    int currentItem = vpImager.getCurrentItem();
                    MediaPicker.previewImages(CommunityPicDetailActivity.this, imgs, currentItem);
                }
            }

            @Override
            public void onItemLongClick(View v) {
                if (null == detailModel || detailModel.getVideoInfoVO() == null) {
                    return;
                }
                CommunityVideoDetailModel.VideoInfoVoBean videoInfo = detailModel.getVideoInfoVO();
                // Long press acts as a quick like: an already-liked post only plays the heart,
                // otherwise a like request is sent.
                if (videoInfo.isPraise()) {
                    animateHeart(mIvDoublePraise);
                } else {
                    praiseVideo(videoInfo.getVideoId(), videoInfo.isPraise());
                }
            }
        });
        // setOnPageChangeListener replaces the previous listener, so repeated refreshes keep one
        // listener.
        vpImager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int curIndex) {
                updatePageIndicator(curIndex);
            }
        });

        // Each dot is 5 dp square with a 4 dp gap to the right.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ScreenUtil.dp2px(5), ScreenUtil.dp2px(5));
        lp1.rightMargin = ScreenUtil.dp2px(4);
        llPicTip.removeAllViews();
        tipImages = null;
        // A single image gets no dots, and tipImages stays null.
        if (imageUrls.size() > 1) {
            tipImages = new ImageView[imageUrls.size()];
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView imageView = new ImageView(this);
                //设置ImageView的布局参数
                imageView.setLayoutParams(lp1);

                if (i == 0) {
                    imageView.setImageResource(R.drawable.radiu_blue);
                } else {
                    imageView.setImageResource(R.drawable.radiu_gray);
                }
                tipImages[i] = imageView;
                llPicTip.addView(tipImages[i]);
            }
        }
    }

    /**
     * Marks the dot at curIndex as selected and all others as unselected.
     */
    private void updatePageIndicator(int curIndex) {
        if (tipImages == null) {
            return;
        }
        for (int i = 0; i < tipImages.length; i++) {
            if (i == curIndex) {
                tipImages[i].setImageResource(R.drawable.radiu_blue);
            } else {
                tipImages[i].setImageResource(R.drawable.radiu_gray);
            }
        }
    }

    /**
     * Needs the detail with shop info and a logged-in user before building the shop URL from the
     * shop id.
     */
    private void openShop() {
        if (detailModel == null) {
            return;
        }
        if (detailModel.getShopInfoVO() == null) {
            return;
        }
        if (!AccountUtil.checkLogin()) {
            return;
        }
        String url = AppConfig.getShopUrl(String.valueOf(detailModel.getShopInfoVO().getShopId()), 1, true);
        BusinessRouter.openUrl(CommunityPicDetailActivity.this, url);
    }

    /**
     * Reached only from the live header, which is shown only when the detail has a live room; the
     * room's own flag and type serve as fallbacks for checkLiveStatus.
     */
    private void openLiveRoom() {
        if (AccountUtil.checkLogin()) {
            CommunityVideoDetailModel.LiveRoomVOBean liveRoomVOBean = detailModel.getLiveRoomVO();
            checkLiveStatus(this, liveRoomVOBean.getRoomId(), liveRoomVOBean.getLiveingFlag(), liveRoomVOBean.getRoomType());
        }
    }

    public void setShopInfo(String shopName, String accountDesc, String desc) {
        // The "@" prefix is always added; the other two lines are hidden when their text is empty.
        mTvShopName.setText("@" + shopName);
        mTvDesc.setVisibility(View.GONE);
        mTvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        mTvDesc.setText(desc + "");
        mTvTitle.setVisibility(TextUtils.isEmpty(accountDesc) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(accountDesc + "");
    }

    private void setTopic(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvDetailTopic.setText(title);
            tvDetailTopic.setVisibility(View.VISIBLE);
        } else {
            tvDetailTopic.setVisibility(View.GONE);
        }
    }

    /**
     * 监听滚动.判断是否滚动到底部
     */
    private void setupScrollListener() {
        try {
            // Any exception while attaching the listener is printed and paging by scroll is then
            // never triggered.
            mNsvView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrolled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires only at the exact bottom, where y equals content height minus viewport height: content
     * 3000 px and viewport 1800 px trigger at y 1200.
     */
    private void onScrolled(NestedScrollView nsv, int x, int y, int lx, int ly) {
        if (hasMore && y == mNsvView.getChildAt(0).getMeasuredHeight() - nsv.getMeasuredHeight()) {
            loadNextPage();
        }
    }

    /**
     * 继续加载下一页
     */
    private void loadNextPage() {
        // The page number moves forward before the request, and loadComments(false) appends rows.
        pageIndex++;
        loadComments(false, false);
    }

    /**
     * With a live room the live header is shown and the action row gets 2 dp right padding;
     * without one it gets 10 dp. The isMyFollow argument receives the post's isMyVideo flag.
     */
    private void updateUserInfo(String nickImg, String nickName, boolean isFollow, boolean isMyFollow, boolean isPraise) {
        if (detailModel != null && detailModel.getLiveRoomVO() != null) {
            mLiveView.setVisibility(View.VISIBLE);
            mViewAction.setPadding(0, 0, ScreenUtils2.dp2px(this, 2.0F), 0);
            // Both avatar loads append an image-processing query asking for width and height 400.
            liveDetailHeadView.setData("", nickImg + "?imageView2/1/w/400/h/400", "");
            liveDetailHeadView.setOnHeaderClickListener(CommunityPicDetailActivity.this::onLiveHeaderClick);
        } else {
            mLiveView.setVisibility(View.GONE);
            mViewAction.setPadding(0, 0, ScreenUtils2.dp2px(this, 10.0F), 0);
        }
        ImageLoader.getInstance().load(this, nickImg + "?imageView2/1/w/400/h/400", mIvHeader, imageOptions);
        if (!TextUtils.isEmpty(nickName)) {
            // Nicknames longer than seven characters are cut and end in "..."; "abcdefghij" shows
            // as "abcdefg...". An empty nickname keeps the old text.
            tvNickName.setText(nickName.substring(0, Math.min(7, nickName.length())) + (nickName.length() > 7 ? "..." : ""));
        }
        // The follow button is hidden when the user already follows the owner or owns the post.
        mTvFollow.setVisibility((isFollow || isMyFollow) ? View.GONE : View.VISIBLE);
        mIvPraise.setSelected(isPraise);
    }

    private void onLiveHeaderClick(View v) {
        if (detailModel.getLiveRoomVO() != null) {
            openLiveRoom();
        }
    }

    /**
     * Asks the server for the room's current state. A 1001 reply with data uses the fresh flag and
     * type; an error falls back to the values from the detail; any other reply does nothing.
     */
    private void checkLiveStatus(final Context context, final String roomId, final int liveingFlagDefault, final int roomTypeDefault) {
        HttpClient.getInstance().get(ApiUrls.LIVE_ROOM_STATUS + roomId, new ResponseCallback<ResponseData<DoPushModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<DoPushModel>> response) {
                if (response.body().getCode() == 1001) {
                    if (response.body().getData() != null) {
                        DoPushModel doPushModel = response.body().getData();
                        int liveingFlag = doPushModel.getLiveingFlag();
                        int roomType = doPushModel.getRoomType();
                        enterLiveRoom(context, roomId, liveingFlag, roomType);
                        return;
                    }
                }

            }

            @Override
            public void onError(Response<ResponseData<DoPushModel>> response) {
                enterLiveRoom(context, roomId, liveingFlagDefault, roomTypeDefault);
            }
        });
    }

    /**
     * Flag 1 opens the full live room, flag 0 shows an ended notice, and any other flag goes
     * through BusinessRouter.openRoom.
     */
    private void enterLiveRoom(Context context, String roomId, int liveingFlag, int roomType) {
        if (liveingFlag == 1) {
            CommonUtil.openLiveRoomFull(context, roomId, "", 0, "", "", "", "", "", "2", false);
        } else if (liveingFlag == 0) {
            com.hjq.toast.ToastUtils.show("该直播已结束");
        } else {
            BusinessRouter.openRoom(context, roomId, 9002);

        }
    }

    /**
     * 主题埋点上报
     */
    private void reportTopic() {
        // Fire-and-forget: the reply is ignored.
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topicId", topicId);
        }
        HttpClient.getInstance().post(ApiUrls.TOPIC_REPORT, params, new ResponseCallback() {
            @Override
            public void onSuccess(Response response) {

            }
        });
    }

    /**
     * init true resets the page and the helper and replaces all rows; false appends the next page.
     * parentId carries the post id with comment type 0.
     */
    private void loadComments(final boolean init, boolean highLightComment) {
        if (init) {
            pageIndex = 1;
            commentHelper.reset();
            if (mSrl != null) {
                mSrl.setRefreshing(false);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("parentId", String.valueOf(videoId));
        params.put("type", String.valueOf(0));

        HttpClient.getInstance().get(ApiUrls.COMMENT_LIST, params, new ResponseCallback<ResponseData<CommentModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<CommentModel>> response) {
                if (isDestroyed()) {
                    return;
                }
                // Created on the first reply, so updateEmptyView can tell "no reply yet" (null)
                // from "no comments" (empty).
                if (commentList == null) {
                    commentList = new ArrayList<>();
                }
                if (init) {
                    mSrl.setRefreshing(false);
                    commentList.clear();
                    commentAdapter.clear();
                } else {
                    // Ends the adapter's load-more state before the new page is added.
                    commentAdapter.stopMore();
                }
                if (response != null && null != response.body().getData()) {
                    CommentModel cm = response.body().getData();
                    List<CommentModel.DataListBean> comments = cm.getDataList();
                    // The helper merges the raw page into its grouped data and then builds the
                    // flat rows that the adapter shows.
                    List<CommentModel.DataListBean> ghostData = commentHelper.mergeComments(comments);
                    List<CommentModel.DataListBean> contentData = commentHelper.buildDisplayList(ghostData);
                    if (null != contentData && contentData.size() > 0) {
                        commentList.addAll(contentData);
                        commentAdapter.addAll(contentData);
                        // Paging follows the raw server count, not the built rows: 20 comments
                        // sets hasMore and allows page 2, while 7 ends paging.
                        if (comments.size() < pageSize) {
                            commentAdapter.stopMore();
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        if (!TextUtils.isEmpty(source) && source.equals(FROM_VALUE_COMMENT)) {
                            // Delayed 300 ms so the new rows are laid out before scrolling to the
                            // list's top.
                            mIvPraise.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mNsvView.scrollTo(0, recyclerView.getTop());
                                }
                            }, 300);
                        }
                    } else {
                        commentAdapter.stopMore();
                    }
                }
                // Runs only when a target offset is set and commentTotal is larger than it.
                if (highLightComment && scrollTargetPosition != -1 && commentTotal > scrollTargetPosition) {
                    mIvPraise.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mNsvView.fling(scrollTargetPosition);
                            mNsvView.smoothScrollTo(0, scrollTargetPosition);
                        }
                    }, 300);
                }
                // The empty view and the goods block are refreshed after every page, including
                // appended ones.
                updateEmptyView();
                loadGoods();
            }

            @Override
            public void onError(Response<ResponseData<CommentModel>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 置顶接口
     */
    private void stickComment(CommentLongClickDialog dialog, CommentModel.DataListBean comment) {
        // The endpoint follows the comment's current pin state: pinned goes to cancel, unpinned
        // goes to pin.
        String url = "";
        if (comment.isStick()) {
            url = ApiUrls.COMMENT_CANCEL_STICK;
        } else {
            url = ApiUrls.COMMENT_STICK;
        }
        Map params = new HashMap<>();
        params.put("commentId", comment.getCommentId());
        params.put("contentId", videoId);

        HttpClient.getInstance().post(url, params, new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body() == null || response.body().getCode() != 1001) {
                    return;
                }
                boolean stick = comment.isStick();
                if (stick) {
                    com.hjq.toast.ToastUtils.show("评论已取消置顶！");
                } else {
                    com.hjq.toast.ToastUtils.show("评论已置顶！");
                }
                if (dialog != null) {
                    if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                        dialog.dismiss();
                    }
                }
                // The local flag flips only after a 1001 reply; the whole list then reloads one
                // second later through mHandler when it is set.
                comment.setStick(!stick);
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 重新加载评论
                            loadComments(true, false);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                super.onError(response);
                com.hjq.toast.ToastUtils.show(response.getException().getMessage());
            }
        });
    }


    /**
     * 快捷回复
     */
    private void loadQuickReplies() {
        // Only a non-empty list replaces quickReplies; any other reply keeps the earlier value.
        HttpClient.getInstance().get(ApiUrls.QUICK_REPLY, new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(Response<ResponseData<List<String>>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 1001) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            quickReplies = response.body().getData();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<List<String>>> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Shows the empty view only after a reply has created commentList and it holds no rows.
     */
    private void updateEmptyView() {
        if (null != commentList && commentList.isEmpty()) {
            mEmptyComment.setVisibility(View.VISIBLE);
        } else {
            mEmptyComment.setVisibility(View.GONE);
        }
    }

    /**
     * 添加短视频评论
     */
    private void postComment(int type, final int parentId, String comments, String extra) {
        Map params = new HashMap<>();
        params.put("commentImage", "");
        params.put("commentVideo", "");
        params.put("comments", comments);
        params.put("parentId", parentId);
        params.put("type", type);
        params.put("extra", extra);
        // The "" concatenation sends a text id even when videoUserId is null.
        params.put("videoUserId", videoUserId + ""); // 视频归属人id
        HttpClient.getInstance().post(ApiUrls.ADD_COMMENT, params, new ResponseCallback<ResponseData<CommentModel.DataListBean>>() {
            @Override
            public void onSuccess(Response<ResponseData<CommentModel.DataListBean>> response) {
                if (isDestroyed()) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 1001) {
                    if (null != response.body().getData()) {
                        if (type == 0) {
                            commentHelper.addComment(response.body().getData());
                            commentAdapter.insert(response.body().getData(), 0);
                        } else {
                            List<CommentModel.DataListBean> all = commentAdapter.getAllData();
                            int i = commentHelper.findInsertPosition(all, response.body().getData());
                            if (i >= 0) {
                                commentHelper.addReply(parentId, response.body().getData());
                                commentAdapter.insert(response.body().getData(), i);
                                commentHelper.onReplyInserted(all, response.body().getData());
                                // 更新子评论展开状态
                                commentHelper.updateExpandState(all, parentId);
                            }
                        }
                        showCommentToast();
                        // After a post the inline field and the dialog draft are cleared and the
                        // counts refreshed, with -1 as the like state of the event that follows.
                        mEditComment.setText("");
                        if (null != commentDialog) {
                            commentDialog.setContent("");
                        }
                        if (null != detailModel && null != detailModel.getVideoInfoVO()) {
                            fetchInteractiveInfo(String.valueOf(detailModel.getVideoInfoVO().getVideoId()), -1);
                        }
                        if (null != mEmptyComment) {
                            mEmptyComment.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<CommentModel.DataListBean>> response) {
                super.onError(response);
                if (response != null && response.getException() != null) {
                    com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                }
            }
        });
    }

    /**
     * Shows the server's text when the code is 1001 and the text is non-empty; otherwise, and on
     * error, a fixed success message.
     */
    private void showCommentToast() {
        Map<String, String> params = new HashMap<>();
        params.put("contentId", videoId);
        HttpClient.getInstance().get(ApiUrls.COMMENT_SUCCESS_TIP, params, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (isFinishing()) {
                    return;
                }
                com.hjq.toast.ToastUtils.show(response.body().getCode() == 1001
                        && response.body() != null
                        && !TextUtils.isEmpty(response.body().getData()) ? response.body().getData() : "评论成功");
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                super.onError(response);
                com.hjq.toast.ToastUtils.show("评论成功");
            }
        });
    }


    /**
     * 关注用户
     */
    private void followUser(String userId) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("userId", userId);
            HttpClient.getInstance().post(ApiUrls.FOLLOW_USER, params, new ResponseCallback<ResponseData<CommunityFollowUserModel>>() {
                @Override
                public void onSuccess(Response<ResponseData<CommunityFollowUserModel>> response) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (response.body().getCode() == 1001) {
                        com.hjq.toast.ToastUtils.show("已关注");
                        mTvFollow.setVisibility(View.GONE);
                        //发送关注消息
                        EventBusUtils.postEvent(new EventMessage(6100));
                    }
                }

                @Override
                public void onError(Response<ResponseData<CommunityFollowUserModel>> response) {
                    super.onError(response);
                    if (response != null && response.getException() != null) {
                        com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(CommunityPicDetailActivity.class.getSimpleName() + e.getMessage());
        } finally {
            if (followGuideFl.getVisibility() == View.VISIBLE) {
                followGuideFl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点赞/取消点赞
     *
     * @param isPraise 是否点赞
     */
    private void praiseVideo(int videoId, boolean isPraise) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        try {
            Map params = new HashMap<>();
            params.put("contentId", videoId);
            String url1 = ApiUrls.VIDEO_PRAISE;
            String url2 = ApiUrls.VIDEO_CANCEL_PRAISE;
            HttpClient.getInstance().post(isPraise ? url2 : url1, params, new ResponseCallback<ResponseData<Object>>() {
                @Override
                public void onSuccess(Response<ResponseData<Object>> response) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (response.body().getCode() == 1001) {
                        if (null != detailModel && detailModel.getVideoInfoVO() != null) {
                            // The local flag flips on a 1001 reply; the heart plays only when the
                            // post is now liked, and the counts are refreshed with 1 for liked or
                            // 0 for unliked.
                            detailModel.getVideoInfoVO().setPraise(!isPraise);
                            if (detailModel.getVideoInfoVO().isPraise()) {
                                animateHeart(mIvDoublePraise);
                            }
                            fetchInteractiveInfo(String.valueOf(detailModel.getVideoInfoVO().getVideoId()), !isPraise ? 1 : 0);
                        }
                        // The like icon flips even when detailModel is absent.
                        mIvPraise.setSelected(!isPraise);
                    }
                }

                @Override
                public void onError(Response<ResponseData<Object>> response) {
                    super.onError(response);
                    if (response != null && response.getException() != null) {
                        com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(CommunityPicDetailActivity.class.getSimpleName() + e.getMessage());

        }
    }

    /**
     * 评论点赞/评论取消赞
     */
    private void toggleCommentLike(int commentId, boolean isLike, CommentModel.DataListBean comment, int position) {
        try {
            Map params = new HashMap<>();
            params.put("commentId", commentId);
            String url1 = ApiUrls.COMMENT_PRAISE;
            String url2 = ApiUrls.COMMENT_CANCEL_PRAISE;
            HttpClient.getInstance().post(isLike ? url2 : url1, params, new ResponseCallback<ResponseData<Object>>() {
                @Override
                public void onSuccess(Response<ResponseData<Object>> response) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (response.body().getCode() == 1001) {
                        comment.setIsLike(!isLike);
                        // The count moves by one against the old state: 5 likes and a cancel give
                        // 4. The "praise" payload lets the adapter redraw only the like part of
                        // the row.
                        comment.setLikeNum(isLike ? comment.getLikeNum() - 1 : comment.getLikeNum() + 1);
                        commentAdapter.notifyItemChanged(position, "praise");
                    }
                }

                @Override
                public void onError(Response<ResponseData<Object>> response) {
                    super.onError(response);
                    if (response != null && response.getException() != null) {
                        com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(CommunityPicDetailActivity.class.getSimpleName() + e.getMessage());
        }
    }

    /**
     * 获取视频互动信息，并发送点赞状态事件
     */
    private void fetchInteractiveInfo(String videoId, final int likeState) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("videoId", videoId);
            HttpClient.getInstance().get(ApiUrls.VIDEO_INTERACTIVE_INFO, params, new ResponseCallback<ResponseData<CommunityIneractiveModel>>() {
                @Override
                public void onSuccess(Response<ResponseData<CommunityIneractiveModel>> response) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (response != null && response.body() != null && response.body().getCode() == 1001) {
                        if (response.body().getData() != null) {
                            CommunityIneractiveModel res = response.body().getData();
                            if (null != res) {
                                updateCounts(res.getLikesNum(), res.getCommentNum(), res.getShareNum(), res.getPlayNum());
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<CommunityIneractiveModel>> response) {
                    super.onError(response);
                }
            });

            sendLikeEvent(videoId, likeState);
        } catch (Exception e) {
            LogUtil.e(CommunityPicDetailActivity.class.getSimpleName() + e.getMessage());
        }
    }

    /**
     * 获取评论框提示文本
     */
    private void loadEditHint() {
        // Sets the inline field's hint and keeps the raw value for the dialog; a non-1001 reply or
        // a null or empty text sets a fixed hint. An error changes nothing.
        HttpClient.getInstance().get(ApiUrls.COMMENT_HINT, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (response.body().getCode() == 1001) {
                    if (response.body().getData() != null) {
                        commentHint = response.body().getData();
                        if (!TextUtils.isEmpty(commentHint)) {
                            mEditComment.setHint(commentHint);
                        } else {
                            mEditComment.setHint("说点什么吧，精彩评论会被置顶哦～");
                        }
                    } else {
                        mEditComment.setHint("说点什么吧，精彩评论会被置顶哦～");

                    }
                } else {
                    mEditComment.setHint("说点什么吧，精彩评论会被置顶哦～");
                }
            }
        });
    }

    /**
     * 单品接口
     */
    private void loadGoods() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("videoId", "" + videoId);
            params.put("videoUserId", "" + videoUserId);
            HttpClient.getInstance().get(ApiUrls.VIDEO_GOODS, params, new ResponseCallback<ResponseData<List<ItemVO>>>() {
                @Override
                public void onSuccess(Response<ResponseData<List<ItemVO>>> response) {
                    if (response.body().getCode() == 1001) {
                        if (response.body().getData() != null) {
                            if (response.body().getData().size() > 0) {
                                if (isFinishing()) {
                                    return;
                                }
                                ItemVO goods = response.body().getData().get(0);
                                if (goods != null) {
                                    viewGoods.setVisibility(View.VISIBLE);
                                    viewGoods.setData(goods);
                                    mEmptyComment.setVisibility(View.GONE);
                                } else {
                                    if (viewGoods != null) {
                                        viewGoods.setVisibility(View.GONE);
                                    }

                                    if (commentList != null && commentList.isEmpty()) {
                                        mEmptyComment.setVisibility(View.VISIBLE);
                                    } else {
                                        mEmptyComment.setVisibility(View.GONE);
                                    }
                                }
                                return;
                            }
                        }
                    }
                    if (viewGoods != null) {
                        viewGoods.setVisibility(View.GONE);
                    }

                    if (commentList != null && commentList.isEmpty()) {
                        mEmptyComment.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyComment.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Response<ResponseData<List<ItemVO>>> response) {
                    super.onError(response);
                    viewGoods.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The listener always shows and hides mIvDoublePraise, whatever view is animated; every call
     * here passes that same view.
     */
    public void animateHeart(ImageView view) {
        //动画
        Animation hearView = AnimationUtils.loadAnimation(this, R.anim.community_praise);
        hearView.setAnimationListener(new Animation.AnimationListener() {
            //动画的开始、结束、重复
            @Override
            public void onAnimationStart(Animation animation) {
                mIvDoublePraise.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvDoublePraise.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(hearView);
    }

    private void reportStayTime() {
        // Integer division turns milliseconds into whole seconds: 45999 becomes 45. A missing
        // videoId is sent as an empty string.
        long ts = stayDuration / 1000;
        String path = TextUtils.isEmpty(videoId) ? "" : videoId;
        Map<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(ts));
        params.put("videoId", path);

        Map<String, Object> data = new HashMap<>();
        data.put("data", params);

        // The id and seconds are nested under "data" and tracked as event "40003".
        TrackManager.getInstance().track(this, "40003", data);
    }

    private void sendLikeEvent(String videoId, int isLike) {
        // Event 7016 carries the post id and the like state that fetchInteractiveInfo was given.
        EventMessage<EventVideoComment> video = new EventMessage<EventVideoComment>(7016);
        EventVideoComment comment = new EventVideoComment();
        comment.setVideoId(videoId);
        comment.setIsLike(isLike);
        video.setData(comment);
        EventBusUtils.postEvent(video);
    }

    /**
     * A non-empty list of entrance options opens the apply dialog; an empty or null list or an
     * error shows the same unavailable notice.
     */
    private void applyAppraise() {
        HttpClient.getInstance().get(ApiUrls.APPRAISER_ENTRANCE_POWER, new ResponseCallback<ResponseData<ArrayList<AppriserEntrancePower>>>() {
            @Override
            public void onError(Response<ResponseData<ArrayList<AppriserEntrancePower>>> response) {
                super.onError(response);
                try {
                    com.hjq.toast.ToastUtils.show("功能暂时不可用");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<ResponseData<ArrayList<AppriserEntrancePower>>> response) {
                super.onSuccess(response);
                ArrayList<AppriserEntrancePower> data = response.body().getData();
                if (null != data && data.size() > 0) {
                    ApplyAppriseDialog dialog = ApplyAppriseDialog.newInstance(data);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(dialog, "ApplyAppriseDialog");
                    transaction.commitAllowingStateLoss();
                } else {
                    com.hjq.toast.ToastUtils.show("功能暂时不可用");
                }
            }
        });
    }

    @Override
    public void receiveEvent(EventMessage message) {
        int code = message.getCode();
        // Codes 6105 and 8024 both open the apply-success dialog after 200 ms, posted on a Handler
        // bound to the calling thread's Looper.
        if (code == 6105 || code == 8024) {
            CommunityPicDetailActivity activity = this;
            new Handler().postDelayed(() -> {
                activity.showApplySuccessDialog();
            }, 200);
        }
    }

    /**
     * The left button opens the appraisal record list and the right one only closes the dialog.
     */
    private void showApplySuccessDialog() {
        CommonDialog dialog = CommonDialog.newInstance();
        CommunityPicDetailActivity activity = this;
        dialog.setTitle("申请鉴别成功").setContent("鉴别师正在接单中，可在【我的-鉴别记录】中查看进度")
                .setLeftButtonText("查看鉴别记录")
                .setRightButtonText("我知道了")
                .setLeftClickListener((View.OnClickListener) v -> {
                    activity.openAppraiseRecords(v);
                }).setRightClickListener(v -> {
            dismissDialog(dialog, v);
        }).show(this);
    }

    private void openAppraiseRecords(View v) {
        WWDZRouterJump.toIdentifyRecordList(CommunityPicDetailActivity.this);
    }

    /**
     * Closes with dismissAllowingStateLoss, so it does not throw after the activity state has been
     * saved.
     */
    private static void dismissDialog(CommonDialog dialog, View v) {
        dialog.dismissAllowingStateLoss();
    }
}
