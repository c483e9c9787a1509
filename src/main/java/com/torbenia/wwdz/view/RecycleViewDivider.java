/*
 * Draws a divider after each visible child of a linearly laid-out RecyclerView. getItemOffsets
 * reserves dividerSize pixels below each item (vertical) or to its right (horizontal), and onDraw
 * paints into that gap. The divider comes from the theme's listDivider drawable, a solid Paint, or
 * both drawn over the same rectangle. Each overridden or helper method first asks PatchProxy
 * whether patchRedirect handles the call, and if so returns without running its own body.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Static and consulted by every PatchProxy.proxy check; when the check reports no support, the
     * normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * A single-element attribute array, so index 0 of the TypedArray is listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private Paint dividerPaint;
    private int orientation;
    //分割线的高度
    private int dividerSize = 2;


    public RecycleViewDivider(Context context, int orientation) {
        // Only LinearLayoutManager.VERTICAL or HORIZONTAL are accepted; any other value throws
        // before any state is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        //读theme
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        // May be null if the theme defines no listDivider, which is why both draw loops null-check
        // it; the TypedArray must be recycled after reading.
        divider = array.getDrawable(0);
        array.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation   列表方向
     * @param dividerSize   分割线大小
     * @param dividerColor 分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        // Chaining keeps the theme drawable loaded, so it is drawn beneath the painted rectangle.
        // dividerColor is a color resource id resolved through ContextCompat.
        this(context, orientation);

        this.dividerSize = dividerSize;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(context, dividerColor));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, 15770, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);

        // With the default size of 2 in a vertical list, each item gets a 2px bottom offset, which
        // is the gap the divider fills.
        if (orientation == LinearLayoutManager.VERTICAL)
            outRect.set(0, 0, 0, dividerSize);
        else outRect.set(0, 0, dividerSize, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, patchRedirect, false, 15771, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(c, parent, state);

        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    //绘制纵向 item 分割线
    private void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, patchRedirect, false, 15772, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The divider spans the width inside the padding. Example: a child whose bottom is 100
        // with no margin, using size 2, gets the rectangle from 100 to 102.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    //绘制横向 item 分割线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, patchRedirect, false, 15773, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical: the divider starts at the child's right edge plus its right
            // margin and spans the height inside the padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
