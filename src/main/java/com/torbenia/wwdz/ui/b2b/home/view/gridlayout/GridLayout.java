/*
 * Lays out up to maxItem adapter children in rows of gridSpan equal-width columns with fixed
 * spacing between them. onMeasure gives each child an exact column width and sums the row heights,
 * or forces square cells when the square attribute is set. onLayout then places children left to
 * right, wrapping after each gridSpan children. refreshViews and both passes cap the child count
 * at maxItem.
 */
package com.torbenia.wwdz.ui.b2b.home.view.gridlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.torbenia.wwdz.R;

public class GridLayout extends AdapterLayout {
    /**
     * Columns per row. It must be at least 1, because onMeasure divides by it.
     */
    private int gridSpan = 1;

    private int horizontalSpace = 0;

    private int verticalSpace = 0;

    private int maxItem = 9;
    /**
     * Set only from the XML attribute in the constructor, so square cells cannot be switched on
     * later in code.
     */
    private final boolean squareItems;

    public GridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.base_XGridLayout);
        gridSpan = a.getInteger(3, gridSpan);
        horizontalSpace = (int) a.getDimension(0, horizontalSpace);
        verticalSpace = (int) a.getDimension(4, verticalSpace);
        maxItem = a.getInteger(2, maxItem);
        squareItems = a.getBoolean(1, false);
        a.recycle();
    }

    public GridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void refreshViews() {
        if (adapter == null) {
            return;
        }

        removeAllViews();

        // adapter count
        final int adapterCount = Math.min(adapter.getCount(), maxItem);

        for (int i = 0; i < adapterCount; i++) {
            View view = adapter.getView(i, this);
            addView(view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = Math.min(getChildCount(), maxItem);

        if (count <= 0) {
            return;
        }

        int pL, pT;
        pL = getPaddingLeft();
        pT = getPaddingTop();

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // 不显示的view不参与布局
            if (view.getVisibility() == GONE) {
                continue;
            }

            int currentW = view.getMeasuredWidth();
            int currentH = view.getMeasuredHeight();

            view.layout(pL, pT, pL + currentW, pT + currentH);
            pL += currentW + horizontalSpace;

            // 到达列最大数，换行
            if ((i + 1) % gridSpan == 0) {
                pL = getPaddingLeft();
                pT += currentH + verticalSpace;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentW = MeasureSpec.getSize(widthMeasureSpec);
        int pL, pR;
        pL = getPaddingLeft();
        pR = getPaddingRight();

        int remainW = parentW - pL - pR;
        // Example: a 306px width with no padding, 3 columns and 3px spacing leaves 300px, so each
        // child is exactly 100px wide.
        remainW -= horizontalSpace * (gridSpan - 1);

        //  child width
        int childW = remainW / gridSpan;

        // adapter count
        final int adapterCount = Math.min(getChildCount(), maxItem);

        // 计算总高度
        int gridHeight = 0;

        // 如果没有view 直接默认高度为0
        if (adapterCount <= 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        for (int i = 0; i < adapterCount; i++) {
            View child = getChildAt(i);

            final int childWS = MeasureSpec.makeMeasureSpec(childW, MeasureSpec.EXACTLY);
            // 是否需要强制一个正方形
            if (squareItems) {
                measureChild(child, childWS, childWS);
            } else {
                measureChild(child, childWS, heightMeasureSpec);
                // In non-square mode each row takes its height from its first child, at index 0
                // and then at each index divisible by gridSpan. Every row after the first also
                // adds verticalSpace.
                if (i == 0) {
                    // 第一个总高度
                    gridHeight += child.getMeasuredHeight();
                } else if (i % gridSpan == 0) {
                    gridHeight += child.getMeasuredHeight() + verticalSpace;
                }
            }
        }

        if (squareItems) {
            // 是否需要强制一个正方形， 高度需要重新计算
            gridHeight = childW * (adapterCount % gridSpan == 0 ? adapterCount / gridSpan :  adapterCount / gridSpan + 1);
            gridHeight += verticalSpace * ((adapterCount - 1) / gridSpan);
        }

        int pT, pB;
        pT = getPaddingTop();
        pB = getPaddingBottom();

        // The width is the spec's size whatever its mode, and only the height is derived from the
        // children.
        setMeasuredDimension(parentW, gridHeight + pT + pB);
    }

    /**
     * The new span applies on the next measure and layout pass.
     */
    public void setGridSpan(int spanCount) {
        gridSpan = spanCount;
        invalidate();
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    /**
     * Rebuilds the children immediately so that the new cap limits what gets created.
     */
    public void setMaxItem(int max) {
        this.maxItem = max;
        refreshViews();
    }

    public void setSpan(int spanC) {
        gridSpan = spanC;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }
}
