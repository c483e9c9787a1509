/*
 * A web view that, on each move event, tells its parent whether to stop intercepting touches
 * according to the inherited scroll-enabled flag. When the finger lifts, it clears that flag. A
 * containing scroller or pager therefore takes the gesture unless scrolling was enabled for the
 * current gesture.
 */
package com.torbenia.wwdz.ui.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Map;

public class PagerX5WebView extends X5WebView {

    public PagerX5WebView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // Clearing on lift means scrolling must be enabled again for every new gesture.
            // Otherwise the parent regains interception after the first one.
            setScrollEnable(false);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Passing true stops ancestors from intercepting the rest of this gesture, and false
            // lets them intercept again.
            requestDisallowInterceptTouchEvent(isScrollEnable());
        }
        return super.dispatchTouchEvent(ev);
    }

    public PagerX5WebView(Context context, AttributeSet set, int defStyleAttr, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, set, defStyleAttr, javaScriptInterfaces, privateBrowsing);
    }
}
