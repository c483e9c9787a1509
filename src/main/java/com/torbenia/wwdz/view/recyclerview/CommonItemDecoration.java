/*
 * Spaces list items along one axis. Each item gets spacing after it, at the bottom when vertical
 * and at the right when horizontal, and the first item also gets firstOffset before it. The last
 * item's trailing gap can be dropped with showLast or replaced with lastSpacing.
 */
package com.torbenia.wwdz.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ScreenUtils2;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0; // 方向长度
    private int orientation; // 列表方向
    private boolean showLast = true; // 是否展示最后一项的间距
    private int firstOffset = 0; // 首位间距
    /**
     * A value of -1 means no override, so the last item keeps the normal spacing.
     */
    private int lastSpacing = -1; // 列表最后一项的间距

    public CommonItemDecoration(Context context, int orientation) {
        // The default spacing is 10 dp converted to pixels.
        this(context, orientation, ScreenUtils2.dpToPx(context, 10));
    }

    public void setLastSpacing(int lastSpacing) {
        this.lastSpacing = lastSpacing;
    }

    public void setFirstOffset(int firstOffset) {
        this.firstOffset = firstOffset;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setShowLast(boolean showLast) {
        this.showLast = showLast;
    }

    public CommonItemDecoration(Context context, int orientation, int spacing) {
        this.spacing = spacing;
        setOrientation(orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0; // 获取Item总数
        int position = parent.getChildAdapterPosition(view); // 获取当前Item的位置
        // True for the last adapter position in either orientation. With no adapter, itemCount is
        // 0, so a detached view at position -1 also counts as last.
        boolean isLastVertical = position == itemCount - 1;

        // 设置间距
        int newSpacing = spacing;
        // Example with spacing 30, lastSpacing 8 and three items: positions 0 and 1 get 30 and
        // position 2 gets 8. Position 2 gets 0 instead if showLast is false, which takes
        // precedence over lastSpacing.
        if (isLastVertical) {
            if (!showLast) {
                newSpacing = 0;
            } else if (lastSpacing != -1) {
                newSpacing = lastSpacing;
            }
        }

        // 垂直
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, position == 0 ? firstOffset : 0, 0, newSpacing);
        }
        // 水平
        else {
            outRect.set(position == 0 ? firstOffset : 0, 0, newSpacing, 0);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

}
