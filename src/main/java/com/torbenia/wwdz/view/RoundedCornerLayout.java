/*
 * Clips everything this FrameLayout draws to a rounded rectangle. Each draw renders the whole view
 * into a fresh ARGB offscreen bitmap. It then draws an alpha-only mask over that bitmap with
 * CLEAR, so the four corner areas outside the rounded rectangle are erased, and copies the result
 * to the real canvas. The mask is built lazily on the first draw for the current size and is
 * dropped on every size change, so the next draw rebuilds it. The corner radius is read once from
 * styled attributes during construction.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torbenia.wwdz.R;

/**
 * 圆角布局
 */
public final class RoundedCornerLayout extends FrameLayout {

    /**
     * 圆角
     */
    private float cornerRadius;

    /**
     * 主画笔
     */
    private Paint contentPaint;

    /**
     * 遮罩画笔
     */
    private Paint maskPaint;

    /**
     * 遮罩
     */
    private Bitmap maskBitmap;

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fills the ALPHA_8 bitmap fully opaque, then erases the rounded rectangle with CLEAR. Alpha
     * is left only in the four corners, and those corner pixels mark where the CLEAR mask paint
     * later removes content.
     */
    private Bitmap createMaskBitmap(final int width, final int height) {
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas cacheCanvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        cacheCanvas.drawRect(0f, 0f, width, height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cacheCanvas.drawRoundRect(new RectF(0f, 0f, width, height), cornerRadius, cornerRadius, paint);

        return mask;
    }

    /**
     * Reads the radius from styleable index 0 as a dimension, defaulting to 0.
     * setWillNotDraw(false) is needed because a ViewGroup flagged as not drawing has draw skipped
     * in favour of dispatchDraw, which would bypass the masking override below.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout);
        cornerRadius = a.getDimension(0, 0);
        a.recycle();
        contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
    }

    @Override
    public void draw(final Canvas canvas) {
        // A new bitmap is allocated every frame at the current size. getWidth() and getHeight()
        // must be positive here, because Bitmap.createBitmap rejects zero dimensions.
        Bitmap offscreenBitmap =
                Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreenBitmap);
        // Background, children and foreground all land on the offscreen bitmap first, so the mask
        // cuts them all together.
        super.draw(offscreenCanvas);
        if (maskBitmap == null) {
            maskBitmap = createMaskBitmap(getWidth(), getHeight());
        }
        // Erases the corners from the rendered content before the content reaches the real canvas.
        offscreenCanvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, contentPaint);
    }

    @Override
    protected void onSizeChanged(final int w, int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The cached mask matches the old dimensions, so it is recycled and nulled here; draw then
        // recreates it at the new size.
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }
}
