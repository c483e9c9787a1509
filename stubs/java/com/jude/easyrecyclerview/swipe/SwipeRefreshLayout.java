// Stand-in for EasyRecyclerView (not served by any registry): the pull-to-refresh container that
// EasyRecyclerView.getSwipeToRefresh() returns; an androidx SwipeRefreshLayout.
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
}
