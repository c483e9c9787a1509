/*
 * Adds space after grid items: a right gap to each item not in the last column, and a bottom gap
 * to each item above the last row, so the outer right and bottom edges get none. Both gaps come
 * from setGap and stay 0 until it is called.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局 item 间隔 ItemDecoration
 */
@Deprecated
public final class GridGapDecoration extends RecyclerView.ItemDecoration {

    private int bottomGap, rightGap;

    public GridGapDecoration(Context context) {
        context.getApplicationContext();
    }

    public void setGap(int gap) {
        bottomGap = gap;
        rightGap = gap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        GridLayoutManager layoutManager = (parent.getLayoutManager() instanceof GridLayoutManager) ? (GridLayoutManager) parent.getLayoutManager() : null;
        if (layoutManager == null) {
            // Any other layout manager is rejected with an exception on the first offset request.
            throw new RuntimeException("只支持网格布局");
        }

        // 列数量
        int spanCount = layoutManager.getSpanCount();
        // 最后一行的 item 位置
        int lastRowChildPosition = (layoutManager.getItemCount() - 1) / spanCount * spanCount;

        // lastRowChildPosition is the first position of the last row: 7 items in 3 columns give
        // 6/3*3 = 6, so positions 0 to 5 get the bottom gap and 6 does not. With a single row, no
        // item gets one. Columns are taken from the position alone, so each item is treated as
        // filling one span.
        int bottom = layoutManager.getItemCount() > spanCount && parent.getChildAdapterPosition(view) < lastRowChildPosition ? bottomGap : 0;


        boolean isLastColumnItem = false;
        if (parent.getLayoutManager() != null) {
            isLastColumnItem = (parent.getChildAdapterPosition(view) + 1) % spanCount == 0;
        }
        int padding = isLastColumnItem ? 0 : rightGap;
        outRect.set(0, 0, padding, bottom);
    }

}
