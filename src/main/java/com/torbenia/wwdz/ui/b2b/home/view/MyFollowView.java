/*
 * Shows follow and unfollow controls for the author of a ForumVideoVO and sends follow changes
 * through FollowHelper. setData must run first. It stores the model and user id that the click
 * handlers and callbacks read, and picks which control shows. Follow taps send a request after a
 * fast-click check and a login check, while unfollow taps first open a one-option bottom sheet. On
 * success the model's follow flag is updated and the controls switch, after a Lottie animation
 * loads in the follow case. Errors saying the state already holds resync the model and redraw
 * through setData.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * 我的关注
 */
public class MyFollowView extends ConstraintLayout {

    /**
     * Target of the follow animation; it is only filled once the animation loads after a
     * successful follow.
     */
    @BindView(2131303482)
    WwdzLottieAnimationView viewFollow;

    @BindView(2131301556)
    TextView tvGoFollow;

    /**
     * Bound as an ImageView; tapping it opens the unfollow confirmation.
     */
    @BindView(2131301559)    ImageView tvGoUnFollow;

    private ForumVideoVO forumVideo;
    /**
     * Copied from the model in setData and sent as the target of each follow request.
     */
    private String userId;

    public MyFollowView( Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFollowView( Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // inflate attaches the layout to this view and returns this view, so ButterKnife binds the
        // fields against the inflated children.
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.view_go_follow_layout, this));
        bindClickListeners();
    }

    private void bindClickListeners() {
        tvGoFollow.setOnClickListener(this::onFollowClick);
        tvGoUnFollow.setOnClickListener(this::onUnfollowClick);
    }

    private void onFollowClick(View view) {
        // When ClickFilter reports a fast click, the tap is dropped before any tracking or
        // request.
        if (ClickFilter.isFastClick()) {
            return;
        }
        // The tracking name is attached before the login check, so it is set even when checkLogin
        // fails and no request is sent.
        TrackUtil.get().bindButtonName(tvGoFollow, "关注按钮");

        if (AccountUtil.checkLogin()) {
            followUser(true, "FOLLOW_COMMUNITY_LIST");
        }
    }

    private void onUnfollowClick(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        if (AccountUtil.checkLogin()) {
            showUnfollowDialog();
        }
    }

    private void showUnfollowDialog() {
        // The sheet has a single entry, so the clicked position is ignored and any item click
        // sends the unfollow.
        WwdzBottomListDialog instance = WwdzBottomListDialog.newInstance()
                .setDataString("不再关注");
        instance.setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(WwdzBottomListDialog wwdzBottomListDialog, int position) {
                followUser(false, "FOLLOW_COMMUNITY_LIST");
            }
        });
        instance.show(getContext());
    }

    /**
     * Sends a follow (true) or unfollow (false) for the stored userId. It is public, so callers
     * can trigger it without the buttons, but it still needs setData to have stored the model.
     */
    public void followUser(boolean isFollow, String referCode) {
        FollowHelper.followOrUnfollow(getContext(), isFollow, userId, referCode, new FollowHelper.FollowCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // A result is acted on only when a returned value is the String "true". A null
                // result, or results with no such value, change nothing.
                if (objects == null) {
                    return;
                }
                // Each matching "true" repeats the toast and the update, so two such values would
                // show the toast twice.
                for (Object object : objects) {
                    if (object instanceof String && ((String) object).equals("true")) {
                        ToastUtil.showToastMessage(isFollow ? "关注成功" : "已取消关注");
                        forumVideo.setBelongFollowUser(isFollow);
                        if (isFollow) {
                            // After a follow, the buttons switch once the animation loads. If
                            // onError fires, setData redraws them from the model, which says
                            // followed.
                            LottieLoader lottieLoader = LottieLoader.create();
              lottieLoader.setUrl("https://cdn.lottie-assets.example/static/web-static/application/6582ba96c4a9696ce07a70d220822842.json");
                            lottieLoader.setFromFile(false);
                            lottieLoader.setRepeatCount(0);
                            lottieLoader.load(getContext(), new LottieLoader.LoadListener() {
                                @Override
                                public void onSuccess(LottieLoader o, LottieResult<LottieComposition> result) {
                                    o.applyTo(viewFollow);
                                    // When the post is the viewer's own, both controls are hidden,
                                    // as in setData.
                                    if (!forumVideo.isMySelf())        {
                                        ViewUtils.setVisible(tvGoFollow, false);
                                        ViewUtils.setVisible(tvGoUnFollow, true);
                                    } else {
                                        ViewUtils.setVisible(tvGoFollow, false);
                                        ViewUtils.setVisible(tvGoUnFollow, false);
                                    }
                                }

                                @Override
                                public void onError() {
                                    setData(forumVideo);
                                }
                            });
                        } else {
                            // After an unfollow, the follow control returns unless the post is the
                            // viewer's own.
                            ViewUtils.setVisible(tvGoFollow, !forumVideo.isMySelf());
                            ViewUtils.setVisible(tvGoUnFollow, false);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Messages saying the state already holds are treated as success: the model is set
                // to that state and the controls are redrawn. Any other message is shown as it is.
                if (msg.contains("已经关注")) {
                    ToastUtil.showToastMessage("您已关注");
                    forumVideo.setBelongFollowUser(true);
                    setData(forumVideo);
                } else if (msg.contains("已经取消关注")) {
                    ToastUtil.showToastMessage("您已取消关注");
                    forumVideo.setBelongFollowUser(false);
                    setData(forumVideo);
                } else {
                    ToastUtil.showToastMessage(msg);
                }
            }
        });
    }

    public void setData(ForumVideoVO forumVideo){
        this.forumVideo = forumVideo;
        this.userId = forumVideo.getUserId();
        boolean belongFollowUser = forumVideo.isBelongFollowUser();
        // When the post is the viewer's own, both controls are hidden. Otherwise exactly one
        // shows, chosen by the follow flag.
        if (!forumVideo.isMySelf()) {
            ViewUtils.setVisible(tvGoFollow, !belongFollowUser);
            ViewUtils.setVisible(tvGoUnFollow, belongFollowUser);
        }else{
            ViewUtils.setVisible(tvGoFollow, false);
            ViewUtils.setVisible(tvGoUnFollow, false);
        }
    }



}
