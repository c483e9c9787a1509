/*
 * A message list that fades only its top edge and asks its parent not to intercept on every touch
 * event, so the parent does not take its scrolls.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ViewUtil;

public class LiveIMListRecyclerView extends RecyclerView {

    public LiveIMListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFadingEdge();
    }

    private void initFadingEdge() {
        setVerticalFadingEdgeEnabled(true);
        // Fade length of 20 dp converted to pixels.
        setFadingEdgeLength(ViewUtil.dpToPx(20.0F));
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return super.getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Returning 0 turns off the bottom fade while the top fade stays active.
        return 0;
    }


    private void requestParentIntercept(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent == null) {
            return;
        }
        parent.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // shouldInterceptTouch always returns true, so the parent is told to disallow interception
        // before every event reaches the list.
        boolean disallowIntercept = shouldInterceptTouch();
        requestParentIntercept(disallowIntercept);
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldInterceptTouch() {
        return true;
    }
}
