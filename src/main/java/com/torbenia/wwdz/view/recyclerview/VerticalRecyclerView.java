/*
 * Adds interception on top of RecyclerView's own decision. A down event records the start point,
 * and a later move is taken over when its horizontal distance exceeds the touch slop but stays
 * smaller than the vertical distance.
 */
package com.torbenia.wwdz.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 以竖向为主的滑动且横向位移超过最小滑动距离时拦截触摸事件
 */
public class VerticalRecyclerView extends RecyclerView {

    private float downX;
    private float downY;
    /**
     * Set only in onFinishInflate, so an instance built in code keeps 0 and any horizontal
     * movement counts as past the slop.
     */
    private float touchSlop;

    public VerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 系统的最小滑动距离
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The super implementation is consulted first. The checks below can only add interception.
        boolean consume = super.onInterceptTouchEvent(ev);
        // getAction is not masked, so the pointer down and up events of extra fingers match no
        // case and leave the start point unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - downX;
                float moveY = ev.getY() - downY;
                // Example with a slop of 24: dx 30 and dy 80 intercepts, while dx 10 and dy 80, or
                // dx 90 and dy 40, leave super's answer.
                if (Math.abs(moveX) < Math.abs(moveY) && Math.abs(moveX) > touchSlop) {
                    consume = true;
                }
                break;
            case MotionEvent.ACTION_UP:

                break;
        }
        return consume;
    }
}
