/*
 * Sets up the message list view with a 20 dp fading edge that shows only at the top. It does no
 * touch handling of its own, so it works as a display-only overlay.
 */
package com.torbenia.wwdz.ui.live.view.msglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ViewUtil;

public class LiveMsgListRecyclerView extends RecyclerView {
    public LiveMsgListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupFadingEdge();
    }

    public LiveMsgListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFadingEdge();
    }

    private void setupFadingEdge(){
        // Both vertical edges are enabled here, so the bottom strength override below is what
        // removes the lower fade.
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(ViewUtil.dpToPx(20.0F));
    }

    // 只保留顶部渐隐
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.0f;
    }

    // 不消费触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false means the dragging logic in RecyclerView's own onTouchEvent never runs.
        // The user therefore cannot scroll the list, and the touch is offered to the parent chain
        // instead.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return super.getTopFadingEdgeStrength();
    }
}
