/*
 * A VideoView that turns confirmed single taps into calls on a separately set click listener.
 * Every touch event is fed to a GestureDetector, which tells single taps apart from double taps
 * before calling it.
 */
package com.torbenia.wwdz.ui.splash.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

/**
 * 单击时回调自定义点击监听的VideoView
 */
public class ClickableVideoView extends VideoView {
    private final GestureDetector gestureDetector;
    private View.OnClickListener customClickListener;

    public ClickableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (customClickListener != null) {
                    customClickListener.onClick(ClickableVideoView.this);
                    return true;
                }
                // Without a custom listener the tap falls back to the default gesture handling.
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event still goes to VideoView's own handling first. Returning true keeps the rest of
        // each gesture coming, so the detector sees whole taps.
        super.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setCustomClickListener(OnClickListener l) {
        this.customClickListener = l;
    }
}
