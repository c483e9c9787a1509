/*
 * Wraps a vertical ViewPager2 in a SmartRefreshLayout to give paging with pull-to-refresh and
 * pull-up loading, and reports page, swipe and refresh events to a PageListener. The child views
 * are built only in onFinishInflate, so the view must be inflated from XML before bindAdapter, the
 * setters or selectPage are used. A page-change callback records where a drag began and, once
 * scrolling goes idle on a different item, reports the settled position along with a direction
 * flag. Touch interception takes over mostly horizontal moves, and onTouchEvent turns them into
 * onSwipe calls carrying the horizontal distance.
 */
package com.torbenia.wwdz.view.page;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class VerticalPageView extends FrameLayout {

    private SmartRefreshLayout refreshLayout;
    private ViewPager2 viewPager;
    private VerticalPageAdapter adapter;
    /**
     * Holds the last settled item. It starts at 1, so a first idle on item 0 counts as a change,
     * while an idle on item 1 is not reported.
     */
    private int currentPosition = 1;
    /**
     * Holds the item under the finger when the latest drag began. onPageScrolled compares it
     * against the scrolled position.
     */
    private int settledPosition = 0;
    /**
     * Set during scrolling and passed as the first argument of onPageSettled. It is never cleared,
     * so it keeps its value until a later scroll with a non-zero offset.
     */
    private boolean pageChanged;
    private PageListener pageListener;
    private float downX, downY;
    /**
     * The default of 10 pixels is replaced by the system's scaled touch slop in initViews.
     */
    private int touchSlop = 10;
    /**
     * 是否处于静止状态
     */
    private boolean atRest = true;

    public VerticalPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        refreshLayout = new SmartRefreshLayout(getContext());
        viewPager = new ViewPager2(getContext());
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // The pager becomes the refresh layout's content, so pulls past its ends turn into refresh
        // and load-more gestures.
        refreshLayout.addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        registerPageCallback();
        configureRefresh();
    }

    private void configureRefresh() {
        // While a refresh or a load is running, the content ignores touches, so pages cannot be
        // changed mid-request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setRefreshHeader(new RefreshHeader(getContext()));
        refreshLayout.setRefreshFooter(new LoadMoreFooter(getContext()));
        // Load-more fires only on an explicit pull-up. It never fires automatically at the end,
        // through overscroll bounce or drag, or when the content does not fill the view.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (pageListener != null) {
                    pageListener.onLoadMore2();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (pageListener != null) {
                    pageListener.onRefresh();
                }
            }
        });
    }

    private void registerPageCallback() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    //开始拖动的位置
                    settledPosition = viewPager.getCurrentItem();
                }
                // Kept up to date for onInterceptTouchEvent, which claims a new touch whenever the
                // pager is not idle.
                atRest = state == ViewPager2.SCROLL_STATE_IDLE;
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    //页面没改变
                    if (currentPosition == viewPager.getCurrentItem()) {
                        return;
                    }
                    currentPosition = viewPager.getCurrentItem();
                    // The two branches differ only in the first argument. The second is always
                    // true because this code runs only in the idle state.
                    if (pageChanged) {
                        // Until bindAdapter sets an adapter, nothing is reported, although
                        // currentPosition still advances.
                        if (pageListener != null && adapter != null) {
                            pageListener.onPageSettled(true, state == ViewPager2.SCROLL_STATE_IDLE, currentPosition);
                        }
                    } else {
                        if (pageListener != null && adapter != null) {
                            pageListener.onPageSettled(false, state == ViewPager2.SCROLL_STATE_IDLE, currentPosition);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // A zero offset means the pager sits exactly on a page, which says nothing about
                // direction, so the flag is left as it was.
                if (positionOffset == 0) {
                    return;
                }
                // The pager reports the upper page of the pair in view. Dragging from item 3
                // toward 4 reports position 3, so the flag is false. Dragging from 3 toward 2
                // reports position 2, so the flag is true.
                pageChanged = settledPosition != position;

            }
        });
    }

    public VerticalPageAdapter getAdapter() {
        return adapter;
    }

    public int getRealPagePosition() {
        if (adapter == null) {
            return 0;
        }
        // Maps the settled adapter position onto the page source's real index. Without an adapter
        // the result is 0.
        return adapter.getRealPosition(currentPosition);
    }

    public int getPosition() {
        return currentPosition;
    }

    public void bindAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, VerticalPageAdapter.PageSource pageSource) {
        // Each call builds a fresh adapter and replaces whatever the pager had before.
        adapter = new VerticalPageAdapter(fragmentManager, lifecycle);
        adapter.setPageSource(pageSource);
        viewPager.setAdapter(adapter);
    }

    public int toRealPosition(int position) {
        if (adapter == null) {
            return 0;
        }
        return adapter.getRealPosition(position);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("DDDD", "onInterceptTouchEvent>> " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is reused twice: the MOVE branch uses it for the horizontal
                // check, and onTouchEvent uses it for the swipe distance on release.
                downX = ev.getX();
                downY = ev.getY();
                if (!atRest) {
                    //页面仍在滑动中，拦截事件
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
            // Scroll events share the MOVE test, measured from the same down point.
            case MotionEvent.ACTION_SCROLL:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Takes over a mostly horizontal move once its horizontal part passes the slop. The
                // pager then stops getting the gesture, and ACTION_UP reaches onTouchEvent below.
                if (Math.abs(dy) < Math.abs(dx) && Math.abs(dx) > touchSlop) {
                    return true;
                }
        }
        // All other events, including vertical moves, go to FrameLayout's default, so the pager
        // keeps vertical gestures.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("DDDD", "onTouchEvent>> " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Only a mostly horizontal release is consumed. Within the slop it is swallowed
                // without onSwipe, and beyond it a release such as dx = -120, dy = 30 with a slop
                // of 24 calls onSwipe(-120).
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) > touchSlop) {
                        if (pageListener != null) {
                            pageListener.onSwipe(dx);
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Vertical releases and every other action fall through to FrameLayout's default handling.
        return super.onTouchEvent(event);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void selectPage(int page, boolean withAnim) {
        // currentPosition is set before the pager moves, so the idle callback that follows finds
        // no change and does not report this move through onPageSettled.
        currentPosition = page;
        viewPager.setCurrentItem(page, withAnim);
    }

    public void setCurrentItem(int page) {
        selectPage(page, false);
    }

    public void setOnPageCallback(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public interface PageListener {
        /**
         * scrollTop receives the pageChanged flag, and smooth is always true when this view calls
         * it. onRefresh and onLoadMore2 come from the refresh listener set in configureRefresh.
         */
        void onPageSettled(boolean scrollTop, boolean smooth, int position);

        void onSwipe(float dx);

        void onRefresh();

        void onLoadMore2();
    }
}
