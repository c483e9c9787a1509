// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib): no native edge detection, the crop frame starts at the full image.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView holding a bitmap and a four-corner crop frame (top-left, top-right, bottom-right, bottom-left). */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Point[] points;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows the bitmap; the frame covers the whole image. */
    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        setFullImgCrop();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Sets the frame to the image corners. */
    public void setFullImgCrop() {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        points = new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        invalidate();
    }

    /** True when the frame is a convex quadrilateral. */
    public boolean canRightCrop() {
        if (points == null) return false;
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i], b = points[(i + 1) % 4], c = points[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0) return false;
            int s = cross > 0 ? 1 : -1;
            if (sign != 0 && s != sign) return false;
            sign = s;
        }
        return true;
    }

    /** Cuts the frame out of the bitmap and straightens it to a rectangle. */
    public Bitmap crop() {
        if (bitmap == null || !canRightCrop()) return null;
        Point tl = points[0], tr = points[1], br = points[2], bl = points[3];
        int w = (int) Math.max(Math.hypot(tr.x - tl.x, tr.y - tl.y), Math.hypot(br.x - bl.x, br.y - bl.y));
        int h = (int) Math.max(Math.hypot(bl.x - tl.x, bl.y - tl.y), Math.hypot(br.x - tr.x, br.y - tr.y));
        if (w <= 0 || h <= 0) return null;
        Matrix m = new Matrix();
        m.setPolyToPoly(new float[]{tl.x, tl.y, tr.x, tr.y, br.x, br.y, bl.x, bl.y}, 0,
                new float[]{0, 0, w, 0, w, h, 0, h}, 0, 4);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
