/*
 * Gives every RecyclerView item the same fixed spacing on each side.
 */
package com.torbenia.wwdz.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * Parameter order is top, left, bottom, right, which differs from the field order.
     */
    public RecycleSpacesItemDecoration(int top, int left, int bottom, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (outRect == null) {
            return;
        }
        // A zero side is not written, so that side keeps whatever value outRect already holds.
        if (top != 0) {
            outRect.top = top;
        }
        if (left != 0) {
            outRect.left = left;
        }
        if (bottom != 0) {
            outRect.bottom = bottom;
        }
        if (right != 0) {
            outRect.right = right;
        }
    }
}
