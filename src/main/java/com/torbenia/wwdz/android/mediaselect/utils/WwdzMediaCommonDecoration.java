/*
 * Adds spacing between RecyclerView items along one axis. Every item gets edgeSpacing after it
 * (bottom when vertical, right when horizontal), and only the item at position 0 also gets
 * dividerOffset before it. The orientation is validated once in the constructor through
 * setOrientation.
 */
package com.torbenia.wwdz.android.mediaselect.utils;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


public class WwdzMediaCommonDecoration extends RecyclerView.ItemDecoration {

    /**
     * The trailing gap in pixels after each item; the two-argument constructor sets it to 10dp.
     */
    private int edgeSpacing = 0;
    private boolean includeEdge = true;
    private int orientation;
    /**
     * The leading gap, applied before position 0 only; it defaults to 0.
     */
    private int dividerOffset = 0;

    public WwdzMediaCommonDecoration(Context context, int orientation) {
        this(context, orientation, ScreenUtils2.dp2px(context, 10));
    }


    public void setDividerOffset(int dividerOffset) {
        this.dividerOffset = dividerOffset;
    }

    public void setEdgeOffset(int edgeOffset) {
        this.edgeSpacing = edgeOffset;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // With no adapter itemCount is 0, so isLastItem holds only for position -1, the value
        // getChildAdapterPosition returns for a view without an adapter position.
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        int position = parent.getChildAdapterPosition(view);
        boolean isLastItem = position == itemCount - 1;
        if (orientation == RecyclerView.VERTICAL) {
            // Example, vertical with edgeSpacing 30 and dividerOffset 12: item 0 gets top 12 and
            // bottom 30, and every other item gets bottom 30 only.
            outRect.set(0, position == 0 ? dividerOffset : 0, 0, isLastItem && !includeEdge ? 0 : edgeSpacing);
        } else {
            outRect.set(position == 0 ? dividerOffset : 0, 0, isLastItem && !includeEdge ? 0 : edgeSpacing, 0);
        }
    }

    public void setOrientation(int orientation) {
        // Only HORIZONTAL or VERTICAL is accepted; any other value throws.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public WwdzMediaCommonDecoration(Context context, int orientation, int edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
        setOrientation(orientation);
    }
}
