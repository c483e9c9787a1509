package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Floating-like layer: each startDiverge(key) sends one bitmap (asked from the provider with that
 * key) from the bottom centre to the end point along a random curve, fading out on the way.
 * Several can be in flight at once; the view redraws only while some are.
 */
public class DivergeView extends View {
    private static final long DURATION_MS = 2500L;

    public interface DivergeViewProvider {
        Bitmap getBitmap(Object key);
    }

    private static class DivergeItem {
        Bitmap bitmap;
        PointF start;
        PointF control1;
        PointF control2;
        PointF end;
        long startTime;
    }

    private final List<DivergeItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private DivergeViewProvider provider;
    private PointF endPoint;

    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DivergeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEndPoint(PointF endPoint) {
        this.endPoint = endPoint;
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        this.provider = provider;
    }

    /**
     * Starts one flight. Nothing happens before a provider is set, before layout, or when the
     * provider has no bitmap for the key.
     */
    public void startDiverge(Object key) {
        if (provider == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = provider.getBitmap(key);
        if (bitmap == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        DivergeItem item = new DivergeItem();
        item.bitmap = bitmap;
        item.start = new PointF((width - bitmap.getWidth()) / 2f, height - bitmap.getHeight());
        item.end = endPoint != null
                ? new PointF(endPoint.x - bitmap.getWidth() / 2f, endPoint.y)
                : new PointF(item.start.x, 0);
        item.control1 = new PointF(random.nextInt(Math.max(1, width - bitmap.getWidth())), height * 2 / 3f);
        item.control2 = new PointF(random.nextInt(Math.max(1, width - bitmap.getWidth())), height / 3f);
        item.startTime = SystemClock.uptimeMillis();
        items.add(item);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<DivergeItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            DivergeItem item = iterator.next();
            float t = (now - item.startTime) / (float) DURATION_MS;
            if (t >= 1f) {
                iterator.remove();
                continue;
            }
            float u = 1f - t;
            // Cubic Bezier from start to end through the two random control points.
            float x = u * u * u * item.start.x + 3 * u * u * t * item.control1.x
                    + 3 * u * t * t * item.control2.x + t * t * t * item.end.x;
            float y = u * u * u * item.start.y + 3 * u * u * t * item.control1.y
                    + 3 * u * t * t * item.control2.y + t * t * t * item.end.y;
            paint.setAlpha((int) (255 * u));
            canvas.drawBitmap(item.bitmap, x, y, paint);
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        items.clear();
    }
}
