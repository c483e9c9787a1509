/*
 * A banner that, on every touch event it dispatches, asks its parent not to intercept, so a
 * scrolling container around it does not take the swipe away.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.youth.banner.Banner;

public class LiveBannerView extends Banner {

    public LiveBannerView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The parent is asked after super handles the event, and the request is repeated on every
        // event of the gesture.
        boolean result = super.dispatchTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return result;
    }
}
