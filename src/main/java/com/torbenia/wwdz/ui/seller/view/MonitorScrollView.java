/*
 * A NestedScrollView that reports scroll offsets, and the start and end of touches, to a single
 * OnScrollChangedListener; with no listener set it behaves like its parent.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MonitorScrollView extends NestedScrollView {

    private OnScrollChangedListener mListener;

    public MonitorScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch state is reported before the event is passed on. CANCEL counts like UP, so the
        // listener still hears that the touch ended when a parent takes over the gesture.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (null != mListener) {
                    mListener.onTouchStateChanged(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (null != mListener) {
                    mListener.onTouchStateChanged(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != mListener) {
            mListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * 设置监听滚动
     */
    public void setOnScrollChanged(OnScrollChangedListener listener) {
        // Replaces any earlier listener; null stops all callbacks.
        this.mListener = listener;
    }

    public interface OnScrollChangedListener {

        void onScrolled(int l, int t, int oldl, int oldt);

        void onTouchStateChanged(boolean onTouched);
    }
}
