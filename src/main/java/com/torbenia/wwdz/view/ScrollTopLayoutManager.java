/*
 * A LinearLayoutManager whose smooth scrolls finish with the target item aligned to the start
 * (top) edge. The default nearest-edge alignment is not used. smoothScrollToPosition lets the
 * stock implementation start, then immediately starts a TopSmoothScroller for the same position.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 只会滚动到顶部的线性布局器
 */
public class ScrollTopLayoutManager extends LinearLayoutManager {

    public ScrollTopLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The stock scroller is started first. startSmoothScroll then stops it, because it is
        // still running, and replaces it with the top-aligned scroller below.
        super.smoothScrollToPosition(recyclerView, state, position);
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }

    private static class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START makes the scroll end with the item's top edge at the list's top, even
            // when the item is already partly visible lower down.
            return LinearSmoothScroller.SNAP_TO_START;
        }

    }


    public ScrollTopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
