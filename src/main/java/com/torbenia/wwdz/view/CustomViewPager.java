/*
 * ViewPager that can be locked against swiping, and that asks AccountUtil to confirm login, for a
 * logged-out user, before a horizontal drag reaches a neighbouring page listed in h5TabPositions.
 * setNoScroll turns off both interception and touch handling, and canScrollHorizontally then
 * reports no scroll to any caller. The login check runs inside onInterceptTouchEvent. It uses the
 * DOWN coordinates kept in downX and downY to judge the direction of each MOVE.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.torbenia.wwdz.util.AccountUtil;

import java.util.List;

public class CustomViewPager extends ViewPager {

    private boolean noScroll = false;
    /**
     * Touch-down position of the current gesture, recorded only while logged out; -1 until the
     * first DOWN is seen.
     */
    private float downX = -1, downY = -1;
    /**
     * 需要登录的H5 Tab
     */
    private List<Integer> h5TabPositions;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (noScroll) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception while handling the event is swallowed, and the event is then not
        // intercepted.
        try {
            if (!AccountUtil.isLogin()) {
                int currentItem = getCurrentItem();
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = ev.getX();
                        downY = ev.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = ev.getX() - downX;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(ev.getY() - downY);
                        // 横向滑动到相邻的H5 Tab时校验登录
                        if (h5TabPositions != null && h5TabPositions.size() > 0 && absDeltaX > absDeltaY) {
                            for (int i = 0; i < h5TabPositions.size(); i++) {
                                if (currentItem < h5TabPositions.get(i)) {
                                    if (deltaX < 0 && currentItem + 1 == h5TabPositions.get(i)) {
                                        if (!AccountUtil.checkLogin()) {
                                            return false;
                                        }
                                    }
                                } else if (currentItem > h5TabPositions.get(i)) {
                                    if (deltaX > 0 && currentItem - 1 == h5TabPositions.get(i)) {
                                        if (!AccountUtil.checkLogin()) {
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
            // A locked pager never intercepts, so every touch is left to the children.
            if (noScroll)
                return false;
            else
                return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (noScroll)
                return false;
            else
                return super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setH5TabPosition(List<Integer> h5TabPositions) {
        this.h5TabPositions = h5TabPositions;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * The single-argument form always jumps to the page without smooth scrolling.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

}
