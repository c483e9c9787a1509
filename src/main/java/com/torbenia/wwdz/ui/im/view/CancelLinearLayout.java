/*
 * A LinearLayout that hides itself on every touch-down it receives, then calls an optional dismiss
 * listener, while still passing the touch on.
 */
package com.torbenia.wwdz.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CancelLinearLayout extends LinearLayout {

    /**
     * Stays null until setOnDismissListener is called, and while null no callback is made.
     */
    private OnDismissListener dismissListener;
    public CancelLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CancelLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any ACTION_DOWN inside the layout, on itself or on a child, hides it before the listener
        // runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            setVisibility(GONE);
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        }
        // The event is still dispatched normally, so children receive the down event even though
        // the layout is now GONE.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnDismissListener {
        void onDismiss(View view);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
