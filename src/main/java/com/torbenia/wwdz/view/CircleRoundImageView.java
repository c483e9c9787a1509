/*
 * Draws its image clipped to a circle or to a rounded rectangle, with an optional stroked border,
 * by painting a BitmapShader instead of letting ImageView draw. Each image setter turns its input
 * into a Bitmap and calls updateShader. updateShader rebuilds the shader and paints, recomputes
 * the view, image and border rectangles from the current size and border width, then calls
 * updateMatrix to scale the bitmap center-crop into the image rectangle. onDraw only paints shapes
 * from that cached state, so any change to size, border width, radius, type or image must pass
 * through updateShader before the next draw.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbenia.wwdz.R;

public class CircleRoundImageView extends AppCompatImageView {
    // 边框区域RectF
    private final RectF borderRect = new RectF();
    // 图片大小RectF
    private final RectF imageRect = new RectF();
    // view大小RectF
    private final RectF viewRect = new RectF();
    // 图片缩放矩阵，保证缩放时图片宽高比例不变，避免图片被压缩
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    // 缩放类型固定为CENTER_CROP
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    // 默认边框颜色
    private static final int defaultBorderColor = Color.parseColor("#000000");
    /**
     * imageType selects the shape: 0 draws a circle, 1 a rounded rectangle, and any other value
     * draws nothing. innerRadius is the border's corner radius and is only recomputed when
     * imageType is 1.
     */
    private int borderColor, borderWidth, roundRadius, imageType, bitmapHeight, bitmapWidth, innerRadius;
    private float imageRadius, outerRadius;
    private Bitmap bitmap;
    private BitmapShader shader;
    /**
     * ready becomes true only at the end of the constructor; until then updateShader just sets
     * pendingUpdate, for example when an image is set while the superclass constructor runs.
     * Neither flag has an initializer, so a value set during the superclass constructor is kept
     * afterwards.
     */
    private boolean ready;
    private boolean pendingUpdate;

    public CircleRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderColor = defaultBorderColor;
        borderWidth = 0;
        roundRadius = 20;
        // Goes straight to the superclass, because this class's setScaleType only validates its
        // argument and stores nothing.
        super.setScaleType(defaultScaleType);
        //获取我们定义的自定义属性
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CircleRoundImageView, defStyleAttr, 0);
        borderWidth = arr.getDimensionPixelSize(1, 0);
        borderColor = arr.getColor(0, borderColor);
        // roundRadius defaults to 20 pixels and imageType to 0, the circle.
        roundRadius = arr.getDimensionPixelSize(3, 20);
        imageType = arr.getInt(2, 0);
        arr.recycle();
        ready = true;
        // Replays an update that was requested before ready was set, now that border width, colour
        // and type are known.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    /**
     * 将Drawable转为Bitmap
     * @param drawable 需要转换的图片
     */
    private Bitmap toBitmap(Drawable drawable) {
        // A null drawable gives a null bitmap, which makes updateShader return without building a
        // shader.
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, or any drawable without an intrinsic size, is rendered into a
                // single pixel that the shader stretches.
                bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }
            Canvas canvas = new Canvas(bitmap);
            // The bounds fill the whole target bitmap, so in the 1x1 case the drawable's colour
            // lands in the single pixel.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 从Uri加载图片
     * @param uri 需要的加载的图片
     */
    private Bitmap loadBitmapFromUri(Uri uri) {
        try {
            if (uri != null) {
                // Uses the URI's path as a file path; when it is not a decodable image file the
                // result is null, and setImageURI then falls back to the drawable ImageView
                // loaded.
                return BitmapFactory.decodeFile(uri.getPath());
            }
        } catch (OutOfMemoryError ignored) {
        }
        return null;
    }

    /**
     * 更新整个Canvas绘制
     */
    private void updateShader() {
        //构造完成前只记录需要更新，构造结束后再执行
        if (!ready) {
            pendingUpdate = true;
            return;
        }
        if (bitmap == null) {
            return;
        }
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //开启抗锯齿用于边缩和裁剪
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        borderPaint.setAntiAlias(true);
        //只描边不填充
        borderPaint.setStyle(Paint.Style.STROKE);
        //边框颜色
        borderPaint.setColor(borderColor);
        //边框大小
        borderPaint.setStrokeWidth(borderWidth);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        // Before the first layout both sizes are 0; onSizeChanged calls back here once the real
        // size is known.
        viewRect.set(0, 0, getWidth(), getHeight());
        // The image area is inset by the full border width on every side, e.g. a 100x100 view with
        // a 4 px border gives a 92x92 area from (4,4) to (96,96).
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        if (imageType == 0) {
            //设置自定义边界的半径
            outerRadius = Math.min(viewRect.height() / 2, viewRect.width() / 2);
            //设置自定义图片的半径
            imageRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);
        } else if (imageType == 1) {
            // A stroke is centred on its path, so insetting by half the width keeps the border's
            // outer edge on the view bounds; with a 4 px border the path runs 2 px in.
            borderRect.set(borderWidth / 2.0f, borderWidth / 2.0f, viewRect.width() - borderWidth / 2.0f, viewRect.height() - borderWidth / 2.0f);
            // Uses integer halving, e.g. a radius of 20 with a 5 px border gives 22.
            innerRadius = roundRadius + (borderWidth / 2);
        }
        updateMatrix();
        invalidate();
    }

    /**
     * 更新矩阵布局
     */
    private void updateMatrix() {
        shaderMatrix.set(null);
        //设置缩放比例和偏移大小
        float scale, dx = 0.0f, dy = 0.0f;
        //图片的宽高比例与View的宽高不一致的情况。
        if ((bitmapWidth * imageRect.height()) > (imageRect.width() * bitmapHeight)) {
            //图片的宽方向较长，放大的时候使高填充View。
            scale = imageRect.height() / bitmapHeight;
            // 在水平方向上进行水平偏移
            dx = (imageRect.width() - (bitmapWidth * scale)) * 0.5f;
        } else {
            //图片的高方向较长，放大的时候使宽填充View。
            scale = imageRect.width() / bitmapWidth;
            // 在竖直方向垂直偏移
            dy = (imageRect.height() - (bitmapHeight * scale)) * 0.5f;
        }
        // Worked case: a 400x200 bitmap in a 100x100 image area takes the first branch, scale 0.5
        // makes it 200x100, and dx is -50, so the middle half of the width shows.
        shaderMatrix.setScale(scale, scale);
        // Offsets become whole pixels by adding 0.5 and casting, then shift by borderWidth because
        // imageRect starts at borderWidth, not at 0.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Tests the ImageView's drawable rather than the cached bitmap, so setting a null drawable
        // leaves the view blank.
        if (getDrawable() == null) {
            return;
        }
        if (imageType == 0) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, imageRadius, imagePaint);
            if (borderWidth > 0) {
                // Taking off half the stroke makes the border span from outerRadius minus
                // borderWidth out to outerRadius, meeting the image circle when the view is
                // square.
                canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, outerRadius - (borderWidth / 2.0f), borderPaint);
            }
        } else if (imageType == 1) {
            canvas.drawRoundRect(this.imageRect, this.roundRadius, this.roundRadius, this.imagePaint);
            if (this.borderWidth > 0) {
                canvas.drawRoundRect(this.borderRect, this.innerRadius, this.innerRadius, this.borderPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Every rectangle and the matrix derive from width and height, so all are rebuilt.
        updateShader();
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        // Colour only affects the border paint, so a redraw is enough without rebuilding the
        // shader or geometry.
        this.borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        // Border width moves the image inset and the matrix translation, so the full update is
        // needed.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    public void setImageType(int imageType) {
        if (imageType == this.imageType) {
            return;
        }
        this.imageType = imageType;
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = loadBitmapFromUri(uri);
        if (bitmap == null) {
            // Falls back to the drawable ImageView itself resolved for the URI.
            bitmap = toBitmap(getDrawable());
        }
        updateShader();
    }

    public void setRoundRadius(int roundRadius) {
        if (roundRadius == this.roundRadius) {
            return;
        }
        this.roundRadius = roundRadius;
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != defaultScaleType) {
            // Any scale type other than CENTER_CROP throws; CENTER_CROP is accepted but changes
            // nothing, since the constructor already set it on the superclass.
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", new Object[] { scaleType }));
        }
    }
}
