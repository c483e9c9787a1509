/*
 * A ViewPager that keeps a list of banner views sorted by priority and advances through them on a
 * timer. addBanner inserts a view, re-sorts so the highest priority sits at index 0, passes the
 * list to the adapter and restarts the timer; removeBannersByPriority drops entries and refreshes
 * the adapter in the same way. The view itself is the Runnable posted to scrollHandler, so run
 * moves one page and reposts itself while autoScrollEnabled is set. Touch handling stops the timer
 * on press and drag and restarts it on release only if a page offset was seen. Auto-scroll is held
 * back while a lottery banner at index 0 is not idle.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.wwdz.ui.live.adapter.LiveBannerPagerAdapter;
import com.torbenia.wwdz.ui.live.model.LiveBannerPriorityModel;
import com.torbenia.wwdz.ui.live.model.LiveBannerPriorityState;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLotteryBannerView;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LiveResourceBannerView extends ViewPager implements Runnable {

    /**
     * Reset on ACTION_DOWN and set once any page offset above zero is reported, so the release
     * handler can tell whether the pages moved during this touch.
     */
    private boolean userScrolling = false;

    /**
     * Sorted by descending priority in addBanner and passed to the adapter and returned by
     * getViewList; setViewList(List) replaces it without sorting or refreshing the adapter.
     */
    List<LiveBannerPriorityModel> banners = new ArrayList<>();
    LiveBannerPagerAdapter adapter;
    int currentPage;
    boolean autoScrollEnabled = true;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    int scrollInterval = 2000;
    /**
     * Bound to the looper of the thread that constructs the view; this view is posted to it as the
     * Runnable.
     */
    Handler scrollHandler = new Handler();


    public LiveResourceBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        adapter = new LiveBannerPagerAdapter();
        setAdapter(adapter);

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset is above zero only while between two pages, which includes an
                // animated setCurrentItem, so a tap with no movement leaves the flag false.
                if (positionOffset>0){
                    userScrolling = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 优先级处理：抽奖播放时不支持滚动；
     *
     */
    private boolean isLotteryBannerFirst() {
        // True only when the head entry has the lottery priority and its view is a
        // NewLotteryBannerView or LotteryBannerView reporting not idle; any exception is printed
        // and gives false.
        if (ValueUtils.isEmpty(this.banners)) {
            return false;
        }

        try {
            LiveBannerPriorityModel model = this.banners.get(0);
            if (model.getPriority() == LiveBannerPriorityState.LIVE_LOTTERY.getPriority()) {
                View v = model.getView();
                if (v instanceof NewLotteryBannerView && !((NewLotteryBannerView) v).isIdle()) {
                    return true;
                }
                if (v instanceof LotteryBannerView) {
                    LotteryBannerView view = (LotteryBannerView) v;
                    return !view.isIdle();
                }
            }
            return  false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void updateVisibility() {
        boolean hasVisible = ValueUtils.isNotEmpty(banners);
        setVisibility(hasVisible ? VISIBLE: GONE);
    }

    private void setViewList(boolean postDelay) {
        // With postDelay false neither the adapter nor the visibility is updated; with true the
        // visibility follows 500 ms after the adapter gets the list.
        if (postDelay){
            adapter.setItems(banners, this);
            postDelayed(() -> updateVisibility(),500);
        }
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
    }


    /**
     * Example: with priorities [3, 1], adding 2 gives [3, 2, 1]; equal priorities keep insertion
     * order because Collections.sort is stable. The timer is then cancelled, the adapter
     * refreshed, a high-goods banner jumps to page 0, and the timer restarts unless a busy lottery
     * banner leads.
     */
    public void addBanner(boolean postDelay, int priority, View view) {
        banners.add(new LiveBannerPriorityModel(priority, view));
        // Comparing o2 before o1 reverses the natural order, so larger priorities come first.
        Comparator<LiveBannerPriorityModel> comparator = (o1, o2) ->
                Integer.compare(o2.getPriority(),o1.getPriority());
        Collections.sort(banners,comparator);
        LogConfig.log("当前数组：" + banners + "/" + view.getId());

        // 取消自动滚动
        cancelScheduledScroll();

        // 刷新数据
        setViewList(postDelay);
        if (priority == LiveBannerPriorityState.LIVE_HIGH_GOODS.getPriority()) {
            setCurrentItem(0);
        }
        if (isLotteryBannerFirst()) {
            return;
        }
        scheduleScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asking the parent not to intercept keeps horizontal drags inside this pager.
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flag is cleared and the timer stopped so the page does not change under the
                // finger.
                userScrolling = false;
                cancelScheduledScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                cancelScheduledScroll();
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A plain tap leaves the timer stopped, since ACTION_DOWN cancelled it and only a
                // drag restarts it.
                if (userScrolling) {
                    scheduleScroll();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    public List<LiveBannerPriorityModel> getViewList() {
        return banners;
    }

    public void cancelScheduledScroll() {
        if (scrollHandler != null) {
            scrollHandler.removeCallbacks(this);
        }
    }

    /**
     * Hides the view, stops the timer, jumps to page 0 without animation and empties the list; the
     * adapter is given no new items here.
     */
    public void clear() {
        setVisibility(GONE);
        cancelScheduledScroll();
        setCurrentItem(0, false);
        if (banners != null) {
            banners.clear();
        }
    }

    public void removeBannersByPriority(boolean postDelay, int priority) {
        if (banners != null && banners.size() > 0) {
            // The iterator's remove lets entries be dropped during the walk without a
            // ConcurrentModificationException; every entry with the given priority goes, and the
            // timer is left as it was.
            Iterator<LiveBannerPriorityModel> it = banners.iterator();
            while (it.hasNext()) {
                if (priority == it.next().getPriority()) {
                    it.remove();
                }
            }
        }
        setViewList(postDelay);
    }

    public void scheduleScroll() {

        // Cancelling first keeps at most one run queued; nothing is posted with fewer than two
        // banners, and autoScrollEnabled is not checked here.
        if (isLotteryBannerFirst()) {
            return;
        }

        cancelScheduledScroll();
        if (banners != null && banners.size() > 1 && scrollHandler != null) {
            scrollHandler.postDelayed(this, scrollInterval);
        }
    }



    public void setViewList(List<LiveBannerPriorityModel> list) {
        this.banners = list;
    }

    /**
     * Measures children within the parent's size, then fixes the pager to the largest child width
     * and height, falling back to the given spec on an axis where every child measured zero.
     * Example: children of 300x120 and 280x150 give 300x150.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int childWidth = 0;
        int childHeight = 0;

        int childWidthSpec;
        int childHeightSpec;

        //0.测量所有子view，获取所有子view中最大的宽高，作为childWidth childHeight
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null){
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                childWidth = Math.max(childWidth, width);
                childHeight = Math.max(childHeight, height);
            }

        }

        if (childWidth > 0) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        } else {
            childWidthSpec = widthMeasureSpec;
        }

        if (childHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = heightMeasureSpec;
        }
        super.onMeasure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }


    @Override
    public void run() {
        // Example: with 3 banners, page 2 wraps to 0 and any other page goes up by one.
        currentPage = getCurrentItem();
        if (currentPage == banners.size() - 1) {
            currentPage = 0;
        } else {
            currentPage++;
        }
        setCurrentItem(currentPage);
        // The repost does not recheck the lottery state or the list size.
        if (autoScrollEnabled) {
            scrollHandler.postDelayed(this, scrollInterval);
        }

    }

    /**
     * Clearing the flag stops run from reposting, and every callback and message on the handler is
     * removed.
     */
    public void stopAutoScroll() {
        autoScrollEnabled = false;
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }

    }
}
