/*
 * A tappable capture button built by inflating a layout that holds an icon and a circular progress
 * view. A click in capture type 1 asks the listener's canCapture and, when it returns true, plays
 * a short press animation that shrinks the button and restores it. State 1 is the idle state,
 * which loads the idle icon into iconView; init sets it once after inflation, and resetState
 * returns to it. setType and setOnClickEventListener only store values that the click handler
 * reads on the next tap.
 */
package com.torbenia.wwdz.android.mediaselect.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.image.ImageLoader;

public class WwdzCaptureView extends FrameLayout {
    /**
     * The current button state; 1 is idle and is the only value setState draws.
     */
    private int state = 1;
    private ImageView iconView;
    private OnCaptureListener listener;
    /**
     * Set by setType; only 1 leads to the press animation.
     */
    private int captureType = 1;

    public WwdzCaptureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WwdzCaptureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private AnimatorSet pressAnimator;

    /**
     * Builds the 100ms scale animation (1 → 0.8 → 1) on first use and reuses it afterwards; the
     * first call starts it inside the builder block, so the isStarted check below skips a second
     * start, and a tap while it still runs is ignored.
     */
    private void playPressAnimation() {
        if (pressAnimator == null) {
            pressAnimator = new AnimatorSet();

            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f,
                    0.8f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f,
                    0.8f, 1.0f);

            pressAnimator.setDuration(100);
            pressAnimator.playTogether(scaleXAnimator, scaleYAnimator);
            pressAnimator.start();
        }
        if (!pressAnimator.isStarted()) {
            pressAnimator.start();
        }
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly under this
        // FrameLayout, so the findViewById calls must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_wwdz_capture, this);
        iconView = findViewById(R.id.iv_icon);
        WwdzCircleProgressView progressView = findViewById(R.id.wwdz_progress_view);

        // resetState loads into iconView, so it has to run after the lookup above.
        resetState();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captureType == 1) {
                    // With no listener, or one that returns false, the tap has no effect.
                    if (listener != null && listener.canCapture()) {
                        playPressAnimation();
                    }
                } else if (captureType == 2) {
                    switch (state) {
                        default:
                            break;
                    }
                }
            }
        });
    }


    private void showIdleIcon() {
        final ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(
                getContext(), R.drawable.ic_capture_idle
        );
        builder.clearPlaceholderAndError();
        ImageLoader.load(builder.build(), iconView);
    }

    /**
     * Only state 1 changes what is shown (the idle icon); other values are stored and draw
     * nothing.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 1:
                showIdleIcon();
                break;
            default:
                break;
        }
    }

    public void resetState() {
        setState(1);
    }


    public void setOnClickEventListener(OnCaptureListener listener) {
        this.listener = listener;
    }

    /**
     * Does not reset state; the new type applies from the next click.
     */
    public void setType(int type) {
        this.captureType = type;
    }

    public static abstract class CaptureListenerAdapter implements OnCaptureListener {

    }

    /**
     * canCapture is consulted on every type-1 tap before the animation plays.
     */
    public interface OnCaptureListener {
        boolean canCapture();
    }

}
