package com.torbenia.wwdz.ui.live.handtip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.handtip.model.HandTipExtraInfo;
import com.torbenia.wwdz.util.LogConfig;

/**
 * Transparent layer over the viewer's video. When double tap is enabled, a double tap reports
 * the view size and the touch point (HandTipExtraInfo) to the listener, which sends it to the
 * anchor as a "hand tip". Other touches pass through to the views below.
 */
public class UserHandTipView extends FrameLayout {

    /**
     * Receives the touch information of a double tap.
     */
    public interface HandTipListener {
        void onHandTip(HandTipExtraInfo extraInfo);
    }

    private final GestureDetector gestureDetector;
    private HandTipListener handTipListener;
    private boolean enableDoubleTap;
    private int videoWidth;
    private int videoHeight;
    private String logTag = "";

    public UserHandTipView(@NonNull Context context) {
        this(context, null);
    }

    public UserHandTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return enableDoubleTap;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!enableDoubleTap || handTipListener == null) {
                    return false;
                }
                HandTipExtraInfo info = new HandTipExtraInfo(getWidth(), getHeight(), e.getX(), e.getY());
                LogConfig.logInfo("UserHandTipView[" + logTag + "] doubleTap " + info + " video=" + videoWidth + "x" + videoHeight);
                handTipListener.onHandTip(info);
                return true;
            }
        });
    }

    public void setHandTipListener(HandTipListener listener) {
        this.handTipListener = listener;
    }

    public void setEnableDoubleTap(boolean enable) {
        this.enableDoubleTap = enable;
    }

    /**
     * Size of the playing video, kept for the log of each tap.
     */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void setLogTag(String tag) {
        this.logTag = tag == null ? "" : tag;
    }

    /**
     * Back to the initial state when the room changes: double tap off, no video size.
     */
    public void reset() {
        enableDoubleTap = false;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableDoubleTap) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }
}
