/*
 * A ViewPager whose swipe paging can be turned off. While noScroll is set, both touch hooks return
 * false, so the pager neither intercepts nor consumes gestures. Any exception from the superclass
 * touch handling is swallowed and also returns false. setCurrentItem(int) jumps without animation.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so the pager swipes normally until setNoScroll(true).
     */
    private boolean noScroll = false;
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (noScroll) {
                return false;
            }else {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (noScroll) {
                return false;
            }else {
                return super.onTouchEvent(ev);
            }

        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // The two-argument overload below keeps the caller's choice of animation.
        super.setCurrentItem(item, false);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
