package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Item animator that plays no animation: every add, move, change and removal is reported as
 * finished at once, so nothing is ever pending or running. Subclasses override only the
 * operations they animate.
 */
public class BaseItemAnimator extends SimpleItemAnimator {

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        dispatchRemoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    /**
     * Every operation finished when it was requested, so there is nothing left to start.
     */
    @Override
    public void runPendingAnimations() {
    }

    /**
     * Nothing runs, so there is nothing to end.
     */
    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
    }

    @Override
    public void endAnimations() {
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
