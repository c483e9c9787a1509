/*
 * A RecyclerView that claims each gesture from its parent on down. It gives the gesture back once
 * three moves in a row are mainly horizontal or once the list starts dragging, and up and cancel
 * give it back too. The scroll listener keeps scrollState in step with the list so the move branch
 * can tell when dragging has begun.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.home.card.BannerViewHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner.VIPSelectedBannerFeedViewHolder;

public class HomeGridRecyclerView extends RecyclerView {
    private float startX;
    private float startY;
    /**
     * Mirrors the list's scroll state through the listener below. It is forced to 0 (idle) on each
     * down so that a drag left over from the last gesture cannot release the parent early.
     */
    protected int scrollState = 0;
    /**
     * Counts the mainly horizontal moves in this gesture. Any mainly vertical move sets it to -1,
     * which stops counting until the next down.
     */
    private int horizontalScrollCount = 0;
    public HomeGridRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setScrollingTouchSlop(TOUCH_SLOP_PAGING);
        addScrollListener();
    }

    public HomeGridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScrollingTouchSlop(TOUCH_SLOP_PAGING);
        addScrollListener();
    }

    private void addScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public void setLockMode(boolean locked){
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                horizontalScrollCount = 0;
                scrollState = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                startX = event.getX();
                startY = event.getY();
                // Stops a running fling so the new touch starts from rest.
                stopScroll();
                try {
                    ViewHolder pathHolder = findContainingViewHolder(findChildViewUnder(startX, startY));
                    if (!(pathHolder instanceof BannerViewHolder)) {
                        if (findContainingViewHolder(
                                findChildViewUnder(startX, startY)) instanceof VIPSelectedBannerFeedViewHolder) {
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - startX;
                float dy = event.getY() - startY;
                float absx = Math.abs(dx);
                float absy = Math.abs(dy);
                // Moves within 16px of the down point on both axes are ignored. For example,
                // dx=20, dy=5 counts as horizontal, while dx=10, dy=30 sets the count to -1.
                if (Math.abs(dx) > 16 || Math.abs(dy) > 16) {
                    if (horizontalScrollCount >= 0) {
                        if (absx > absy) {
                            horizontalScrollCount++;
                        } else {
                            // 出现纵向滑动后不再统计横向滑动
                            horizontalScrollCount = -1;
                        }
                        // The third counted move releases the parent: counts 1 and 2 keep it
                        // blocked, and 3 is above 2.
                        if (horizontalScrollCount > 2) {
                            // 连续横向滑动, 允许父控件拦截
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Once the list is dragging, the parent may intercept whatever the direction.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Whether this list intercepts is still decided by RecyclerView; the cases above only
        // change what the parent may do.
        return super.onInterceptTouchEvent(event);
    }
}
