package com.torbenia.wwdz.ui.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A CoordinatorLayout that reports the state of the nested scrolling of its content: started
 * (1), scrolling (2), flinging (3) and stopped (4). Pages use "stopped" to re-enable pull to
 * refresh once the header is back in place.
 */
public class ScrollStateCoordinatorLayout extends CoordinatorLayout {

    public static final int STATE_START = 1;
    public static final int STATE_SCROLLING = 2;
    public static final int STATE_FLING = 3;
    public static final int STATE_STOP = 4;

    public interface OnScrollChangeListener {
        void onScrollStateChanged(int scrollState);
    }

    private OnScrollChangeListener scrollChangeListener;

    public ScrollStateCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public ScrollStateCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollStateCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    private void report(int state) {
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollStateChanged(state);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        boolean started = super.onStartNestedScroll(child, target, axes, type);
        if ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            report(type == ViewCompat.TYPE_TOUCH ? STATE_START : STATE_FLING);
        }
        return started;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        if (dy != 0) {
            report(type == ViewCompat.TYPE_TOUCH ? STATE_SCROLLING : STATE_FLING);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        report(STATE_STOP);
    }
}
