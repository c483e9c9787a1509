/*
 * A LinearLayoutManager whose smooth scrolls stop with the target item centered in the
 * RecyclerView, not merely visible. The scroll speed comes from scrollerRateTime, a number of
 * milliseconds per inch that defaults to 100. Only the constructor that takes a float changes it.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.abbreviation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    private float scrollerRateTime = 100f;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, float scrollerRateTime) {
        super(context);
        this.scrollerRateTime = scrollerRateTime;
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        try {
            // A new scroller is built on every call because a RecyclerView SmoothScroller instance
            // can be used for only one scroll; failures are printed and swallowed.
            RecyclerView.SmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext(), scrollerRateTime);
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        private float scrollerRateTime = 100f;

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        public CenterSmoothScroller(Context context, float scrollerRateTime) {
            super(context);
            this.scrollerRateTime = scrollerRateTime;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Moves the view's center onto the box's center and ignores snapPreference, for
            // example a box of 0 to 1000 and a view at 800 to 1000 gives 500 - 900 = -400, which
            // shifts the view left by 400.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Returns milliseconds per pixel, for example 100 at densityDpi 480 gives about 0.208,
            // so one inch (480 px) takes 100 ms.
            return scrollerRateTime / displayMetrics.densityDpi;
        }
    }
}
