/*
 * Shows a post's vote card with a creator line, title, participant count, end time, the options
 * and an optional lottery strip, and sends a vote when the user picks an option. bindVideoData is
 * the entry point: it keeps the ForumVideoVO and its id, then bindVoteData fills the widgets from
 * the vote data. Both option widgets call back through their listener interfaces into vote. vote
 * posts the choice with the id given by setUserId, stores the server's updated vote data on the
 * kept ForumVideoVO, redraws through bindVoteData and may show a follow-up dialog. setUserId and
 * setFollowListener should be called before a vote can happen, because vote reads both fields.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.b2b.home.service.IForumService;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.ui.b2b.publish.model.PostVoteData;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.ingots.IngotTaskUploadUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no single-argument constructor, so this is only built from XML. It is the listener for
 * both the vertical option list and the versus bar.
 */
public class PostVoteView extends ConstraintLayout implements PostVoteVerticalListView.VoteVerticalListener,
        PostVoteProView.VoteProListener {

    @BindView(2131302241)
    TextView tvPostVoteTitle;
    @BindView(2131302240)
    TextView tvPostVoteParticipateNum;
    @BindView(2131302239)
    TextView tvPostVoteEndTime;
    @BindView(2131301974)
    TextView tvLotteryDesc;
    @BindView(2131302238)
    TextView tvPostVoteCreate;
    @BindView(2131303630)
    PostVoteProView viewVotePro;
    @BindView(2131296922)
    ConstraintLayout clVoteLottery;
    @BindView(2131298338)
    ImageView ivLotteryIcon;
    @BindView(2131303631)
    PostVoteVerticalListView viewVoteVertical;
    /**
     * videoId changes with each non-empty bindVideoData and userId only through setUserId. A vote
     * sent before setUserId carries a null userId, which HashMap accepts.
     */
    private String videoId, userId;
    private FollowListener followListener;
    /**
     * This is the post last passed to bindVideoData and may be null. A successful vote writes the
     * new vote data into it, so rebinding the same object later shows the voted state.
     */
    private ForumVideoVO forumVideo;

    public PostVoteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PostVoteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates the layout into this view and fills the @BindView fields. Every other member
        // that touches those fields relies on this having run, and the two listener lines below
        // would hit null fields without it.
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.include_home_post_vote, this));
        viewVoteVertical.setOnGoVoteInterface(this);
        viewVotePro.setOnGoVoteInterface(this);
    }

    /**
     * Does nothing when AccountUtil.checkLogin() returns false. Otherwise it sends userId, videoId
     * and the chosen vote and option ids, and all UI work happens in the observer callbacks.
     */
    private void vote(String voteId, String optionId) {
        if (AccountUtil.checkLogin()) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("contentId", videoId);
            map.put("voteId", voteId);
            map.put("optionId", optionId);
            WwdzNet.getInstance().createService(IForumService.class).addVote(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<PostVoteData>>(getContext()) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<PostVoteData> response) {
                            if (forumVideo != null) {
                                // Keeps the cached post in step with the server, so rebinding it
                                // does not go back to the unvoted state.
                                forumVideo.setVoteDetailVO(response.getData());
                            }
                            // Reports the vote as an ingot task of type 5 with the same content,
                            // vote and option ids. The request is tied to the host activity's
                            // lifecycle, and the cast requires the view's context to be a
                            // BaseActivity.
                            IngotTaskUploadUtil.TaskRequest taskRequest = IngotTaskUploadUtil.TaskRequest.create("PostVoteView", PostVoteView.this.getContext(), ((BaseActivity) PostVoteView.this.getContext()).getLifecycle());
                            taskRequest.setContentId(videoId);
                            taskRequest.setVoteId(voteId);
                            taskRequest.setOptionId(optionId);
                            taskRequest.setType(5);
                            taskRequest.execute();
                            PostVoteData postVoteData = response.getData();
                            // Both flags are forced to true on the client, not taken from the
                            // response, before the card is redrawn.
                            postVoteData.setShowShareBtn(true);
                            postVoteData.setVoted(true);
                            bindVoteData(postVoteData, true);
                            // Without window data no dialog follows; the card has already been
                            // redrawn above.
                            if (null == postVoteData.getVoteWindowVO()) {
                                return;
                            }

                            // The popup shown after voting depends on the type sent by the server
                            switch (postVoteData.getVoteWindowVO().getType()) {
                                // Type 1 has a title and two actions. The left action asks the
                                // server to close this tip and only shows a toast if that fails;
                                // the common action opens the window's jump URL.
                                case 1:
                                    WwdzBaseDialog dialog = WwdzNewTipsDialog.newInstance().setTitle(postVoteData.getVoteWindowVO().getTitle()).setContent(postVoteData.getVoteWindowVO().getDesc())
                                            .setLeftAction("不再提醒").setLeftActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {

                                                @Override
                                                public void onClick(WwdzNewTipsDialog dialog) {
                                                    WwdzNet.getInstance().createService(IForumService.class).closeSubWxTip()
                                                            .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(PostVoteView.this.getContext()) {
                                                                @Override
                                                                public void onFailure(WwdzNetErrorType type,
                                                                                      @Nullable WwdzNetResponse<Boolean> response) {
                                                                    ToastUtil.showErrorToast(type, response);
                                                                }

                                                                @Override
                                                                public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {

                                                                }
                                                            });
                                                }
                                            }).setCommonAction("去关注").setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {

                                                @Override
                                                public void onClick(WwdzNewTipsDialog dialog) {
                                                    SchemeUtil.openUrl(PostVoteView.this.getContext(), postVoteData.getVoteWindowVO().getJumpUrl());
                                                }
                                            }).setTrackTitle("投票关注公众号弹窗")
                                            .setTrackLeftAction("投票关注公众号-不再提醒")
                                            .setTrackCommonAction("投票关注公众号-去关注");
                                    dialog.show(PostVoteView.this.getContext());
                                    break;
                                // Type 2 is a centered message with a single acknowledge action
                                // and no listener.
                                case 2:
                                    WwdzBaseDialog dialog2 = WwdzNewTipsDialog.newInstance().setContent(postVoteData.getVoteWindowVO().getDesc()).setGravity(Gravity.CENTER)
                                            .setCommonAction("我知道了");
                                    dialog2.show(PostVoteView.this.getContext());
                                    break;
                                // Type 3 is centered, and its one action calls the follow listener
                                // when one is set. Any type other than 1, 2 or 3 shows no dialog.
                                case 3:
                                    WwdzBaseDialog dialog3 = WwdzNewTipsDialog.newInstance().setContent(postVoteData.getVoteWindowVO().getDesc()).setGravity(Gravity.CENTER)
                                            .setCommonAction("立即关注").setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {

                                                @Override
                                                public void onClick(WwdzNewTipsDialog dialog) {
                                                    if (null != followListener) {
                                                        followListener.onFollow();
                                                    }
                                                }
                                            });
                                    dialog3.show(PostVoteView.this.getContext());
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PostVoteData> response) {
                            ToastUtil.showErrorToast(type, response);
                        }
                    });
        }
    }

    /**
     * Redraws the card from vote data. A null or empty object, as judged by ValueUtils, leaves
     * every widget as it was.
     */
    private void bindVoteData(PostVoteData voteDetailVO, boolean isVote) {
        if (ValueUtils.isNotEmptyObject(voteDetailVO)) {
            tvPostVoteTitle.setText(voteDetailVO.getTitle());
            tvPostVoteParticipateNum.setText(voteDetailVO.getPartNum());
            // The participant line is hidden when its text is null or empty.
            ViewUtils.setVisible(tvPostVoteParticipateNum, !TextUtils.isEmpty(voteDetailVO.getPartNum()));
            tvPostVoteEndTime.setText(voteDetailVO.getEndTime());
            if (null != voteDetailVO.getOptionVOList() && voteDetailVO.getOptionVOList().size() > 0) {
                // More than two options use the vertical list, otherwise the versus bar
                if (voteDetailVO.getOptionVOList().size() > 2) {
                    ViewUtils.setVisible(viewVotePro, false);
                    ViewUtils.setVisible(viewVoteVertical, true);
                } else {
                    ViewUtils.setVisible(viewVotePro, true);
                    ViewUtils.setVisible(viewVoteVertical, false);
                }
                // Both widgets receive the data whichever one is visible. With 3 options the
                // vertical list shows; with 1 or 2 options the versus bar shows.
                viewVotePro.setVoteProData(voteDetailVO);
                viewVoteVertical.setVoteVerticalData(voteDetailVO);
            } else {
                ViewUtils.setVisible(viewVotePro, false);
                ViewUtils.setVisible(viewVoteVertical, false);
            }
            // The lottery strip appears only when lottery info is present; otherwise it is gone.
            if (null != voteDetailVO.getLotteryInfoVO()) {
                clVoteLottery.setVisibility(View.VISIBLE);
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), voteDetailVO.getLotteryInfoVO().getIcon());
                requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // This custom target sizes the icon to the image: the height is fixed at 20dp and
                // the width follows the aspect ratio. A drawable that is neither a bitmap nor
                // WebP, including null, is not applied.
                DrawableImageViewTarget currentImageTarget = new DrawableImageViewTarget(ivLotteryIcon) {
                    @Override
                    protected void setResource(@Nullable Drawable drawable) {
                        if (drawable instanceof BitmapDrawable || drawable instanceof WebpDrawable) {
                            // Example: a 90x30 icon gives a ratio of 3. At density 3 the height is
                            // 60px, so the width becomes 180px.
                            float ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
                            int newHeight = ViewUtil.dpToPx(20.0F);
                            ViewGroup.LayoutParams params = ivLotteryIcon.getLayoutParams();
                            params.width = (int) (newHeight * ratio);
                            params.height = newHeight;
                            ivLotteryIcon.setLayoutParams(params);
                            ivLotteryIcon.setImageDrawable(drawable);
                        }
                    }

                };
                ImageLoader.loadTarget(requestBuilder.build(), currentImageTarget);
                // The description is set straight away, apart from the icon load.
                tvLotteryDesc.setText(voteDetailVO.getLotteryInfoVO().getText());
            } else {
                clVoteLottery.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both option widgets' callbacks go to vote, so a choice behaves the same whichever widget it
     * comes from.
     */
    @Override
    public void onGoVote2(String voteId, String optionId) {
        vote(voteId, optionId);
    }

    @Override
    public void onGoVote(String voteId, String optionId) {
        vote(voteId, optionId);
    }

    /**
     * forumVideo is replaced even by a null or empty post. In that case videoId, the creator line
     * and the vote card keep their old values.
     */
    public void bindVideoData(ForumVideoVO videoVO, ForumContentView contentView, PostBottomView bottomView) {
        if (null != contentView) {
            contentView.getFollowView();
        }
        forumVideo = videoVO;
        if (ValueUtils.isNotEmptyObject(videoVO)) {
            videoId = videoVO.getVideoId();
            // The creator line is HTML: the nick, prefixed with @, in one color, then the creator
            // label in grey.
            String temp = "<font color=\"#2792C3\">@" + videoVO.getUnick() + "</font><font color=\"#919191\"> 创建</font>";
            tvPostVoteCreate.setText(Html.fromHtml(temp));
            bindVoteData(videoVO.getVoteDetailVO(), false);
        }
    }

    /**
     * Used only by the type 3 post-vote dialog. If it stays null, that dialog's action does
     * nothing.
     */
    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    /**
     * Sent as the userId field of every vote request.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Implemented by the host to carry out the follow action started from the type 3 post-vote
     * dialog.
     */
    public interface FollowListener {
        void onFollow();
    }
}
