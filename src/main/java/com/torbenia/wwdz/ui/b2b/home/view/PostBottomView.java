/*
 * Renders the interaction bar under a forum post: view, share, comment and praise counts, the
 * praise icon and colour, and a row of praising users. setData stores the post and its id and
 * paints everything, and the click handlers then act on that stored post. A praise tap flips the
 * state on screen at once and sends praise or unpraise. On success it reloads the counts through
 * refreshInteractive and the user row through loadPraiseUsers; on failure it restores the old
 * state. A share tap records the share, refreshes the counts whatever the outcome, and opens the
 * share screen.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import butterknife.ButterKnife;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.BaseListData;
import com.torbenia.wwdz.ui.b2b.home.model.IneractiveModel;
import com.torbenia.wwdz.ui.b2b.home.service.IForumService;
import com.torbenia.wwdz.ui.b2b.publish.model.ContentPraiseUserVO;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.ui.b2b.publish.model.UserVO;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class PostBottomView extends ConstraintLayout {
    /**
     * These view fields are filled by ButterKnife.bind in initView and stay null until it has run.
     */
    PraiseUserView viewPraiseUser;
    TextView tvReadNum;
    FrameLayout viewShareNum;
    TextView tvShareNum;
    FrameLayout viewCommentsNum;
    TextView tvCommentsNum;
    FrameLayout viewPraiseNum;
    TextView tvPraiseNum;
    /**
     * Post from the last setData call; the praise, comment and share-count actions do nothing
     * while it is empty.
     */
    private ForumVideoVO video;
    /**
     * True only when the last request sent was a praise rather than an unpraise. It is set before
     * subscribing.
     */
    private boolean isPraising = false;
    /**
     * Id taken from the post in setData and sent as entryId when the share screen opens.
     */
    private String contentId;

    /**
     * Delegates with a defStyleAttr of 0, so both constructors end in initView.
     */
    public PostBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // inflate attaches the layout to this view and returns it, so bind can find the child
        // views; this must run before bindClickListeners, or the listeners would be set on null
        // fields.
        ButterKnife.bind(this, inflate(getContext(), 2131493151, this));
        bindClickListeners();
    }

    private void bindClickListeners() {
        viewPraiseNum.setOnClickListener((v) -> {
            onPraiseClick(v);
        });
        viewCommentsNum.setOnClickListener((v) -> {
            onCommentsClick(v);
        });
        viewShareNum.setOnClickListener((v) -> {
            onShareClick(v);
        });
    }

    /**
     * The order is quick-click filter, tracking name, then login check, so a click that is
     * filtered out is not tracked, and no request is sent without a login or a post.
     */
    private void onPraiseClick(View v) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        TrackUtil.get().bindButtonName(v, "点赞");
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (ValueUtils.isNotEmptyObject(video)) {
            togglePraise(video);
        }
    }

    /**
     * Opens the post's detail URL with showCommentDialog=1 appended, and does nothing when that
     * URL is empty; unlike praise and share, it needs no login.
     */
    private void onCommentsClick(View v) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        TrackUtil.get().bindButtonName(v, "评论");
        if (ValueUtils.isNotEmptyObject(video)) {
            if (TextUtils.isEmpty(video.getContentDetailJumpUrl())) {
                return;
            } else {
                SchemeUtil.openUrl(getContext(), Builder.appendParam(video.getContentDetailJumpUrl(), "showCommentDialog=1"));
            }
        }
    }

    /**
     * The share count is recorded only when a post is set, but once logged in the share screen
     * opens either way, keyed by the stored contentId.
     */
    private void onShareClick(View v) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        TrackUtil.get().bindButtonName(v, "分享");
        if (!AccountUtil.checkLogin()) {
            return;
        }
        if (ValueUtils.isNotEmptyObject(video)) {
            recordShare(video);
        }
        Map<String, String> map = new HashMap<>();
        map.put("entryId", contentId);
        FlutterShareHelper.launchShareWithMap(null,
                19,
                1,
                map);
    }

    /**
     * Opens the praise entry's jump URL, and ignores the tap when that URL is empty.
     */
    private void onPraiseUserClick(ContentPraiseUserVO data, View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (!TextUtils.isEmpty(data.getJumpUrl())) {
            SchemeUtil.openUrl(getContext(), data.getJumpUrl());
        }

    }

    /**
     * Example: isFollowed false becomes true and the praised style shows before praiseContent is
     * sent. If the request fails, both go back to false; if it succeeds, counts and praise users
     * are reloaded, and because originFollowed was false, a task of type 4 is uploaded. An
     * unpraise never uploads a task.
     */
    private void togglePraise(ForumVideoVO data) {
        // Update the UI right away; the state is restored if the request fails.
        boolean originFollowed = data.isFollowed();
        data.setIsFollowed(!originFollowed);
        setPraiseStyle(!originFollowed);
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", data.getVideoId());
        // One observer serves both requests; the captured originFollowed tells the callbacks which
        // direction was sent and what to restore.
        WwdzObserver<WwdzNetResponse<Object>> observer = new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType,
                                  @Nullable WwdzNetResponse<Object> response) {
                ToastUtil.showErrorToast(wwdzNetErrorType, response);
                data.setIsFollowed(originFollowed);
                setPraiseStyle(originFollowed);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                // A response that arrives but is not isSuccess restores nothing and reloads
                // nothing, so the flipped state stays on screen.
                if (response.isSuccess()) {
                    refreshInteractive(data.getVideoId());
                    loadPraiseUsers(data.getVideoId());
                    if (!originFollowed) {
                        // The cast needs the view's context to be a BaseActivity, whose lifecycle
                        // is passed to the task request.
                        IngotTaskUploadUtil.TaskRequest create = IngotTaskUploadUtil.TaskRequest.create("PostBottomView", PostBottomView.this.getContext(),
                                ((BaseActivity) PostBottomView.this.getContext()).getLifecycle());
                        create.setContentId(data.getVideoId());
                        create.setType(4);
                        create.execute();
                    }
                }
            }
        };
        // isPraising is set before subscribing, so it already names the request in flight when the
        // callbacks run.
        if (originFollowed) {
            isPraising = false;
            WwdzNet.getInstance().createService(IForumService.class)
                    .unPraiseContent(map).subscribe(observer);
        } else {
            isPraising = true;
            WwdzNet.getInstance().createService(IForumService.class)
                    .praiseContent(map).subscribe(observer);
        }

    }

    /**
     * Posts the video id to addVideoShareNum and refreshes the counts on success and on failure
     * alike, with no error toast.
     */
    private void recordShare(ForumVideoVO data) {
        data.isFollowed();
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", data.getVideoId());
        WwdzNet.getInstance().createService(IForumService.class)
                .addVideoShareNum(map).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType,
                                  @Nullable WwdzNetResponse<Boolean> response) {
                refreshInteractive(data.getVideoId());
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                refreshInteractive(data.getVideoId());
            }

        });
    }

    /**
     * An empty or exactly "0" share, comment or praise count shows its fixed label instead of a
     * number: shareNum "0" shows the label and "12" shows 12. The test is on the string, so "00"
     * is shown as it is. The play count always gets its suffix.
     */
    private void setCounts(String playNum, String shareNum, String commentsNum, String praiseNum) {
        String readNumStr = playNum + "次浏览";
        tvReadNum.setText(readNumStr);
        tvShareNum.setText(TextUtils.isEmpty(shareNum)||shareNum.equals("0") ? "分享" : shareNum);
        tvCommentsNum.setText(TextUtils.isEmpty(commentsNum)||commentsNum.equals("0") ? "评论" : commentsNum);
        tvPraiseNum.setText(TextUtils.isEmpty(praiseNum)||praiseNum.equals("0") ? "点赞" : praiseNum);
    }


    /**
     * Requests page 1 with up to 8 users; a failure, a response that is not successful, or a null
     * or empty list clears the row by passing null.
     */
    public void loadPraiseUsers(String contentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("pageIndex", 1);
        map.put("pageSize", 8);
        WwdzNet.getInstance().createService(IForumService.class).contentPraiseUserList(map).subscribe(new WwdzObserver<WwdzNetResponse<BaseListData<UserVO>>>(getContext()) {

            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType,
                                  @Nullable WwdzNetResponse<BaseListData<UserVO>> response) {
                viewPraiseUser.setData(null);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BaseListData<UserVO>> response) {
                if (response.isSuccess() && response.getData() != null
                        && response.getData().getDataList() != null
                        && response.getData().getDataList().size() > 0) {
                    viewPraiseUser.setData(response.getData().getDataList());
                } else {
                    viewPraiseUser.setData(null);
                }
            }
        });

    }

    /**
     * data must not be null. The praise count here comes from followTotal, while
     * refreshInteractive later uses likesNum. The praise-user click listener is attached only when
     * the post carries a ContentPraiseUserVO.
     */
    public void setData(ForumVideoVO data) {
        this.contentId = data.getVideoId();
        String userId = data.getUserId();
        this.video = data;
        setCounts(data.getPlayNum(),data.getShareNum()
        ,data.getCommentNum(),data.getFollowTotal());
        setPraiseStyle(data.isFollowed());
        if (data.getContentPraiseUserVO() != null) {
            ContentPraiseUserVO contentPraiseUserVO = data.getContentPraiseUserVO();
            viewPraiseUser.setData(contentPraiseUserVO.getUserInfoVOs());
            viewPraiseUser.setOnClickListener(v -> {
                onPraiseUserClick(contentPraiseUserVO, v);
            });
        } else {
            viewPraiseUser.setData(null);
        }

    }
    /**
     * setBounds is needed because setCompoundDrawables draws with the bounds as given; here the
     * bounds are the drawable's minimum size, with a 5 dp gap before the text. The drawable and
     * the text colour both follow praised.
     */
    public void setPraiseStyle(boolean praised) {
        Drawable selected = App.getInstance().getDrawable(praised ? 2131230835 : 2131230836);
        selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
        tvPraiseNum.setCompoundDrawables(selected, null, null, null);
        tvPraiseNum.setCompoundDrawablePadding(SizeUtils.dp2px(5.0F));
        tvPraiseNum.setTextColor(Color.parseColor(praised ? "#CF142B" : "#63666C"));
    }

    /**
     * Fetches fresh counts for videoId and repaints them through setCounts, with the praise count
     * taken from likesNum; on failure it shows a toast and leaves the current counts in place.
     */
    public void refreshInteractive(String videoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        WwdzNet.getInstance().createService(IForumService.class)
                .updateInteractive(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<IneractiveModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType,
                                          @Nullable WwdzNetResponse<IneractiveModel> response) {
                        ToastUtil.showErrorToast(wwdzNetErrorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IneractiveModel> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            IneractiveModel data = response.getData();
                            String playNum = data.getPlayNum();
                            String shareNum = data.getShareNum();
                            String commentsNum = data.getCommentNum();
                            String praiseNum = data.getLikesNum();
                            setCounts(playNum, shareNum, commentsNum, praiseNum);
                        }
                    }
                });
    }
}
