/*
 * An AppBarLayout that tells each ancestor, during a drag, whether it may intercept touches.
 * dispatchTouchEvent records the down point. On each move it classifies the gesture from the
 * offset and walks the parent chain with requestDisallowInterceptTouchEvent. On up or cancel it
 * resets the classification, and it always passes the event on to AppBarLayout.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 判定为下拉操作时请求所有父布局不拦截触摸事件
 */
public class NirvanaAppbarLayout extends AppBarLayout {

    private ViewParent touchParent;
    // touch slop
    private final int touchSlop;
    // 下拉方向
    private int scrollDirection = -1;
    // touch相关
    private float touchDownX, touchDownY;

    public NirvanaAppbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public NirvanaAppbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The walk restarts from the direct parent on every event, because the loop below moves
        // this field up the chain to null.
        touchParent = getParent();

        switch(ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float distanceX = ev.getX() - touchDownX;
                float distanceY = ev.getY() - touchDownY;
                float deltaX = Math.abs(distanceX);
                float deltaY = Math.abs(distanceY);
                float sqrtY = deltaY * deltaY;
                float sqrtSrc = deltaX * deltaX + sqrtY;
                // Squared vertical share of the movement: dx 3 and dy 4 give 16 / 25 = 0.64, which
                // passes the 0.5 test. With no movement yet the result is 0/0 = NaN, which fails
                // it. Since absolute values are used, upward and downward drags count alike.
                float pullRatio = sqrtY / sqrtSrc;
                // When both offsets exceed the slop, scrollDirection keeps its value; once set to
                // 1, only up or cancel resets it.
                if (deltaX > touchSlop && deltaY > touchSlop) {

                } else if (pullRatio > 0.5) {
                    // 垂直分量占比超过50%时断定是下拉操作
                    scrollDirection = 1;
                }
                // 是否拦截事件
                while (touchParent != null) {
                    // While scrollDirection is 1, every ancestor is asked not to intercept;
                    // otherwise each is told it may.
                    touchParent.requestDisallowInterceptTouchEvent(scrollDirection == 1);
                    touchParent = touchParent.getParent();
                }
                break;

            case MotionEvent.ACTION_UP:
                scrollDirection = -1;
                break;

            case MotionEvent.ACTION_CANCEL:
                scrollDirection = -1;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
