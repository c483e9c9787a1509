/*
 * A horizontal RecyclerView that claims sideways drags from every ancestor, so that an outer
 * scroller does not take them. It records where each gesture went down. On every move it compares
 * the total drift on both axes since then, and it always passes the event on unchanged.
 */
package com.torbenia.wwdz.ui.nirvana.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NirvanaHorizontalRecyclerView extends RecyclerView {

    /**
     * Touch-down point of the current gesture. It is set only on ACTION_DOWN, so moves measure
     * total displacement rather than the change per event.
     */
    float startX;
    float startY;

    public NirvanaHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public NirvanaHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent viewParent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float scrollX = Math.abs(startX - x);
                float scrollY = Math.abs(startY - y);
                // A drag counts as horizontal when dy/dx is below 0.6; for example, dx 50 and dy
                // 20 give 0.4. With dx 0 the ratio is Infinity or NaN, and both fail the test.
                boolean scale = scrollY / scrollX < 0.6f;
                Log.e("TAG", "scrollX = " + (startX- x) + " scale = " +scale);
                // Mostly horizontal drag: keep all ancestors from intercepting the gesture
                if ((!canScrollHorizontally(-1) && startX - x > 0 &&  scale) || (canScrollHorizontally(-1) && scale)) {
                        // When the list cannot scroll back, only a finger moving left is claimed,
                        // so a rightward drag at the start stays with the ancestors.
                        while (viewParent != null) {
                            viewParent.requestDisallowInterceptTouchEvent(true);
                            viewParent = viewParent.getParent();
                        }
                    }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
