package com.torbenia.wwdz.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A blank gap between the items of a linear list: below each item for orientation 1 (vertical),
 * right of each item for 0 (horizontal). The last item gets none. The gap is set in dp.
 */
public class ComDividerDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private int dividerPx;
    private int orientation = RecyclerView.VERTICAL;

    public ComDividerDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setDividerHeight(float dp) {
        dividerPx = Math.round(dp * density);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerPx);
        } else {
            outRect.set(0, 0, dividerPx, 0);
        }
    }
}
