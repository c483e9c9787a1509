/*
 * Draws a line divider between the items of a linear RecyclerView, using one drawable for either
 * orientation. getItemOffsets reserves a gap after each item that is as thick as the drawable.
 * onDraw then paints the drawable into that gap, across the list's width for vertical lists or its
 * height for horizontal ones. Two flags are shared by both passes: needLastDivider, which controls
 * whether the last item gets a divider, and marginCross, which insets the line at both ends.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;

public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once from a resource and may be null, in which case no space is reserved and nothing
     * is drawn.
     */
    private Drawable divider;
    /**
     * Scratch rectangle reused on every draw, so no Rect is allocated per child per frame.
     */
    private final Rect decoratedBounds = new Rect();
    /**
     * Holds LinearLayoutManager.VERTICAL or HORIZONTAL, because setOrientation rejects any other
     * value.
     */
    private int orientation;
    private boolean needLastDivider = false;
    /**
     * Pixels trimmed from both ends of each line along its length: from left and right in a
     * vertical list, from top and bottom in a horizontal one.
     */
    private int marginCross = 0;

    public LineDividerItemDecoration(Context context, int orientation) {
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider_item_decoration);
        setOrientation(orientation);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        // With clipToPadding the lines span only the padded content area and are clipped to it;
        // without it they run the full height of the parent.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Skips the last attached child, which is the last one on screen and not necessarily
            // the last adapter item.
            if(childCount-1 == i && !needLastDivider){
                continue;
            }
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, decoratedBounds);
            // Decorated bounds already include the offset from getItemOffsets, so the divider sits
            // at the right edge inside that gap. The translation makes the line follow the item
            // during an animation.
            final int right = decoratedBounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top+ marginCross, right, bottom- marginCross);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if(childCount-1 == i && !needLastDivider){
                continue;
            }
            // The bottom edge here includes the reserved gap. With a 2px drawable and a bottom of
            // 300, the line covers rows 298 to 300.
            parent.getDecoratedBoundsWithMargins(child, decoratedBounds);
            final int bottom = decoratedBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left+ marginCross, top, right- marginCross, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int count = 0;
        if(parent.getAdapter()!=null){
            count = parent.getAdapter().getItemCount();
        }

        // Compares by adapter position, so the end of the data is found even when the item is
        // offscreen. An empty or missing adapter gives a count of 0, and -1 then matches no real
        // position.
        final int last = parent.getChildAdapterPosition(view) == count - 1 ? 1: 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            // A vertical list reserves space below each item, e.g. a 2px drawable gives a 2px
            // bottom offset, and 0 for the last item unless needLastDivider is set.
            outRect.set(0, 0, 0, last!=0 && !needLastDivider ? 0 : divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, last!=0 && !needLastDivider ? 0 : divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        // Any value other than VERTICAL takes the horizontal path, which is sound only because
        // setOrientation accepts just the two constants.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setMarginCross(int margin){
        this.marginCross = margin;
    }

    public void setNeedLastDivider(boolean needLastDivider){
        this.needLastDivider = needLastDivider;
    }

    public void setOrientation(int orientation) {
        if(orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

}
