/*
 * Spaces and paints the gaps of a RecyclerView grid. getItemOffsets reserves edgeSpacing between
 * columns, shared out so every column keeps the same width, plus spacing below each row;
 * includeEdge decides whether the last row gets its bottom gap. onDrawOver then fills those gaps
 * with one solid color. drawHorizontal paints a strip under each item, and drawVertical paints a
 * strip to the right of each item not in the last column. Builder2 collects the settings and
 * resolves resource ids to pixels and colors.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * Height in pixels of the gap below each row, and of the horizontal strips.
     */
    private final int spacing;
    private final boolean includeEdge;
    private final boolean includeLastRow;
    /**
     * One solid-color drawable is reused for every strip; its bounds are reset before each draw.
     */
    private final Drawable divider;
    /**
     * Total horizontal gap in pixels at each column boundary, used both for offsets and for the
     * width of the vertical strips.
     */
    private final int edgeSpacing;
    /**
     * When nonzero, used as the absolute left x of each horizontal strip.
     */
    private final int verticalSpacing;
    /**
     * When nonzero, pulls the right end of each horizontal strip in by this many pixels.
     */
    private final int horizontalSpacing;

    public GridItemDecoration(int spacing, int edgeSpacing, int spacingColor, boolean includeLastRow,
                              boolean includeEdge, int verticalSpacing, int horizontalSpacing) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.includeLastRow = includeLastRow;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.edgeSpacing = edgeSpacing;
        this.divider = new ColorDrawable(spacingColor);
    }

    /**
     * True when pos is in the final row of childCount items laid out spanCount per row. With 7
     * items and 3 columns the remainder 1 leaves only position 6; with 6 items it is positions 3
     * to 5.
     */
    private boolean isLastRow(int pos, int spanCount, int childCount) {
        int remainder = childCount % spanCount;
        if (remainder == 0) { // 如果是最后一行，则不需要绘制底部
            return pos >= childCount - spanCount;
        }
        return pos >= childCount - remainder;
    }

    /**
     * Returns -1 for layout managers without spans, such as a plain LinearLayoutManager.
     */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * Callers pass the span count as the third argument and the adapter item count as the fourth.
     * GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it. A
     * horizontal staggered grid counts an item as last when its position closes a span group, such
     * as positions 2, 5 and 8 with 3 spans.
     */
    private boolean isLastInSpan(RecyclerView parent, int pos,
                                               int itemCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isLastRow(pos, itemCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isLastRow(pos, itemCount, childCount);
            } else {
                return (pos + 1) % itemCount == 0;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            return pos >= childCount - 1 ? true : false;
        }
        return false;
    }

    /**
     * Draws a strip of height spacing directly below each attached child, across its width
     * including margins; last-row children are skipped unless includeEdge is set.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        int right, left;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildLayoutPosition(child);
            int spanCount = getSpanCount2(parent);
            // pos is the layout position, so the last-row check looks at the adapter the same way
            // getItemOffsets does.
            boolean lastRow = isLastInSpan(parent, pos, spanCount, parent.getAdapter().getItemCount());
            if (lastRow && !includeEdge) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            left = child.getLeft() - params.leftMargin;
            right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            // A nonzero verticalSpacing replaces the left edge with that x value, and a nonzero
            // horizontalSpacing shortens the strip from the right.
            divider.setBounds(verticalSpacing != 0 ? verticalSpacing : left,
                    top,
                    horizontalSpacing != 0 ? (right - horizontalSpacing) : right,
                    bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Draws a strip edgeSpacing wide to the right of each child, running from its top to the
     * bottom of the horizontal strip below it. (pos + 1) % spanCount is 0 only for the last
     * column, such as positions 2 and 5 with 3 columns, so those children get no strip.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int pos = parent.getChildViewHolder(child).getAdapterPosition();
            int column = (pos + 1) % getSpanCount2(parent);
            if (column != 0) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin + spacing;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + edgeSpacing;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int vc=getSpanCount2(parent);//列数
        int itemCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // A negative layout position means the view has none yet, and then no offsets are set.
        int position = params.getViewLayoutPosition();
        if (position < 0) {
            return;
        }
        int column = position % vc;//第几列

        int left;
        int right;
        // With edgeSpacing 30 and 3 columns, columns 0, 1 and 2 get left/right offsets of 0/20,
        // 10/10 and 20/0. Each item gives up 20 pixels, so the columns keep equal widths, each
        // inner boundary totals 30, and the outer edges get nothing.
        left = edgeSpacing * column / vc;
        right = edgeSpacing - (column + 1) * edgeSpacing / vc;

        // With includeLastRow, the first item's left offset is set equal to its right one.
        if (includeLastRow && position == 0) {
            left = right;
        }

        int bottom = spacing;
        // Only the last row depends on includeEdge; every other row gets spacing below it.
        if (isLastInSpan(parent, position, vc, itemCount)) {
            if (includeEdge) {
                bottom = spacing;
            }
            else {
                bottom = 0;
            }
        }
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver paints after the children, so the strips appear on top of any item content
        // they overlap.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Defaults are includeEdge true, includeLastRow false, all spacings 0 and a white color. The
     * Res setters resolve dimensions to pixel sizes when they are called, while setVerticalSpacing
     * and setHorizontalSpacing take pixels directly.
     */
    public static class Builder2 {
        private final Context context;
        private final Resources resources;
        private int spacing;
        private int color;
        private boolean includeEdge;
        private boolean includeLastRow;
        private int edgeSpacing;
        private int verticalSpacing;
        private int horizontalSpacing;

        public Builder2(Context context) {
            this.context = context;
            this.resources = context.getResources();
            includeEdge = true;
            includeLastRow = false;
            spacing = 0;
            edgeSpacing = 0;
            verticalSpacing = 0;
            horizontalSpacing = 0;
            color = Color.WHITE;
        }

        public GridItemDecoration build() {
            // Arguments follow the constructor's order, where edgeSpacing comes before the color
            // and includeLastRow before includeEdge.
            return new GridItemDecoration(spacing, edgeSpacing, color ,includeLastRow, includeEdge, verticalSpacing,horizontalSpacing);
        }

        public Builder2 setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder2 setColorRes(@ColorRes int color) {
            // Resolves the color resource against the builder's context.
            return setColor(ContextCompat.getColor(context, color));
        }

        public Builder2 setSpacingRes(@DimenRes int spacing) {
            this.spacing = resources.getDimensionPixelSize(spacing);
            return this;
        }

        public Builder2 setVerticalSpacing(int verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            return this;
        }

        public Builder2 setHorizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            return this;
        }

        public Builder2 setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public Builder2 setIncludeLastRow(boolean includeLastRow) {
            this.includeLastRow = includeLastRow;
            return this;
        }

        public Builder2 setEdgeSpacingRes(@DimenRes int edgeSpacing) {
            this.edgeSpacing = resources.getDimensionPixelSize(edgeSpacing);
            return this;
        }

    }
}
