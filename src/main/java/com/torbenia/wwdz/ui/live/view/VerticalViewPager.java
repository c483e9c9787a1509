/*
 * A ViewPager that can page vertically by remapping touch coordinates between axes and moving
 * pages with a transformer. In vertical mode each touch event's x and y are scaled across the
 * view's width and height before ViewPager sees the event, so a vertical drag is read as a
 * horizontal one. The page transformer then cancels the horizontal shift and offsets pages along y
 * instead. The transformer is installed only by setVertical.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    private boolean vertical = false;

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyVerticalSettings() {
        setPageTransformer(true, new VerticalPageTransformer());
        // Turning off the overscroll glow
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Method to swap the touch axes, this effectively converts horizontal drag
     * to vertical or vice versa
     */
    private MotionEvent swapTouchAxes( MotionEvent event ) {
        float width = getWidth();
        float height = getHeight();

        // Each coordinate is taken as a fraction of its own axis and scaled to the other; with
        // width 1000 and height 2000, (200, 500) becomes (250, 400).
        float swappedX = ( event.getY() / height ) * width;
        float swappedY = ( event.getX() / width ) * height;

        // The event is changed in place, and the same object is returned.
        event.setLocation( swappedX , swappedY );

        return event;
    }


    @Override
    public boolean onInterceptTouchEvent( MotionEvent event ) {
        if (vertical) {
            boolean intercept = super.onInterceptTouchEvent(swapTouchAxes(event));
            // Swapping a second time restores the original coordinates, for example (250, 400)
            // back to (200, 500), so the event does not stay in swapped form for later handlers.
            swapTouchAxes(event);
            return intercept;
        }
        else {
            return super.onInterceptTouchEvent(event);
        }
    }


    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        if (vertical) {
            return super.onTouchEvent(swapTouchAxes(event));
        }
        else {
            return super.onTouchEvent(event);
        }
    }


    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        // The transformer is installed for either setting and checks vertical itself.
        applyVerticalSettings();
    }


    /**
     * A {@link PageTransformer} that takes care of animating the contents of
     * the {@link VerticalViewPager} as it is being scrolled.
     */
    private class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage( View view , float position ) {
            if (vertical) {
                if (position < -1) {  // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.setAlpha(0);
                }
                else if (position <= 1) { // [-1,1]
                    view.setAlpha(1);
                    // Shifting by -width*position cancels ViewPager's horizontal slide, and adding
                    // position*height moves the page vertically; for example, position 0.5 moves
                    // it half a page down.
                    view.setTranslationX(view.getWidth() * - position);
                    float yPosition = position * view.getHeight();
                    view.setTranslationY(yPosition);
                }
                else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.setAlpha(0);
                }
            }
            else {
                int pageWidth = view.getWidth();

                if ( position < -1 ) { // [-Infinity,-1)
                    view.setAlpha(0);
                }
                else if ( position <= 0 ) { // [-1,0]
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    view.setScaleX(1);
                    view.setScaleY(1);
                }
                else if ( position <= 1 ) { // (0,1]
                    // A page coming in from the right stays in place, fading and shrinking toward
                    // 75%; for example, position 0.5 gives alpha 0.5 and scale 0.875.
                    view.setAlpha(1 - position);
                    view.setTranslationX( pageWidth * - position );
                    view.setTranslationY(0);
                    float scaleFactor = 0.75f + (1 - Math.abs(position)) * (1 - 0.75f);
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                }
                else { // (1,+Infinity]
                    view.setAlpha(0);
                }
            }
        }
    }
}
