/*
 * A swipe-to-refresh layout that does not intercept gestures moving far sideways, which leaves
 * them to horizontally scrolling children. The start X is saved on each down event and checked on
 * each move.
 */
package com.torbenia.wwdz.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SmartSwipeRefreshLayout {

    private float downX;
    private final int touchSlop;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = Math.abs(ev.getX() - downX);
                // 左右滑动的时候不拦截事件
                if (diffX > touchSlop + 60) {
                    return false;
                }
        }
        // 上下滑动的时候才拦截事件
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
    }
}
