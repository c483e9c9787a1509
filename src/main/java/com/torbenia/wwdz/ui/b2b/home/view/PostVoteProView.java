/*
 * Shows a two-option vote as two side-by-side bars in a frame, sizing the left bar from the first
 * option's percentage and binding each option's name, percentage and correct-answer mark.
 * setVoteProData stores the data, reports a show event, wires the bar clicks and may rewrite the
 * stored percentages. It then posts layoutBars 100 ms later so the frame has a width to divide.
 * Bar clicks report a click event and pass the vote and option ids to the VoteProListener, while
 * the lifecycle overrides and makeTrackData feed the TrackApi view manager.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import butterknife.ButterKnife;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.publish.model.PostVoteData;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;

public class PostVoteProView extends FrameLayout implements IViewDataTrack {
    /**
     * Replaced on each setVoteProData call. layoutBars and bindOption read this field when they
     * run, so if a later call lands before the delayed layout, the layout uses the later data.
     */
    private PostVoteData voteData;
    private VoteProListener goVoteListener;

    private LinearLayout outerLayout;
    private LinearLayout leftBar;
    private TextView leftPercentText;
    private TextView leftNameText;
    private LinearLayout rightBar;
    private TextView rightPercentText;
    private TextView rightNameText;

    private ImageView leftCheckIcon;
    private ImageView rightCheckIcon;

    /**
     * Created on the first makeTrackData call and reused after that. Its trace info is refreshed
     * only while voteData is non-null, so a null voteData leaves the earlier value in place.
     */
    private TrackViewData trackData;

    /**
     * 80 dp converted to pixels at construction; used as the left bar width when the computed
     * width is zero or less.
     */
    private final int minBarWidth = SizeUtils.dp2px(80f);

    @Override
    public boolean ignoreCover() {
        return false;
    }

    @Override
    public boolean needStayTime() {
        return false;
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean isClick) {
        if (null == trackData) {
            trackData = new TrackViewData();
        }
        if (null != voteData) {
            trackData.setAgentTraceInfo_(voteData.getAgentTraceInfo_());
        }
        trackData.setButtonName("帖子投票组件");
        return trackData;
    }

    /**
     * Receives the vote id and option id of the tapped bar.
     */
    public interface VoteProListener {
        void onGoVote(String voteId, String optionId);
    }

    public void setOnGoVoteInterface(VoteProListener listener) {
        this.goVoteListener = listener;
    }

    public PostVoteProView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PostVoteProView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View root = View.inflate(getContext(), R.layout.include_post_vote_pro, this);
        ButterKnife.bind(this, root);
        outerLayout = root.findViewById(R.id.fl_frame);
        leftBar = root.findViewById(R.id.ll_left_percent);
        leftPercentText = root.findViewById(R.id.tv_left_percent);
        leftNameText = root.findViewById(R.id.tv_left_name);
        rightBar = root.findViewById(R.id.ll_right_percent);
        rightPercentText = root.findViewById(R.id.tv_right_percent);
        rightNameText = root.findViewById(R.id.tv_right_name);
        leftCheckIcon = root.findViewById(R.id.iv_left_status);
        rightCheckIcon = root.findViewById(R.id.iv_right_status);
    }

    private void onLeftOptionClick(PostVoteData.OptionVO option, View view) {
        reportAndCallVote(view, option.getVoteId(), option.getOptionId());
    }

    private void onRightOptionClick(PostVoteData.OptionVO option, View view) {
        reportAndCallVote(view, option.getVoteId(), option.getOptionId());
    }

    /**
     * The click is reported first, with an empty trace string when no data is set, and the
     * listener is called after it. With no listener set, only the report is sent.
     */
    private void reportAndCallVote(View view, String voteId, String optionId) {
        String traceInfo = (voteData != null) ? voteData.getAgentTraceInfo_() : "";
        TrackUtil.get().report().uploadElementClick(view, "投票组件", traceInfo);
        if (goVoteListener != null) {
            goVoteListener.onGoVote(voteId, optionId);
        }
    }

    private void logDebug(String msg) {
        com.king.zxing.util.LogUtils.e("PostVoteProView --- >" + msg);
    }

    /**
     * Runs from the delayed runnable with the frame width in pixels. It checks the two-option rule
     * again because it reads the current voteData field, and it hides the whole view when that
     * check fails.
     */
    private void layoutBars(int frameWidth) {
        logDebug("flFrame w:" + frameWidth);
        if (voteData == null || voteData.getOptionVOList() == null || voteData.getOptionVOList().size() != 2) {
            setVisibility(GONE);
            return;
        }
        PostVoteData.OptionVO leftOption = voteData.getOptionVOList().get(0);
        PostVoteData.OptionVO rightOption = voteData.getOptionVOList().get(1);
        // parseIntSafe turns the stored percentage strings into ints; setVoteProData may already
        // have rewritten them to "50" or "0".
        int leftRatio = ValueUtils.parseIntSafe(leftOption.getPercentageInteger());
        int rightRatio = ValueUtils.parseIntSafe(rightOption.getPercentageInteger());

        // Split evenly when logged out or without any percentages, else keep the left share within 35..65
        int adjustedRatio = leftRatio;
        // Example: a logged-in user with left 80 and right 20 gets the left share clamped to 65.
        // With both at 0, or when logged out, the share becomes 50.
        if (AccountUtil.isLogin() && (adjustedRatio != 0 || rightRatio != 0)) {
            if (adjustedRatio > 65) {
                adjustedRatio = 65;
            } else if (adjustedRatio < 35) {
                adjustedRatio = 35;
            }
        } else {
            adjustedRatio = 50;
        }

        logDebug("flFrame percentageInteger:" + adjustedRatio);

        // Example: a share of 65 in a 1000 px frame gives 650 px. A frame with width 0 gives 0,
        // which falls back to minBarWidth.
        int leftWidth = (int) (adjustedRatio * 0.01 * frameWidth);
        if (leftWidth <= 0) {
            leftWidth = minBarWidth;
        }

        ViewGroup.LayoutParams params = leftBar.getLayoutParams();
        params.width = leftWidth;
        leftBar.setLayoutParams(params);

        logDebug("flFrame w2:" + leftWidth);

        leftBar.setVisibility(VISIBLE);
        rightBar.setVisibility(VISIBLE);

        bindOption(leftPercentText, leftNameText, leftOption.getPercentageInteger(), leftOption.getName(), leftOption.isSelected());
        bindOption(rightPercentText, rightNameText, rightOption.getPercentageInteger(), rightOption.getName(), rightOption.isSelected());

        leftCheckIcon.setVisibility(leftOption.getIsRight() == 1 ? VISIBLE : GONE);
        rightCheckIcon.setVisibility(rightOption.getIsRight() == 1 ? VISIBLE : GONE);
    }

    /**
     * Assumes voteData holds at least two options, which layoutBars checks before calling. The
     * percent text is set even when it is hidden.
     */
    private void bindOption(TextView percentView, TextView nameView, String percentText, String optionName, boolean selected) {
        boolean ownerMatches = voteData != null && voteData.isMySelf();
        boolean finished = voteData != null && voteData.isEnd();
        boolean hasCounts = false;
        if (voteData != null) {
            PostVoteData.OptionVO left = voteData.getOptionVOList().get(0);
            PostVoteData.OptionVO right = voteData.getOptionVOList().get(1);
            hasCounts = left.getVotedTotal() > 0 || right.getVotedTotal() > 0;
        }

        // Logged-out users never see the percent. The post owner sees it once either option has
        // votes. Other users see it after voting, or, once the vote has ended, whenever any votes
        // exist.
        if (AccountUtil.isLogin()) {
            if (ownerMatches) {
                percentView.setVisibility(hasCounts ? VISIBLE : GONE);
            } else {
                boolean voted = voteData != null && voteData.isVoted();
                if (finished) {
                    percentView.setVisibility((voted || hasCounts) ? VISIBLE : GONE);
                } else {
                    percentView.setVisibility(voted ? VISIBLE : GONE);
                }
            }
        } else {
            percentView.setVisibility(GONE);
        }

        percentView.setText(percentText + "%");

        // String.valueOf turns a null name into the text "null" instead of throwing.
        String namePrefix = String.valueOf(optionName);
        if (selected) {
            namePrefix = namePrefix + "(已选)";
        }
        nameView.setText(namePrefix);
    }

    /**
     * Only a list of exactly two options is shown. Null data, a null list or any other size hides
     * the view without reporting a show event.
     */
    public void setVoteProData(PostVoteData data) {
        this.voteData = data;
        if (data != null && data.getOptionVOList() != null && data.getOptionVOList().size() == 2) {
            setVisibility(VISIBLE);
            TrackUtil.get().report().uploadElementShow(this, "投票组件", data.getAgentTraceInfo_());

            PostVoteData.OptionVO leftOption = data.getOptionVOList().get(0);
            PostVoteData.OptionVO rightOption = data.getOptionVOList().get(1);

            leftBar.setOnClickListener(v -> onLeftOptionClick(leftOption, v));
            rightBar.setOnClickListener(v -> onRightOptionClick(rightOption, v));

            // Rewrites the percentages in place on the caller's data. An owner with no votes on
            // either side gets "50" on both, giving an even split. A non-owner who has not voted
            // on a running vote gets "0" on both, which layoutBars then turns into an even split.
            if (data.isMySelf()) {
                if (leftOption.getVotedTotal() == 0 && rightOption.getVotedTotal() == 0) {
                    data.getOptionVOList().get(0).setPercentageInteger("50");
                    data.getOptionVOList().get(1).setPercentageInteger("50");
                }
            } else if (!data.isVoted() && !data.isEnd()) {
                data.getOptionVOList().get(0).setPercentageInteger("0");
                data.getOptionVOList().get(1).setPercentageInteger("0");
            }

            // Wait for the frame to be measured before sizing the bars
            outerLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    outerLayout.removeCallbacks(this);
                    // The width is read when the runnable runs; if the frame still has no width,
                    // layoutBars falls back to minBarWidth.
                    layoutBars(outerLayout.getWidth());
                }
            }, 100);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Each lifecycle override notifies the tracker's view manager before calling super, so
        // exposure tracking follows attach, detach, size and visibility changes.
        TrackApi.get().getViewManager().bindView(this).onAttachedToWindow(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TrackApi.get().getViewManager().bindView(this).onDetachedFromWindow(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        TrackApi.get().getViewManager().bindView(this).onSizeChanged(this);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        TrackApi.get().getViewManager().bindView(this).onVisibilityChanged(this, visibility);
        super.onVisibilityChanged(changedView, visibility);
    }
}
