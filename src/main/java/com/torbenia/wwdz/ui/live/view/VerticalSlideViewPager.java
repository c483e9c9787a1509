package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages vertically (swipe up for the next room) and whose swiping can be switched
 * off with setSlide(false) while a room is loading or linked. Touches are swapped between the x
 * and y axes so the horizontal ViewPager logic handles a vertical drag; every page is moved
 * vertically before the caller's transformer (if any) sees it.
 */
public class VerticalSlideViewPager extends ViewPager {
    private boolean slide = true;

    public VerticalSlideViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalSlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        super.setPageTransformer(true, new VerticalTransformer(null));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Turns swiping between pages on or off. Touches still reach the current page.
     */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    /**
     * Installs the caller's transformer behind the vertical one.
     */
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, @Nullable PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new VerticalTransformer(transformer));
    }

    public void setSlidePageTransformer(boolean reverseDrawingOrder, @Nullable PageTransformer transformer) {
        setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setVerticalPageTransformer(boolean reverseDrawingOrder, @Nullable PageTransformer transformer) {
        setPageTransformer(reverseDrawingOrder, transformer);
    }

    /**
     * Maps each axis proportionally onto the other, e.g. on a 1080x1920 pager y=960 becomes x=540.
     */
    private MotionEvent swapTouchAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return event;
        }
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slide) {
            return false;
        }
        boolean intercept = super.onInterceptTouchEvent(swapTouchAxes(ev));
        // Swapping twice restores the original coordinates for the children.
        swapTouchAxes(ev);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slide) {
            return false;
        }
        return super.onTouchEvent(swapTouchAxes(ev));
    }

    /**
     * Cancels the pager's horizontal offset and moves the page vertically instead, then hands the
     * page to the caller's transformer.
     */
    private static class VerticalTransformer implements PageTransformer {
        private final PageTransformer inner;

        VerticalTransformer(PageTransformer inner) {
            this.inner = inner;
        }

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
            if (inner != null) {
                inner.transformPage(page, position);
            }
        }
    }
}
