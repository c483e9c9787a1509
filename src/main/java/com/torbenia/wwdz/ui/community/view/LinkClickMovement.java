/*
 * Turns a touch release that the base link handling does not consume into a click on the text
 * view's parent view group, so plain text taps reach the enclosing view; callers share one lazily
 * created instance.
 */
package com.torbenia.wwdz.ui.community.view;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class LinkClickMovement extends LinkMovementMethod {

    private static LinkClickMovement instance;

    public static LinkClickMovement getInstance() {
        if ( instance == null ) {
            instance = new LinkClickMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent( TextView textView, Spannable spannable, MotionEvent event ) {
        boolean isTouchHandled = super.onTouchEvent( textView, spannable, event );
        // Only an unconsumed ACTION_UP is forwarded, and the original result is still returned, so
        // the parent's click never marks the touch as handled.
        if ( !isTouchHandled && event.getAction() == MotionEvent.ACTION_UP ) {
            ViewParent parentRl = textView.getParent();
            if ( parentRl instanceof ViewGroup ) {
                ( ( ViewGroup ) parentRl ).performClick();
            }
        }
        return isTouchHandled;
    }
}
