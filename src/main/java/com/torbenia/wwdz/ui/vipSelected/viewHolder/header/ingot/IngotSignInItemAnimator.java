/*
 * Animates item removals in a RecyclerView by shrinking each removed row to nothing. animateRemove
 * only queues holders. runPendingAnimations starts them all and moves them to the running list.
 * Each holder leaves that list when its animation ends, and the animator reports completion once
 * both lists are empty.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IngotSignInItemAnimator extends BaseItemAnimator {

    // ViewHolders waiting for their remove animation / currently running it
    List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    List<RecyclerView.ViewHolder> runningRemovals = new ArrayList<>();

    /**
     * 执行 remove 动画
     */
    private void animateRemoveScale(final RecyclerView.ViewHolder holder) {

        runningRemovals.add(holder);
        final View view = holder.itemView;
        final ObjectAnimator oaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        final ObjectAnimator oaY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        // The pivot is at the right edge and the top, so scaling from 1 to 0 collapses the row
        // toward its top-right corner.
        view.setPivotX(view.getMeasuredWidth());
        view.setPivotY(0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oaX, oaY);
        animatorSet.setDuration(500)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The scale is reset to 1 before the finish is reported, so the holder's
                        // view is not left invisible if it is shown again.
                        runningRemovals.remove(holder);
                        view.setScaleX(1);
                        view.setScaleY(1);
                        dispatchRemoveFinished(holder);
                        // Completion is reported only when this was the last running removal.
                        // Removing the holder first is what lets isRunning return false here.
                        if (!isRunning()) {
                            dispatchAnimationsFinished();
                        }
                    }
                });
        animatorSet.start();
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        pendingRemovals.add(viewHolder);
        // Returning true tells RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !runningRemovals.isEmpty();
    }

    @Override
    public void runPendingAnimations() {
        if (!pendingRemovals.isEmpty()) {

            for (RecyclerView.ViewHolder holder : pendingRemovals) {
                animateRemoveScale(holder);
            }

            // The list is cleared after the loop rather than inside it, so it is never modified
            // while being iterated.
            pendingRemovals.clear();
        }
    }
}
