package com.torbenia.wwdz.ui.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A horizontal list that keeps horizontal drags away from its parent (e.g. a pager). With
 * canScrollBorder off, a drag that pushes past the first or last item is handed back to the
 * parent; with it on, the list keeps the drag even at its borders.
 */
public class ForceInterceptHorizontalRecyclerView extends HorizontalRecyclerView {

    private boolean canScrollBorder;
    private float lastX;

    public ForceInterceptHorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ForceInterceptHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ForceInterceptHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanScrollBorder(boolean canScrollBorder) {
        this.canScrollBorder = canScrollBorder;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - lastX;
            lastX = ev.getX();
            if (!canScrollBorder && dx != 0 && !canScrollHorizontally(dx > 0 ? -1 : 1)) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return handled;
    }
}
