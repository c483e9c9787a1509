/*
 * Horizontal RecyclerView that claims a mostly horizontal drag by asking every ancestor not to
 * intercept it, so an outer vertical scroller does not take the gesture. It records the down
 * point, then on each move compares the vertical-to-horizontal distance ratio against 0.6. Every
 * event is then passed on unchanged to RecyclerView.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

//解决左右滑动与上下滑动的冲突
public class VIPSelectedRookieRecyclerView extends RecyclerView {
    /**
     * Touch-down position in this view's coordinates, kept until the next ACTION_DOWN and used as
     * the origin for every move in the gesture.
     */
    float downX;
    float downY;

    public VIPSelectedRookieRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Nested scrolling is turned off so this list's scrolls are not shared with a
        // nested-scrolling parent; both constructors do this.
        setNestedScrollingEnabled(false);
    }

    public VIPSelectedRookieRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float scrollX = Math.abs(downX - ev.getX());
                float scrollY = Math.abs(downY - ev.getY());
                float scrollXY = downX - ev.getX();
                Log.e("Rookie", "scrollX = " + scrollXY + " scale = " + (scrollY / scrollX < 0.6));
                // At the start edge (cannot scroll back), only a drag toward the left, where downX
                // is greater than the current x, is claimed; a rightward pull at the edge stays
                // with the parents. Away from the edge, any drag with a ratio under 0.6 is
                // claimed. Example: dx 50, dy 20 gives 0.4 and claims the drag, while dx 0 gives
                // infinity or NaN and never does.
                if ((!canScrollHorizontally(-1) && (downX - ev.getX()) > 0 && ((double) (scrollY / scrollX) < 0.6))
                        || canScrollHorizontally(-1) && ((double) (scrollY / scrollX) < 0.6)) {
                    // Walks up the whole parent chain, not just the direct parent, flagging each
                    // ancestor.
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
