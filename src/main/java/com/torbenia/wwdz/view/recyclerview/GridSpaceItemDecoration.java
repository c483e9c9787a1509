/*
 * Gives a grid equal-width cells with gaps only between columns, plus verticalSpacing above every
 * row after the first. The column comes from position % spanCount, so each item is taken to fill
 * one span, and spanCount must not be 0.
 */
package com.torbenia.wwdz.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int verticalSpacing;
    private final int spacing;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int spacing) {
        super();
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        int column = position % spanCount; // item column

        // With spanCount 3 and spacing 30, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0. Each cell loses 20, and neighbouring cells end up 30 apart.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        /**
         * 非首行需要添加垂直间距
         */
        if (position >= spanCount) {
            //item top
            outRect.top = verticalSpacing;
        }
    }
}
