/*
 * Layout that consumes every touch and drags its parent vertically by scrolling the parent's
 * content with the finger. A release that stays within the touch slop of the press point counts as
 * a click.
 */
package com.torbenia.wwdz.global.back;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class DragLinearLayout extends LinearLayout {
    private final int touchSlop;
    private View.OnClickListener onClick;
    private final Scroller scroller;
    private int lastRawX;
    private int lastRawY;
    private int downRawX;
    private int downRawY;

    public DragLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller is still running, each frame moves the parent to the current offset
        // and requests another draw.
        if (scroller.computeScrollOffset()) {
            ((View) getParent()).scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the vertical delta is applied. Moving from y 500 to 520 gives dy 20, so
                // scrollBy(0, -20) shifts the parent's content down 20 px under the finger.
                int dy = rawY - lastRawY;
                ((View) getParent()).scrollBy(0, -dy);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                // Both axes are measured from the down point, not the last move. With a slop of 16
                // px, a 10 px wiggle still clicks but a 16 px drag does not.
                if (Math.abs(rawX - downRawX) < touchSlop && Math.abs(rawY - downRawY) < touchSlop) {
                    if (onClick != null) {
                        onClick.onClick(this);
                    }
                }
                break;
        }
        return true;
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
    }
}
