package com.torbenia.wwdz.view.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.torbenia.wwdz.view.swipebacklayout.lib.app.SwipeBackLayoutListener;

/**
 * Wraps an activity's content and lets a drag from the left edge slide it out to the right. A
 * release past a third of the width (or a fast fling) slides it off and reports onSwipeFinished;
 * otherwise the content settles back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Told about each step of a swipe. state is one of ViewDragHelper's STATE_* values.
     */
    public interface SwipeCallback {
        void onSwipeProgress(int state, float scrollPercent);

        void onSwipeFinished();

        void onSwipeReleased();

        void onSwipeStarted(int state);
    }

    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private View contentView;
    private SwipeCallback swipeCallback;
    private float scrollPercent;
    private int contentLeft;
    private boolean finished;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the decor view's child into this layout and puts this layout in its place. The
     * child gets the theme's window background, because the window's own background is cleared
     * so the activity below can show through while sliding. Without a callback set, the
     * activity is finished through SwipeBackLayoutListener when a swipe completes.
     */
    public void attachToActivity(Activity activity) {
        if (swipeCallback == null) {
            swipeCallback = new SwipeBackLayoutListener(activity);
        }
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || finished) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ViewDragHelper can lose track of a pointer on multi-touch.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null || finished) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            if (swipeCallback != null) {
                swipeCallback.onSwipeStarted(dragHelper.getViewDragState());
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = changedView.getWidth() == 0 ? 0 : Math.abs((float) left / changedView.getWidth());
            if (swipeCallback != null) {
                swipeCallback.onSwipeProgress(dragHelper.getViewDragState(), scrollPercent);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int finalLeft = (xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD)) ? width : 0;
            dragHelper.settleCapturedViewAt(finalLeft, 0);
            invalidate();
            if (swipeCallback != null) {
                swipeCallback.onSwipeReleased();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && contentView != null && contentLeft >= contentView.getWidth() && !finished) {
                finished = true;
                if (swipeCallback != null) {
                    swipeCallback.onSwipeFinished();
                }
            }
        }
    }
}
