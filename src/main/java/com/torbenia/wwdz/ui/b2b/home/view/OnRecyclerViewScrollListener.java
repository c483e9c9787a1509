/*
 * Turns each scroll of a RecyclerView into a yes-or-no signal of whether its vertical offset is
 * past 300dp, passed to onScrollThresholdCrossed for subclasses to override.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ScreenUtils2;

public class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private int scrollThreshold;

    public OnRecyclerViewScrollListener(Context context){
        scrollThreshold = 0;
        scrollThreshold = ScreenUtils2.dpToPx(context, 300);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The check uses the total offset from the top, not dy. At density 3 the threshold is
        // 900px, so an offset of 901 gives true and 900 gives false.
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        super.onScrolled(recyclerView, dx, dy);
        boolean isSignificantDelta = scrollOffset > this.scrollThreshold;
        this.onScrollThresholdCrossed(isSignificantDelta);
    }

    /**
     * Called on every onScrolled, not just when the value flips, so an override sees the same
     * value many times in a row.
     */
    public void onScrollThresholdCrossed(boolean crossed) {

    }
}
