/*
 * Spaces a StaggeredGridLayoutManager grid by span. Every item gets half of verticalSpacing above
 * and below, and inner column sides get half of horizontalSpacing. The first and last spans take
 * leftEdge and rightEdge on their outer sides. Setters return this for chaining, and the
 * constructor throws unless orientation is HORIZONTAL or VERTICAL.
 */
package com.torbenia.wwdz.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.wwdz.util.ScreenUtils2;

public class StaggeredGridTwoItemDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing; // 垂直间距
    private int horizontalSpacing; // 水平间距
    private int leftEdge; // 左边缘间距
    private int rightEdge; // 右边缘间距
    /**
     * Items at adapter positions below this value get no offsets from this decoration.
     */
    private int startPosition = 0; // 起始位置

    public StaggeredGridTwoItemDecoration(Context context, int orientation) {
        // Both spacings default to 10 dp converted to pixels, and both edges start at 0.
        this(context, orientation, ScreenUtils2.dpToPx(context, 10));
    }

    public StaggeredGridTwoItemDecoration setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        return this;
    }

    public StaggeredGridTwoItemDecoration setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public StaggeredGridTwoItemDecoration setLeftEdge(int leftEdge) {
        this.leftEdge = leftEdge;
        return this;
    }

    public StaggeredGridTwoItemDecoration setRightEdge(int rightEdge) {
        this.rightEdge = rightEdge;
        return this;
    }

    public StaggeredGridTwoItemDecoration setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        return this;
    }

    public StaggeredGridTwoItemDecoration(Context context, int orientation, int spacing) {
        this.verticalSpacing = spacing;
        horizontalSpacing = spacing;
        setOrientation(orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 判断是否瀑布流布局
        StaggeredGridLayoutManager manager = null;
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            manager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        }
        if (manager == null) {
            // Any other layout manager, or none at all, fails on the first offset query.
            throw new RuntimeException("只支持流式布局 StaggeredGridLayoutManager");
        }
        // This is the span index of the rightmost column. With one span it is 0, so the spanIndex
        // == 0 branch wins and rightEdge is never applied.
        int lastPosition = manager.getSpanCount() - 1;
        int position = parent.getChildAdapterPosition(view);
        if (position < startPosition) {
            return;
        }
        // 需要能找到对应的 ViewHolder
        if (parent.findContainingViewHolder(view) == null) {
            return;
        }
        // 只支持设置 StaggeredGridLayoutManager.LayoutParams 的瀑布流
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        // Halving truncates. With 2 spans, both spacings 20 and both edges 16, span 0 gets (16,
        // 10, 10, 10) and span 1 gets (10, 10, 16, 10), so the columns sit 20 apart. An odd
        // spacing of 15 would leave a gap of 14.
        int hList = horizontalSpacing / 2;
        int vList = verticalSpacing / 2;
        if (spanIndex == 0) {
            // 首列
            outRect.set(leftEdge, vList, hList, vList);
        } else if (spanIndex == lastPosition) {
            // 尾列
            outRect.set(hList, vList, rightEdge, vList);
        } else {
            outRect.set(hList, vList, hList, vList);
        }
    }

    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
    }
}
