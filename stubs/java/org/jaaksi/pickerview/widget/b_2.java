// Stand-in for jaaksi PickerView's DefaultCenterDecoration (org.jaaksi.pickerview.widget, shrunk name b_2).
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Draws a line above and below the centre row of a PickerView. */
public class b_2 {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(Context context) {
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /** c(color): line colour. */
    public b_2 c(int color) {
        paint.setColor(color);
        return this;
    }

    void draw(Canvas canvas, float left, float top, float right, float bottom) {
        canvas.drawLine(left, top, right, top, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }
}
