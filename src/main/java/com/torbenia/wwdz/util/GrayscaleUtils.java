package com.torbenia.wwdz.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a view with a given colour saturation: 0 shows it in grey, 1 in full colour. Used by the
 * home header, whose config can switch it to the grey ("black") style.
 */
public class GrayscaleUtils {

    private static final GrayscaleUtils INSTANCE = new GrayscaleUtils();

    private GrayscaleUtils() {
    }

    public static GrayscaleUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param saturation 0 for grey, 1 (or more) restores normal drawing
     */
    public void applyGrayscale(View view, float saturation) {
        if (view == null) {
            return;
        }
        if (saturation >= 1f) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
