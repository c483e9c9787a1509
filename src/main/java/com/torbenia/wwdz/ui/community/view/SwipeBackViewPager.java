/*
 * A ViewPager that decides, for each touch gesture, whether its parent may take over the touch
 * stream. By default it keeps the parent from intercepting. It lets the parent have mainly
 * vertical drags beyond the paging slop, and rightward horizontal drags beyond the slop while the
 * first page is showing.
 */
package com.torbenia.wwdz.ui.community.view;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwipeBackViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Paging slop in pixels from the device configuration; a drag must pass it before it counts as
     * vertical or is handed to the parent.
     */
    private int touchSlop;
    float downX;
    float downY;

    public SwipeBackViewPager(Context context) {
        super(context);
        initTouchSlop();
    }

    public SwipeBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    /*
     * 获取viewPager 滑动距离
     */
    private void initTouchSlop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }


    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 3433, new Class[]{PagerAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setAdapter(adapter);
        // Without a parent yet, no request is made here; dispatchTouchEvent repeats the request on
        // each down.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /*
     * 滑动事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 3434, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        float currentX = event.getX();
        float currentY = event.getY();
        // Other actions keep whatever was last requested.
        // Distances are measured from the down point, not from the previous move. getParent() is
        // assumed non-null while touch events arrive.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = currentX;
                this.downY = currentY;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(currentX - this.downX);
                float dy = Math.abs(currentY - this.downY);
                // Take slop 16 and a down at (100,100). A move to (105,150) has dx 5 and dy 50, so
                // the parent may intercept. A move to (140,110) has dx 40 and dy 10, and it frees
                // the parent only on page 0, since it moves right. A move to (60,110) goes left,
                // so the pager keeps the gesture.
                if (dx <= dy || dx <= ((float) this.touchSlop)) {
                    // Ties between dx and dy, and movement within the slop, fall to the else
                    // branch and keep the parent out.
                    if (dx < dy && dy > ((float) this.touchSlop)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    }
                } else if (currentX - this.downX <= ((float) this.touchSlop) || getCurrentItem() != 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
        }
        return super.dispatchTouchEvent(event);
    }
}
