/*
 * A RecyclerView that, on every touch event, finds the nearest ViewPager among its ancestors and
 * asks it not to intercept. This lets the list keep gestures that the pager would otherwise take
 * over.
 */
package com.torbenia.wwdz.ui.home.view.child;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 5438, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            // When a redirect handles the call, its boxed result is unboxed and returned in place
            // of the normal dispatch.
            return (Boolean) result.result;
        }
        // keep the enclosing ViewPager from stealing the gesture
        findViewPagerParent(getParent()).requestDisallowInterceptTouchEvent(true);
        // The request is repeated on every event because a ViewGroup clears the disallow flag at
        // each ACTION_DOWN.
        return super.dispatchTouchEvent(ev);
    }


    private ViewParent findViewPagerParent(ViewParent parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 5439, new Class[]{ViewParent.class}, ViewParent.class);
        if (result.isSupported) {
            return (ViewParent) result.result;
        }
        // Each call climbs one parent until it reaches a ViewPager, and that pager receives the
        // disallow request.
        if (parent instanceof ViewPager) return parent;
        return findViewPagerParent(parent.getParent());
    }
}
