// Stand-in for EasyRecyclerView (not served by any registry): the pull-to-refresh container that
// EasyRecyclerView.getSwipeToRefresh() returns; an androidx SwipeRefreshLayout plus the short
// member names the project calls.
package com.jude.easyrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Same as isRefreshing(). */
    public boolean e() {
        return isRefreshing();
    }

    /** setProgressViewOffset. */
    public void a(boolean scale, int start, int end) {
        setProgressViewOffset(scale, start, end);
    }

    /** setProgressViewOffset. */
    public void g(boolean scale, int start, int end) {
        setProgressViewOffset(scale, start, end);
    }
}
