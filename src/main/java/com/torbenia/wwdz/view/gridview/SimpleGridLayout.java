package com.torbenia.wwdz.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Non-scrolling grid of equal-width cells, four to a row with 8dp gaps; a row is as tall as its
 * tallest cell. Cells come from a GridAdapter, and a tap on one reports its index.
 */
public class SimpleGridLayout extends ViewGroup {
    private static final int COLUMNS = 4;

    public interface GridItemClickListener {
        void onItemClick(int index, View view);
    }

    private final int spacing;
    private GridAdapter adapter;
    private GridItemClickListener itemClickListener;

    public SimpleGridLayout(Context context) {
        this(context, null);
    }

    public SimpleGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setGridAdapter(GridAdapter adapter) {
        this.adapter = adapter;
        refresh(false);
    }

    public void setGridItemClickListener(GridItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * bindOnly re-binds the existing cells (e.g. after a selection change); otherwise, or when the
     * cell count changed, the cells are built again.
     */
    public void refresh(boolean bindOnly) {
        if (adapter == null) {
            removeAllViews();
            return;
        }
        int count = adapter.getCount();
        if (!bindOnly || getChildCount() != count) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                final int index = i;
                final View child = adapter.createView(i, this);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(index, child);
                        }
                    }
                });
                addView(child);
            }
        }
        for (int i = 0; i < count; i++) {
            adapter.bindView(i, getChildAt(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int cellWidth = Math.max(0, (contentWidth - spacing * (COLUMNS - 1)) / COLUMNS);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                height += rowHeight + (i >= COLUMNS ? spacing : 0);
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = i % COLUMNS;
            if (column == 0 && i > 0) {
                top += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
