/*
 * A card view with two looks, one showing tvCloseTips and one showing llExpandContent. setData
 * fills the task and reward text from a GroupTaskInfo and sets the boolean flag, and for an
 * unfinished task it posts an automatic toggle after 10 seconds. toggleCard animates the card and
 * the bottom icon, swaps which of the two views is visible, flips the flag and cancels any pending
 * automatic toggle; taps on the bottom icon frame also reach it. The handler, the runnable and the
 * flag are the shared state, and detaching from the window drops a pending toggle.
 */
package com.torbenia.wwdz.ui.im.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.im.model.GroupTaskInfo;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 群任务 view
 *
 */
public class GroupTaskTopView extends LinearLayout {

    @BindView(2131296718)
    LinearLayout cardContainer;
    @BindView(2131301162)
    TextView tvCloseTips;
    @BindView(2131299128)
    LinearLayout llExpandContent;
    @BindView(2131301627)
    TextView tvGroupNewerTask;
    @BindView(2131302841)
    TextView tvTaskStatusTips;
    @BindView(2131301628)
    TextView tvGroupTaskReward;
    @BindView(2131302837)
    TextView tvTaskRewardUse;
    @BindView(2131297365)
    FrameLayout flCardBottomIcon;
    @BindView(2131297575)
    ImageView icCardBottomIcon;

    /**
     * When true, the next toggleCard hides llExpandContent and shows tvCloseTips; when false, it
     * shows the expanded content. setData resets it from the task status.
     */
    private boolean collapsed = true;
    /**
     * Created with no arguments, so it posts to the looper of the thread that constructs the view.
     */
    private final Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks can find and cancel exactly the toggle that was
     * posted.
     */
    private final Runnable collapseRunnable = this::toggleCard;

    public GroupTaskTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494544, this);
        ButterKnife.bind(this);
        // Swallows taps on the card
        cardContainer.setOnClickListener(view -> {

        });
    }

    /**
     * Each call runs a 200 ms animation set: the card moves by 28dp and the bottom icon turns a
     * further 180 degrees from its current angle.
     */
    private void toggleCard() {
        try {
            if (collapsed) {
                AnimatorSet animatorSet = new AnimatorSet();
                // Moves up from the current offset to 28dp less. When it ends, the offset snaps
                // back to 0 and the expanded content is hidden.
                animatorSet.play(
                        ObjectAnimator.ofFloat(cardContainer, "translationY", cardContainer.getTranslationY(), cardContainer.getTranslationY() - ViewUtil.dpToPx(28))
                ).with(
                        ObjectAnimator.ofFloat(icCardBottomIcon, "rotation", icCardBottomIcon.getRotation(), icCardBottomIcon.getRotation() + 180)
                );
                animatorSet.setDuration(200);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardContainer.setTranslationY(0f);
                        tvCloseTips.setVisibility(VISIBLE);
                        llExpandContent.setVisibility(GONE);
                    }
                });
                animatorSet.start();
            } else {
                // Starts the card at -29dp so the 28dp slide down ends near -1dp rather than 0.
                // The expanded content becomes visible as soon as the animation starts.
                cardContainer.setTranslationY(ViewUtil.dpToPx(-29));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(
                        ObjectAnimator.ofFloat(cardContainer, "translationY", cardContainer.getTranslationY(), cardContainer.getTranslationY() + ViewUtil.dpToPx(28))
                ).with(
                        ObjectAnimator.ofFloat(icCardBottomIcon, "rotation", icCardBottomIcon.getRotation(), icCardBottomIcon.getRotation() + 180)
                );
                animatorSet.setDuration(200);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        tvCloseTips.setVisibility(GONE);
                        llExpandContent.setVisibility(VISIBLE);
                    }
                });
                animatorSet.start();
            }
            // The flag flips when the animation starts, not when it ends, so a second toggle
            // within the 200 ms already takes the other branch.
            collapsed = !collapsed;
            // Cancels a pending timed toggle, so after a manual tap the card does not toggle again
            // on its own.
            handler.removeCallbacks(collapseRunnable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public GroupTaskTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending toggle so it cannot run on a view that is no longer attached.
        handler.removeCallbacks(collapseRunnable);
    }

    /**
     * Bound to the bottom icon frame; taps that ClickFilter reports as quick are ignored.
     */
    @OnClick(2131297365)
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        toggleCard();
    }

    /**
     * A null info leaves the view unchanged. Any exception while filling the views is printed, and
     * the rest of the update is skipped.
     */
    public void setData(GroupTaskInfo info) {
        if (info == null) {
            return;
        }
        try {
            collapsed = !info.isTaskStatus();
            tvGroupNewerTask.setText(info.getTaskContent());
            // tvTaskStatusTips shows only for a finished task, and tvTaskRewardUse only when the
            // reward status is true.
            ViewUtils.setVisible(tvTaskStatusTips, info.isTaskStatus());
            tvGroupTaskReward.setText(info.getRewardContent());
            ViewUtils.setVisible(tvTaskRewardUse, info.isRewardStatus());
            // The listener captures this info, so a later setData replaces it with one that opens
            // the new reward URL.
            tvTaskRewardUse.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    SchemeUtil.openUrl(getContext(), info.getRewardUrl());
                }
            });
            handler.removeCallbacks(collapseRunnable);
            // For an unfinished task the flag is true, so the timed toggle hides the expanded
            // content 10 000 ms later.
            if (!info.isTaskStatus()){
                // Calling setData again drops any pending copy above and posts a fresh one.
                handler.postDelayed(collapseRunnable, 10000);
            } else {
                // A finished task shows the tvCloseTips state at once, with no animation. The
                // rotation is relative, so each such call turns the icon another 180 degrees.
                tvCloseTips.setVisibility(VISIBLE);
                llExpandContent.setVisibility(GONE);
                icCardBottomIcon.setRotation(icCardBottomIcon.getRotation() + 180);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
