/*
 * Shows a bottom sheet with a video's author header and a paged list of its comments, and lets the
 * user post, reply, pin, report and delete comments. The caller passes the video detail, quick
 * replies, hint and an optional pinned comment through setData before the view is set up.
 * onSetupView then runs initView, which binds the header, builds the main adapter, requests page 1
 * and installs the scroll listener that loads further pages. Server calls go through
 * StrollService, and their WwdzObserver callbacks drive most view updates. A new comment is
 * inserted locally first, then reconciled by a delayed reload, and changes are posted to other
 * screens through EventBusUtils.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseBottomSheetDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.b2b.commentdialog.CommentInputDialog;
import com.torbenia.wwdz.ui.listutil.ListUtils;
import com.torbenia.wwdz.ui.community.event.FollowChangeEvent;
import com.torbenia.wwdz.ui.home.adapter.stroll.ComVideoFirstCommentsAdapter;
import com.torbenia.wwdz.ui.home.callback.comment.CommentActionListener;
import com.torbenia.wwdz.ui.home.model.stroll.CircleInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.CommunityIneractiveModel;
import com.torbenia.wwdz.ui.home.model.stroll.EventVideoComment;
import com.torbenia.wwdz.ui.home.model.stroll.LiveRoomInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.PageData;
import com.torbenia.wwdz.ui.home.model.stroll.ShopInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.TopicInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.UserInfoData;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo;
import com.torbenia.wwdz.ui.home.model.stroll.VideoInfoData;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.ui.home.service.stroll.StrollService;
import com.torbenia.wwdz.ui.home.view.stroll.CommunityCommentBottomView;
import com.torbenia.wwdz.ui.home.view.stroll.FastReply;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.ui.manager.FollowLayoutManager;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.NoUnderlineClickableSpan;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As an OnMoreListener it drives the adapter's load-more footer through onMoreShow. As a
 * CommentCallback it receives submitted text from CommentInputDialog through onCommentSubmitted.
 */
public class CommunityCommentDialog extends BaseBottomSheetDialogFragment implements RecyclerArrayAdapter.OnMoreListener, CommentInputDialog.CommentCallback {
    /**
     * Prefix for messages that followUser and refreshInteractiveInfo log when they catch
     * exceptions.
     */
    public static final String TAG =CommunityCommentDialog.class.getSimpleName();
    @BindView(2131296920)
    ConstraintLayout clUserInfo;
    private FollowLayoutManager topLayoutManager;
    private FollowLayoutManager commentLayoutManager;
    @BindView(2131298148)
    ImageView ivHeader;
    @BindView(2131298292)
    ImageView ivLiveIcon;
    @BindView(2131298764)
    LottieAnimationView lvLive;
    @BindView(2131300968)
    TextView tvAuthor;
    @BindView(2131302316)
    TextView tvPublishTime;
    @BindView(2131301870)
    TextView mTvFollow;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(2131301558)
    TextView mTextGoShop;
    @BindView(2131301177)
    TextView tvCommentNum;
    @BindView(2131297550)
    View headBg;
    @BindView(2131297380)
    FrameLayout flHead;
    @BindView(2131299121)
    LinearLayout llyEmptyComment;
    @BindView(2131299666)
    NestedScrollView mNsvComment;
    @BindView(2131300201)
    CommunityCommentBottomView commentBottomView;
    @BindView(2131300251)
    RecyclerView recyclerViewComments;

    /**
     * Mirrors every comment added to commentAdapter since the last refresh. Its size decides
     * whether the load-more footer is stopped after a page arrives.
     */
    ArrayList<CommentData> comments=new ArrayList<>();

    /**
     * The video owner's id. initView takes it from videoDetail, it is sent with each new comment,
     * and it is handed to the long-press menu.
     */
    String authorUserId;
    /**
     * commentAdapter holds the main list. topCommentAdapter is created lazily by loadTopComment
     * and holds at most the one comment that request returns.
     */
    private ComVideoFirstCommentsAdapter commentAdapter, topCommentAdapter;

    private int pageSize = 20;
    /**
     * Page number of the main list, starting at 1. loadMore increments it before fetching, and a
     * failed fetch decrements it back.
     */
    private int pageIndex = 1;
    /**
     * Cleared when the server reports the last page or returns an empty page. Reset to true by
     * each refresh and by initView.
     */
    private boolean hasMore = true;
    /**
     * Sent unchanged with every page request of the main list.
     */
    private String topCommentId;
    private String contentId;
    VideoDetailContentInfo videoDetail;
    private String communityId;
    @BindView(2131299064)
    LinearLayout llCircleContent;
    @BindView(2131301150)
    TextView tvCircleTitle;
    private CommentTextCallback commentCallback;
    private String hintText;
    private ArrayList<FastReply> fastReplies;
    /**
     * Comment placed at the head of the main list on each refresh. It is cleared when the dialog
     * is dismissed.
     */
    private CommentData topComment;
    /**
     * Bound to the looper of the thread that constructs the fragment. It is used to schedule the
     * reload after a pin change.
     */
    public Handler handler=new Handler();
    /**
     * Built once by setHeadAnimation; onDestroy cancels and releases it.
     */
    private AnimatorSet animatorSet;

    /**
     * Only constructs the fragment. setData must still be called before the dialog is shown.
     */
    public static CommunityCommentDialog newInstance() {
        return new CommunityCommentDialog();
    }

    @BindView(2131300778)
    RecyclerView topRecycleView;
    @BindView(2131301184)
    TextView tvSelfCommentUp;
    /**
     * Opens the comment input only for a logged-in user. The quick-reply texts become its
     * suggestions, and an empty hint falls back to the default hintText. The typed text comes back
     * through onCommentSubmitted because this dialog is set as the callback.
     */
    private void showCommentInput(int parentType, String bizId, int replyType,
                                  String hint, String parentId, int type) {
        if (AccountUtil.checkLogin()) {
            List<String> suggestTxts = new ArrayList<>();
            if (ValueUtils.isListNotEmpty(fastReplies)) {
                for (FastReply fastReply : fastReplies) {
                    suggestTxts.add(fastReply.getText());
                }
            }
            // The input is attached to whatever activity is currently on top, not to this
            // fragment's host.
            CommentInputDialog commentInputDialog = new CommentInputDialog(ActivityUtils.getTopActivity());
            commentInputDialog.setBizId(bizId);
            commentInputDialog.setCallback(this);
            commentInputDialog.setHint(TextUtils.isEmpty(hint) ? hintText : hint);
            commentInputDialog.setReplyType(type);
            commentInputDialog.setQuickCommentList(suggestTxts);
            commentInputDialog.setSourceType(parentType);
            commentInputDialog.show();
        }
    }

    private void showLongClickMenu(boolean isTop, CommentData comment, int position,
                                   ComVideoFirstCommentsAdapter adapter, int listType) {
        if (AccountUtil.checkLogin()) {
            CommentLongClickDialogNew longClickDialog = CommentLongClickDialogNew.createInstance(authorUserId, isTop, comment);
            FragmentManager manager = getActivity().getFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // A new listener for each press binds the pressed comment, the adapter it came from
            // and its list type. These decide where a deletion is applied and which list is
            // reloaded afterwards.
            CommentLongClickDialogNew.CommentActionListener commentActionListener = new CommentLongClickListener(this, adapter, listType, longClickDialog, comment);
            longClickDialog.setListener(commentActionListener);
            fragmentTransaction.add(longClickDialog, "CommentLongClickDialog");
            // commitAllowingStateLoss keeps the add from throwing when the activity has already
            // saved its state.
            fragmentTransaction.commitAllowingStateLoss();
        }

    }



    /**
     * Picks the request from the comment's current pin flag: a pinned comment is unpinned, and any
     * other comment is pinned. Only a successful response reaches onCommentStickChanged, which
     * flips the local flag. A failure only toasts the server's message, and only when a response
     * body exists.
     */
    final void toggleStick(CommentLongClickDialogNew longClickDialog, CommentData comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", comment.getCommentId());
        params.put("contentId", contentId);
        if (comment.isStick()) {
            WwdzNet.getInstance().createService(StrollService.class).cancelStick(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> response) {
                            if (response != null) {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                            onCommentStickChanged(longClickDialog, comment);
                        }
                    });
        } else {
            WwdzNet.getInstance().createService(StrollService.class).stick(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<Boolean> wwdzNetResponse) {
                            if (wwdzNetResponse != null) {
                                ToastUtil.showToastMessage(wwdzNetResponse.getMessage());
                            }
                        }


                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                            onCommentStickChanged(longClickDialog, comment);
                        }
                    });
        }
    }

    /**
     * Asks the server which message to show after posting. With code 1001 and non-empty data, that
     * text is toasted; every other outcome shows the fixed default text.
     */
    private void checkCommentStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        WwdzNet.getInstance().createService(StrollService.class).isComment(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<String> response) {
                        ToastUtil.showToastMessage("评论成功");
                    }
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        // Skips the toast once the hosting activity is finishing.
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        String message = "评论成功";
                        if (response.getCode() ==1001&&response != null&& !TextUtils.isEmpty(response.getData())) {
                            message = response.getData();
                        }
                        ToastUtil.showToastMessage(message);
                    }
                });
    }

    /**
     * 插入本地评论，免于刷新
     *
     * @param type          //根据回复类型进行插入
     * @param commentData
     * @param parentId
     * @param commentAdapter
     */
    private void insertCommentLocally(int type, CommentData commentData, String parentId,ComVideoFirstCommentsAdapter    commentAdapter ) {
        // Type 0 is a top-level comment: it goes to position 0 of the given adapter, and the
        // scroll view jumps to the list's top so the comment is visible. Any other type is a
        // reply, inserted first in the child adapter for parentId. If no child adapter exists for
        // that id, the reply is not shown until a reload.
        if (type == 0) {
            commentAdapter.insert(commentData, 0);
            mNsvComment.scrollTo(0, recyclerViewComments.getTop());
        } else {
            RecyclerArrayAdapter<CommentData> adapter = commentAdapter.getChildAdapter(parentId + "");
            if (adapter != null) {
                adapter.insert(commentData, 0);
            }
        }
        // After the insert, the status toast is requested, the input text is cleared in the bottom
        // bar and through the callback, and the comment count is refetched.
        checkCommentStatus();
        if (commentBottomView != null) {
            commentBottomView.setTextEdtComment("");
        }
        if (commentCallback != null) {
            commentCallback.onTextChanged("");
        }
        if (videoDetail != null && videoDetail.videoInfoVO != null) {
            refreshInteractiveInfo(videoDetail.videoInfoVO.getVideoId() + "", -1);
        }
        // The list may have been hidden behind the empty view when the video had no comments, so
        // the first local insert has to reveal it.
        if (recyclerViewComments.getVisibility() == View.GONE) {
            recyclerViewComments.setVisibility(View.VISIBLE);
        }
        if (llyEmptyComment != null) {
            llyEmptyComment.setVisibility(View.GONE);
            recyclerViewComments.setVisibility(View.VISIBLE);
        }
        // Event code 8028 is posted with the parent id as its data. Deletions post the same code
        // without data.
        EventMessage<Object> eventMessage=new EventMessage<>(8028);
        eventMessage.setData(parentId);
        EventBusUtils.postEvent(eventMessage);
    }

    /**
     * Needs videoDetail from setData. Binds the header, wires the bottom input bar, and creates
     * the main list with a FollowLayoutManager that observes the activity lifecycle. It then
     * requests page 1 and starts listening for scrolls to the bottom.
     */
    private void initView() {
        Typeface brownRegular = ViewUtil.getBrownRegularTypeface();
        tvCommentNum.setTypeface(brownRegular);
        tvPublishTime.setTypeface(brownRegular);
        if (videoDetail != null) {
            tvCommentNum.setText(videoDetail.interactiveInfoVO.getCommentNum());
            // 处理视频信息
            authorUserId = videoDetail.videoInfoVO.getUserId();
            contentId = videoDetail.videoInfoVO.getVideoId();
            videoDetail.userInfoVO.isFollow();
            bindVideoInfo();
        }
        // Resets paging so that the first request is not blocked by a stale flag from an earlier
        // use of this instance.
        hasMore = true;
        if (commentBottomView != null) {
            commentBottomView.bindData(videoDetail, fastReplies, hintText, topComment);
            commentBottomView.setHintEdtComment(hintText);
            commentBottomView.setEdtCommentClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountUtil.checkLogin()) {
                        if (videoDetail != null && videoDetail.videoInfoVO != null) {
                            // Tapping the bottom bar opens input for a top-level comment on the
                            // video. It passes type 0 and an empty hint, so hintText is used.
                            showDefaultCommentInput(0, videoDetail.videoInfoVO.getVideoId(), 0, "", "");
                        }
                    }
                }
            });
        }
        commentLayoutManager = new FollowLayoutManager(getContext());
        commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((BaseActivity) getActivity()).getLifecycle().addObserver(commentLayoutManager);
        recyclerViewComments.setLayoutManager(commentLayoutManager);
        commentAdapter = new ComVideoFirstCommentsAdapter(getContext(), this);
        // The no-more and more footers come from layouts; they are shown by the adapter as paging
        // state changes.
        commentAdapter.setNoMore(R.layout.view_nomore);
        commentAdapter.setMoreView(R.layout.view_more);
        // Reads videoDetail with no null check, so setData must supply a video detail with
        // userInfoVO before the view is set up.
        commentAdapter.setCurrentUserId(videoDetail.userInfoVO.getUserId());
        try {
            // With two or fewer comments the no-more footer is removed; for example, a count
            // string of "2" removes it. A count that is not a number throws, the exception is only
            // printed, and the footer stays.
            if (Integer.parseInt(videoDetail.interactiveInfoVO.getCommentNum()) <= 2) {
                commentAdapter.setNoMore(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerViewComments.setAdapter(commentAdapter);
        commentAdapter.setListener(new CommentActionListener() {
            @Override
            public void onCommentDelete(CommentData commentData, int commentSize) {

            }

            @Override
            public void onCommentExpand(int pos) {

            }

            @Override
            public void onCommentReply(int type, String shopId, String userId, int role) {
                SchemeUtil.jumpWebByType(getContext(), type, shopId, userId, role);
            }

            @Override
            public void onCommentLongClick(boolean isTop, CommentData comment, int position, int listType) {
                // The main list's adapter is passed, so deletions and follow-up refreshes target
                // this list.
                showLongClickMenu(isTop, comment, position, commentAdapter, listType);
            }

            @Override
            public void onCommentSubmit(String bizId, String parentTypeText, String hint, String parentId, int type) {
                // parentTypeText must be a decimal string, or parseInt throws. Rows pass source
                // type 1, while the bottom bar passes 0.
                showCommentInput(1, bizId, Integer.parseInt(parentTypeText), hint, parentId, type);
            }
        });
        loadComments(true, false);
        setScrollListener();
    }

    @OnClick({2131298148, 2131300968, 2131301870, 2131301558, 2131297963})
    public void onViewClick(View view) {
        // An avatar tap opens the live room when the video has live room info, and otherwise opens
        // the author's profile. The author name always opens the profile, the follow label follows
        // the author, and either close control dismisses the sheet.
        switch (view.getId()) {
            case R.id.fw_avatarv:
            case R.id.iv_author_head:
            case R.id.iv_header:
                //跳转直播间 或者 跳页面
                if (videoDetail != null) {
                    if (videoDetail.liveRoomInfoVO != null) { // 完成跳转直播间
                        openLiveRoom();
                    } else { // 跳转人或者店铺详情
                        openUserProfile();
                    }
                }
                break;
            case R.id.tv_author:
                openUserProfile();
                break;
            case R.id.tv_follow:
                // Reads videoDetail without a null check, so this needs the detail to be set.
                followUser(videoDetail.userInfoVO.getUserId());
                break;
            case R.id.fw_close:
            case R.id.iv_comment_dialog_close:
                dismiss();
                break;
            default:
        }
    }

    /**
     * Ignored when videoDetail is absent or the tap comes too soon after the previous one. The
     * shop id is passed when the author has a shop, and an empty string otherwise.
     */
    private void openUserProfile() {
        if (videoDetail == null) {
            return;
        }
        if (ClickFilter.isFastClick()) {
            return;
        }
        UserInfoData user = videoDetail.userInfoVO;
        ShopInfoData shop = videoDetail.shopInfoVO;
        if (shop != null) {
            SchemeUtil.jumpWebByType(getActivity(), user.getRole(), String.valueOf(user.getUserId()), String.valueOf(shop.getShopId()), 1);
        } else {
            SchemeUtil.jumpWebByType(getActivity(), user.getRole(), String.valueOf(user.getUserId()), "", 1);
        }
    }



    /**
     * Fetches the next page only while hasMore is true. For example, from page 1 pageIndex becomes
     * 2; if that request fails it goes back to 1, so the next scroll retries page 2. With no more
     * pages, it only stops the footer.
     */
    private void loadMore() {
        if (hasMore) {
            pageIndex++;
            loadComments(false, false);
        } else {
            if (commentAdapter != null) {
                commentAdapter.stopMore();
            }
        }
    }

    @Override
    public void onMoreShow() {
        if (!hasMore) {
            if (commentAdapter != null) {
                commentAdapter.stopMore();
            }
        }
    }

    /**
     * Posts a new comment or reply. Images are sent only when pics is non-empty, the video field
     * is always empty, and the author id is sent as a string. On success with code 1001 and data,
     * the returned comment is inserted locally and reconciled 800 ms later.
     */
    private void sendComment(int parentType, String bizId, String content, String hint, int source, String pics) {
        Map<String, Object> params = new HashMap<>();
        if (ValueUtils.isStringNotEmpty(pics)) {
            params.put("commentImage", pics);
        }
        params.put("commentVideo", "");
        params.put("comments", content);
        params.put("parentId", bizId);
        params.put("type", parentType);
        params.put("extra", hint);
        params.put("videoUserId", "" + authorUserId);
        WwdzNet.getInstance().createService(StrollService.class).addMixComment(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<CommentData>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, @Nullable WwdzNetResponse<CommentData> response) {
                        if (response != null) {
                            ToastUtils.showToastText(getContext(),response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CommentData> response) {
                        // Ignores responses that arrive after the activity has been destroyed.
                        if (getActivity().isDestroyed()) {
                            return;
                        }
                        if (response != null&&response.getCode() ==1001 && response.getData() != null) {
                            CommentData commentData = response.getData();
                            boolean isTopActivity = false;
                            // The comment goes to the top-comment list only when source is 1 and
                            // that list exists; otherwise it goes to the main list.
                            if (source == 1 && topCommentAdapter != null) {
                                isTopActivity = true;
                            }
                            // The choice is copied into a final local so that the delayed Runnable
                            // can read it.
                            final boolean isTop = isTopActivity;
                            insertCommentLocally(parentType, commentData, bizId,
                                    isTop ? topCommentAdapter : commentAdapter);
                            recyclerViewComments.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A comment put in the top list triggers a full reload of the
                                    // main list. Otherwise only the counts are refetched, and the
                                    // top comment is reloaded when bizId matches its first comment
                                    // id.
                                    if (isTop) {
                                        loadComments(true, false);
                                    } else {
                                        refreshInteractiveInfo(contentId, -1);
                                        if (topCommentAdapter != null && topCommentAdapter
                                                .getFirstCommentId().equals(bizId + "")) {
                                            loadTopComment(false);
                                        }
                                    }
                                }
                            }, 800);
                        }
                    }
                });

    }

    private void showDefaultCommentInput(int parentType, String bizId, int replyType,
                                         String hint, String parentId) {
        showCommentInput(parentType, bizId, replyType, hint, parentId, 0);
    }

    /**
     * Arguments are passed to sendComment by position: type becomes the parent type, userId is
     * sent as the comment text, parentId as the extra field, and source selects the target list.
     * Nothing is sent unless video info is present and the user is logged in.
     */
    @Override
    public void onCommentSubmitted(int type, String bizId, String userId,
                                   String parentId, int source, String pics) {
        if (videoDetail != null && videoDetail.videoInfoVO != null) {
            if (AccountUtil.checkLogin()) {
                sendComment(type, bizId, userId, parentId, source, pics);
            }
        }
    }

    /**
     * Loads one page of top-level comments for contentId. A refresh resets to page 1 and
     * re-enables paging; otherwise it requests the current pageIndex, which loadMore has already
     * advanced. Values are sent as strings, and type is fixed at 0.
     */
    final void loadComments(boolean isRefresh, boolean isLoading) {
        if (isRefresh) {
            pageIndex = 1;
            hasMore = true;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("parentId", String.valueOf(contentId));
        params.put("type", String.valueOf(0));
        // The pinned comment's id goes with every page request, including later pages.
        params.put("topCommentId", topCommentId);
        WwdzNet.getInstance().createService(StrollService.class).getListMixComment(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<PageData<CommentData>>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<PageData<CommentData>> response) {
                        // A failed page after the first rolls pageIndex back so it can be retried.
                        // A failed refresh shows the empty view instead of the list.
                        if (!isRefresh) {
                            pageIndex--;
                            commentAdapter.stopMore();
                        } else {
                            llyEmptyComment.setVisibility(View.VISIBLE);
                            recyclerViewComments.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<PageData<CommentData>> response) {
                        // The response can arrive after the fragment has detached or the activity
                        // has been destroyed. Both cases drop it before any view is touched;
                        // isDestroyed is checked only on API 17 and above.
                        if (getActivity() == null) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (getActivity().isDestroyed()) {
                                return;
                            }
                        }
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        // Old rows are cleared only once a successful response arrives, so they
                        // stay until new data replaces them.
                        if (isRefresh) {
                            comments.clear();
                            commentAdapter.clear();
                            pageIndex = 1;
                        }
                        if (response != null && response.getData() != null) {
                            PageData<CommentData> pageData = response.getData();
                            List<CommentData> list = pageData.getDataList();
                            // On a refresh, the pinned topComment is moved to the head of the
                            // page. An equal entry, by CommentData equality, is removed first, so
                            // it appears only once.
                            if (isRefresh && topComment != null) {
                                if (list.contains(topComment)) {
                                    list.remove(topComment);
                                }
                                list.add(0,topComment);
                            }
                            comments.addAll(list);
                            commentAdapter.addAll(list);
                            // Paging ends when the page just loaded is the last one, for example
                            // pageCount 3 with pageIndex 3. An empty page also ends it.
                            if (pageData.getPageCount() == pageIndex) {
                                hasMore = false;
                            }
                            if (ListUtils.isEmpty(list)) {
                                hasMore = false;
                                if (isRefresh) {
                                    llyEmptyComment.setVisibility(View.VISIBLE);
                                    recyclerViewComments.setVisibility(View.GONE);
                                }
                            } else {
                                llyEmptyComment.setVisibility(View.GONE);
                                recyclerViewComments.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (isRefresh) {
                                llyEmptyComment.setVisibility(View.VISIBLE);
                                recyclerViewComments.setVisibility(View.GONE);
                            }
                        }
                        // With fewer than three comments in total, the load-more footer is stopped
                        // regardless of hasMore.
                        if (comments.size() < 3) {
                            commentAdapter.stopMore();
                        }
                    }
                });
    }

    /**
     * Requests a follow of the author through FollowHelper. On success, the follow label is
     * swapped for the go-to-shop label, and event code 6100 carries a FollowChangeEvent with the
     * author's id. Errors reported by the helper are toasted, and exceptions thrown by the call
     * itself are only logged.
     */
    private void followUser(String followedUserId) {
        try {
            FollowHelper.followOrUnfollow(getActivity(), true, followedUserId, "COMMUNITY_ITEM",
                    new FollowHelper.FollowCallback() {
                @Override
                public void onError(String error) {
                    ToastUtil.showToastMessage(error);
                }

                @Override
                public void onSuccess(Object... data) {
                    ToastUtil.showToastMessage("关注成功");
                    mTvFollow.setVisibility(View.GONE);
                    mTextGoShop.setVisibility(View.VISIBLE);
                    EventMessage<FollowChangeEvent> eventEventMessage =
                            new EventMessage<>(6100);
                    FollowChangeEvent followChangeEvent = new FollowChangeEvent();
                    followChangeEvent.setFollowed(true);
                    followChangeEvent.setUserId(videoDetail.userInfoVO.getUserId());
                    eventEventMessage.setData(followChangeEvent);
                    EventBusUtils.postEvent(eventEventMessage);
                }
            });
        } catch (Exception exception) {
            LogConfig.logInfo(TAG + exception.getMessage());
        }
    }


    /**
     * Refetches the video's counts and updates only the comment-number text; failures are ignored.
     * Event code 7016 with videoId and isLike is posted right after the request is issued, not
     * after its response arrives.
     */
    final void refreshInteractiveInfo(String videoId, int isLike) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("videoId", videoId);
            WwdzNet.getInstance().createService(StrollService.class).interactive(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<CommunityIneractiveModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<CommunityIneractiveModel> response) {

                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<CommunityIneractiveModel> response) {
                            // Drops the result once the activity is destroyed. The count is
                            // updated only for code 1001 with data.
                            if (getActivity().isDestroyed()) {
                                return;
                            }
                            if (response != null&&response.getCode() ==1001&&response.getData()!=null) {
                                CommunityIneractiveModel interactiveModel = response.getData();
                                if (interactiveModel != null) {
                                    updateCommentNum(interactiveModel.getCommentNum(), interactiveModel.getPlayNum());
                                }
                            }
                        }
                    });
        postVideoCommentEvent(videoId, isLike);
        } catch (Exception exception) {
            LogConfig.logInfo(TAG + exception.getMessage());
        }
    }

    /**
     * Does nothing without a communityId. The first call creates the top list's adapter and layout
     * manager and shows its RecyclerView. The listener is attached only while none is set. Each
     * call then fetches the comment by communityId and replaces the list's contents with it.
     */
    final void loadTopComment(boolean isRefresh) {
        if (TextUtils.isEmpty(communityId)) {
            return;
        }
        if (topCommentAdapter == null) {
            topCommentAdapter = new ComVideoFirstCommentsAdapter(getActivity(), this);
            topLayoutManager = new FollowLayoutManager(getActivity());
            topLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((BaseActivity) getActivity()).getLifecycle().addObserver(topLayoutManager);
            topRecycleView.setLayoutManager(topLayoutManager);
            topCommentAdapter.setNoMore(null);
            topRecycleView.setAdapter(topCommentAdapter);
            topRecycleView.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so that the outer NestedScrollView scrolls this list
            // together with the main one.
            topRecycleView.setNestedScrollingEnabled(false);
        }
        if (topCommentAdapter.getListener() == null) {
            topCommentAdapter
                    .setListener(new CommentActionListener() {
                        @Override
                        public void onCommentLongClick(boolean isTop, CommentData comment, int position, int listType) {
                            showLongClickMenu(isTop, comment, position, topCommentAdapter, listType);
                        }

                        @Override
                        public void onCommentExpand(int pos) {

                        }

                        @Override
                        public void onCommentReply(int type, String shopId, String userId, int role) {
                            SchemeUtil.jumpWebByType(getContext(), type, shopId, userId, role);
                        }

                        @Override
                        public void onCommentDelete(CommentData commentData, int commentSize) {
                            // Deleting from the top list reloads the main list from page 1.
                            loadComments(true, false);
                        }

                        @Override
                        public void onCommentSubmit(String bizId, String parentTypeText, String hint, String parentId, int type) {
                            showCommentInput(1, bizId, Integer.parseInt(parentTypeText), hint, parentId, type);
                        }
                    });
        }
        Map<String, Object> params = new HashMap<>();
        params.put("communityInfo", communityId);
        WwdzNet.getInstance().createService(StrollService.class).getCommentById(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<CommentData>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType netErrorType, WwdzNetResponse<CommentData> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CommentData> response) {
                        // The list is emptied before the data is checked, so a null result leaves
                        // the top list empty. The copywriting label is shown only for non-empty
                        // text, and this code never hides it again.
                        topCommentAdapter.clear();
                        CommentData topData = response.getData();
                        if (topData != null) {
                            String copywriting=topData.getCopywriting();
                            if(!TextUtils.isEmpty(copywriting)){
                                tvSelfCommentUp.setVisibility(View.VISIBLE);
                                tvSelfCommentUp.setText(copywriting);
                            }
                            if (topCommentAdapter != null) {
                                topCommentAdapter.add(topData);
                                topCommentAdapter.stopMore();
                            }
                        }

                    }
                });

    }

    private void postVideoCommentEvent(String videoId, int isLike) {
        EventMessage<EventVideoComment> eventVideoCommentEventMessage = new EventMessage<>(7016);
        EventVideoComment eventVideoComment = new EventVideoComment();
        eventVideoComment.setVideoId(videoId);
        eventVideoComment.setIsLike(isLike);
        eventVideoCommentEventMessage.setData(eventVideoComment);
        EventBusUtils.postEvent(eventVideoCommentEventMessage);
    }

    /**
     * Shows the circle row only when the circle info has a non-empty title. Tapping the row opens
     * the circle's URL.
     */
    private void bindCircleInfo(CircleInfoData circleInfoData) {
        if (circleInfoData != null) {
            if (!TextUtils.isEmpty(circleInfoData.getTitle())) {
                llCircleContent.setVisibility(View.VISIBLE);
                tvCircleTitle.setText(circleInfoData.getTitle());
                llCircleContent.setOnClickListener(v -> SchemeUtil.openUrl(v.getContext(), circleInfoData.getCircleUrl()));
            } else {
                llCircleContent.setVisibility(View.GONE);
            }
        } else {
            llCircleContent.setVisibility(View.GONE);
        }
    }

    private void updateCommentNum(String commentNum, String playNum) {
        tvCommentNum.setText(commentNum);
    }

    /**
     * Routes to the live room by its id, passed as a string, for logged-in users. This reads
     * liveRoomInfoVO without a null check, so callers must ensure it is present.
     */
    private void openLiveRoom() {
        if (AccountUtil.checkLogin()) {
            LiveRoomInfoData liveRoomInfoData = videoDetail.liveRoomInfoVO;
            Map params = new HashMap<>();
            params.put("roomId", liveRoomInfoData.getRoomId() + "");
            LiveRouteHelper.routeToUserRoom(getContext(), params);
        }
    }

    private void bindLiveInfo(LiveRoomInfoData liveRoomInfoData) {
        // A liveFlag of 1 shows the live icon, loops the Lottie head animation and starts the
        // pulse. Anything else, including missing info, hides both and stops the pulse.
        if (liveRoomInfoData != null && liveRoomInfoData.getLiveFlag() == 1) {
            ivLiveIcon.setVisibility(View.VISIBLE);
            lvLive.setVisibility(View.VISIBLE);
            lvLive.setAnimation("lottie/head_live.json");
            lvLive.setRepeatCount(ValueAnimator.INFINITE);
            lvLive.playAnimation();
            setHeadAnimation(true);
        } else {
            ivLiveIcon.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the animation view's space in the header layout.
            lvLive.setVisibility(View.INVISIBLE);
            headBg.setVisibility(View.VISIBLE);
            setHeadAnimation(false);
        }
    }
    private void setScrollListener() {
        mNsvComment.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Fires only when the view is exactly at the bottom: scrollY must equal the
                    // content height minus the viewport height, for example 2000 - 800 = 1200.
                    if (scrollY == (mNsvComment.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        loadMore();
                    }
                });
    }

    /**
     * userInfoData is read without a null check, so the detail must carry user info. videoInfoData
     * is also read for the follow decision before its own null checks.
     */
    private void bindVideoInfo() {
        if (null == videoDetail) {
            return;
        }
        UserInfoData userInfoData = videoDetail.userInfoVO;
        LiveRoomInfoData liveRoomInfoData = videoDetail.liveRoomInfoVO;
        VideoInfoData videoInfoData = videoDetail.videoInfoVO;
        TopicInfoData topicInfoData = videoDetail.topicInfoVO;
        CircleInfoData circleInfoData = videoDetail.circleInfoVO;
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                userInfoData.getAvatar());
        builder.setPlaceholderRes(R.mipmap.ic_common_head);
        builder.setDontAnimate(true);
        // setDontAnimate shows the avatar without a fade; the placeholder is drawn until the image
        // loads.
        ImageLoader.load(builder.build(), ivHeader);
        bindLiveInfo(liveRoomInfoData);
        if (!TextUtils.isEmpty(userInfoData.getUnick())) {
            tvAuthor.setText(userInfoData.getUnick());
        }
        // The follow label is hidden when the viewer already follows the author or owns the video,
        // and the go-shop label takes its place.
        if (userInfoData.isFollow() || videoInfoData.isMyVideo()) {
            mTvFollow.setVisibility(View.GONE);
            mTextGoShop.setVisibility(View.VISIBLE);
        } else {
            mTvFollow.setVisibility(View.VISIBLE);
            mTextGoShop.setVisibility(View.GONE);
        }
        if (null != videoInfoData && !TextUtils.isEmpty(videoInfoData.getTitle())) {
            mTvTitle.setText(videoInfoData.getTitle());
        }
        // The publish time is shown only for a positive created timestamp, formatted as a relative
        // time.
        if (null != videoInfoData && videoInfoData.getCreated() > 0) {
            ViewUtils.setVisible(tvPublishTime, true);
            tvPublishTime.setText(WwdzDateUtils.formatTimeAgo(videoInfoData.getCreated()));
        } else {
            ViewUtils.setVisible(tvPublishTime, false);
        }
        String description = "";
        if (null != videoInfoData) {
            description = videoInfoData.getDescription();
        }
        if (null != topicInfoData && !TextUtils.isEmpty(topicInfoData.getTitle())) {
            ViewUtils.setVisible(mTvDesc, true);
            // The topic is appended as #title#, and only that part is clickable. For example,
            // description "abc" and title "t" give "abc#t#", with the span covering 3 to 6.
            String finalDescription = description + "#" + topicInfoData.getTitle() + "#";
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(finalDescription);
            stringBuilder.setSpan(new NoUnderlineClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    SchemeUtil.openUrl(view.getContext(), topicInfoData.getTopicUrl());
                }
            }, description.length(), finalDescription.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is needed for the clickable span to receive taps.
            mTvDesc.setMovementMethod(LinkMovementMethod.getInstance());
            mTvDesc.setText(stringBuilder);
        } else {
            if (TextUtils.isEmpty(description)) {
                ViewUtils.setVisible(mTvDesc, false);
            } else {
                ViewUtils.setVisible(mTvDesc, true);
                mTvDesc.setText(description);
            }
        }
        bindCircleInfo(circleInfoData);

    }

    @Override
    protected Dialog createBottomSheetDialog() {
        // The sheet is 500 dp tall, pinned to the bottom and full width, and it closes on back or
        // on an outside touch. ADJUST_NOTHING keeps the window from resizing when the keyboard
        // opens.
        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(getActivity(),R.style.BottomSheetDialog);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.dialog_community_comment);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        Window window = bottomSheetDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils2.dpToPxByResources(getContext(),500);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setAttributes(layoutParams);
        return bottomSheetDialog;
    }

    @Override
    protected int getPeekHeight() {
        // The peek height uses the same 500 dp as the window height.
        return ScreenUtils2.dpToPxByResources(getContext(),500);
    }

    @Override
    protected void onSetupView(Bundle savedInstanceState) {
        // This is the only place the view is set up, so setData must have been called before this
        // point.
        initView();
    }


    @Override
    public void onMoreClick() {

    }

    /**
     * 设置直播状态动画
     *
     * @param startAnimation
     */
    public void setHeadAnimation(boolean startAnimation) {

        // The first start builds four animators: the head frame and its background each scale 1.0
        // to 0.9 to 1.0 in both axes every 1000 ms, repeating forever. Cancelling before starting
        // restarts a running set rather than starting it twice.
        if (startAnimation) {
            if (animatorSet == null) {
                animatorSet = new AnimatorSet();
                ObjectAnimator fcHeadXAnim = ObjectAnimator.ofFloat(flHead, "scaleX", 1.0f, 0.9f, 1.0f);
                ObjectAnimator fcHeadYAnim = ObjectAnimator.ofFloat(flHead, "scaleY", 1.0f, 0.9f, 1.0f);
                fcHeadXAnim.setDuration(1000);
                fcHeadYAnim.setDuration(1000);
                fcHeadXAnim.setRepeatCount(ValueAnimator.INFINITE);
                fcHeadYAnim.setRepeatCount(ValueAnimator.INFINITE);
                ObjectAnimator fcHeadBgXAnim = ObjectAnimator.ofFloat(headBg, "scaleX", 1.0f, 0.9f, 1.0f);
                ObjectAnimator fcHeadBgXYAnim = ObjectAnimator.ofFloat(headBg, "scaleY", 1.0f, 0.9f, 1.0f);
                fcHeadBgXAnim.setDuration(1000);
                fcHeadBgXYAnim.setDuration(1000);
                fcHeadBgXAnim.setRepeatCount(ValueAnimator.INFINITE);
                fcHeadBgXYAnim.setRepeatCount(ValueAnimator.INFINITE);
                animatorSet.play(fcHeadXAnim).with(fcHeadYAnim).with(fcHeadBgXAnim).with(fcHeadBgXYAnim);
            }
            animatorSet.cancel();
            animatorSet.start();
        } else {
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropping the pinned comment means a later refresh in this instance no longer puts it
        // first.
        topComment=null;
    }

    /**
     * 评论置顶或取消置顶成功
     */
    public void onCommentStickChanged(CommentLongClickDialogNew longClickDialog, CommentData comment) {
        try {
            // The flag still holds the old state here, so true means the comment was just
            // unpinned. The flag is flipped only after the toast is shown and the menu is closed.
            boolean isStick = comment.isStick();
            if (isStick) {
                ToastUtil.showToastMessage("评论已取消置顶！");
            } else {
                ToastUtil.showToastMessage("评论已置顶！");
            }
            if (longClickDialog != null && longClickDialog.getDialog() != null
                    && longClickDialog.getDialog().isShowing()) {
                longClickDialog.dismiss();
            }
            comment.setStick(!isStick);
            // A full reload follows 1000 ms later, so the list shows the server's new order.
            if(handler!=null){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadComments(true,false);
                    }
                },1000);
            }
        } catch (Exception e) {
            // Any exception during this update is printed, and the remaining steps are skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the infinite pulse and releases the set once the fragment is destroyed.
        if(animatorSet!=null){
            animatorSet.cancel();
            animatorSet=null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss runs for every way the dialog closes, including cancel and outside touch, so
        // the pinned comment is cleared in those cases too.
        topComment=null;
    }

    /**
     * Stores the inputs that initView and the list loading read. Call this before the dialog's
     * view is set up. A null topComment means nothing is placed first on refresh.
     */
    public void setData(VideoDetailContentInfo videoDetail, ArrayList<FastReply> fastReplies, String hintText,
                        CommentData topComment, String topCommentId){
        this.videoDetail=videoDetail;
        this.fastReplies=fastReplies;
        this.hintText=hintText;
        this.topComment=topComment;
        this.topCommentId=topCommentId;
    }

    public void updateComment(CommentData comment) {
    }

    /**
     * Told the text now in the comment input; a posted comment clears it with "".
     */
    public interface CommentTextCallback {
        void onTextChanged(String text);
    }
}
