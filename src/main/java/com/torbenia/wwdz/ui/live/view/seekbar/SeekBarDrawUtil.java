package com.torbenia.wwdz.ui.live.view.seekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Drawing helpers shared by the seek bar painters.
 */
public final class SeekBarDrawUtil {

    private SeekBarDrawUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Draws the whole bitmap scaled into rect.
     */
    public static void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap, Rect rect) {
        if (bitmap == null || rect == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, rect, paint);
    }
}
