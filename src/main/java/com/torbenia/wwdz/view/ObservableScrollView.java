package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports its scrolling: onScrollChanged with the new vertical offset on
 * every scroll, and onOverScrolled when a fling or drag runs into an edge.
 */
public class ObservableScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScrollChanged(ObservableScrollView scrollView, int y);

        void onOverScrolled(ObservableScrollView scrollView, boolean clampedX, int deltaX, int newX, int newY, int deltaY);
    }

    private OnScrollListener onScrollListener;
    private int lastOverScrollX;
    private int lastOverScrollY;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, t);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onScrollListener != null) {
            onScrollListener.onOverScrolled(this, clampedX, scrollX - lastOverScrollX, scrollX, scrollY,
                    scrollY - lastOverScrollY);
        }
        lastOverScrollX = scrollX;
        lastOverScrollY = scrollY;
    }
}
