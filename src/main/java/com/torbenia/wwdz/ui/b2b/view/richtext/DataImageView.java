/*
 * An image view that also carries a bitmap reference and an absolute file path for its picture,
 * and can draw a border over the image. The border paint is built once in the constructor from the
 * border fields.
 */
package com.torbenia.wwdz.ui.b2b.view.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 用来显示富文本图片
 * 保存显示的图片的 Bitmap 和绝对路径
 */
public class DataImageView extends AppCompatImageView {

    private boolean showBorder = false; //是否显示边框
    private int borderColor = Color.GRAY; //默认的边框颜色,如灰色
    private int borderWidth = 5; //默认边框的宽度

    private String absolutePath; //图片的绝对路径
    private Bitmap bitmap;
    private Paint paint;

    public DataImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        // The paint copies the colour and width at this point; the border setters only change the
        // fields.
        this.paint.setColor(this.borderColor);
        this.paint.setStrokeWidth(this.borderWidth);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    public String getAbsolutePath() {
        return this.absolutePath;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showBorder) {
            // Drawn after the image, so it sits on top. A stroke is centred on the edge, so about
            // half its width falls inside the clip bounds.
            canvas.drawRect(canvas.getClipBounds(), this.paint);
        }

    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setBitmap(Bitmap bitmap) {
        // Only stores the reference; it does not change the drawable shown.
        this.bitmap = bitmap;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }
}
