// Stand-in for jaaksi PickerView's wheel view (org.jaaksi.pickerview.widget, some shrunk names).
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A wheel of text rows; dragging moves the selection by whole rows. */
public class PickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<CharSequence> items = new ArrayList<>();
    private int selected;
    private boolean cyclic;
    private int visibleCount = 5;
    private int itemSizeDp = 40;
    private int centerColor = Color.BLACK, outColor = Color.GRAY;
    private float minSp = 14, maxSp = 16;
    private b_2 decoration;
    private float downY, offset;

    public PickerView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterDecoration(b_2 decoration) {
        this.decoration = decoration;
        invalidate();
    }

    /** P(center, out): text colours of the centre row and the others. */
    public void P(int centerColor, int outColor) {
        this.centerColor = centerColor;
        this.outColor = outColor;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        this.visibleCount = Math.max(1, count | 1);
        requestLayout();
    }

    /** Q(min, max): text sizes in sp of the outer rows and the centre row. */
    public void Q(int minSp, int maxSp) {
        this.minSp = minSp;
        this.maxSp = maxSp;
        invalidate();
    }

    /** Row height in dp. */
    public void setItemSize(int dp) {
        this.itemSizeDp = dp;
        requestLayout();
    }

    /** Rows to show and whether the wheel wraps around (used by the pickers). */
    public void setItems(List<CharSequence> items, boolean cyclic) {
        this.items = items;
        this.cyclic = cyclic;
        selected = Math.min(selected, Math.max(0, items.size() - 1));
        invalidate();
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setSelectedIndex(int index) {
        selected = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    private float rowHeight() {
        return itemSizeDp * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (rowHeight() * visibleCount));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        if (n == 0) return;
        float h = rowHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        for (int i = -visibleCount / 2 - 1; i <= visibleCount / 2 + 1; i++) {
            int idx = selected + i;
            if (cyclic) idx = ((idx % n) + n) % n;
            else if (idx < 0 || idx >= n) continue;
            float y = cy + i * h + offset;
            boolean center = i == 0;
            paint.setColor(center ? centerColor : outColor);
            paint.setTextSize((center ? maxSp : minSp) * density);
            canvas.drawText(items.get(idx).toString(), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (decoration != null) decoration.draw(canvas, 0, cy - h / 2, getWidth(), cy + h / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round((event.getY() - downY) / rowHeight());
                offset = 0;
                int n = items.size();
                if (n > 0 && steps != 0) {
                    int idx = selected - steps;
                    selected = cyclic ? ((idx % n) + n) % n : Math.max(0, Math.min(idx, n - 1));
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
