// Stand-in for SmartRefreshLayout 1.x (not served by any registry), written on its own. It holds
// the content view, and a drag down at the top of the content (or autoRefresh) starts a refresh, a
// drag up at its end starts a load-more; the v1 listeners are called and finishRefresh /
// finishLoadMore end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = false;
    private boolean noMoreData;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as if pulled down and calls the refresh listener. */
    public boolean autoRefresh() {
        if (state != RefreshState.None) return false;
        state = RefreshState.Refreshing;
        noMoreData = false;
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more as if pulled up and calls the load-more listener. */
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData) return false;
        state = RefreshState.Loading;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) state = RefreshState.None;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) state = RefreshState.None;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != RefreshState.None) return super.onInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) return true;
            if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop) autoRefresh();
            else if (dy < -touchSlop) autoLoadMore();
            return true;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN || ev.getActionMasked() == MotionEvent.ACTION_MOVE
                || super.onTouchEvent(ev);
    }
}
