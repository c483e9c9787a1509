package com.torbenia.wwdz.ui.guide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.CommonUtil;

/**
 * 引导高亮视图
 */

public class GuideLightView extends ConstraintLayout {

    /**
     * Dims the whole view and leaves a highlight hole: a circle when shapeType is 999, otherwise a
     * rounded rectangle.
     */
    private Path innerPath;
    private Path outerPath;
    private Paint redPointPaint;
    private Paint bgPaint;
    private Paint xferPaint;



    //矩形的坐标
    private int rectLeft;
    private int rectRight;
    private int rectTop;
    private int rectBottom;
    //圆形的坐标
    private int circleCenterX;
    private int circleCenterY;
    private int circleRadius;
    //区域形状（999 为圆形）
    private int shapeType;
    //是否需要红点
    private boolean needRedPoint = false;
    //是否有高亮区
    private boolean hasHighlight = false;

    private int guideImageResId = 0;

    /**
     * Both constructors read the guide image attribute into guideImageResId.
     */
    public GuideLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    public GuideLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    private void initPaints(AttributeSet attrs) {
        outerPath = new Path();
        innerPath = new Path();

        // 初始化画笔
        bgPaint = new Paint();
        // Black with alpha 0x77, so the content underneath stays partly visible.
        bgPaint.setColor(Color.parseColor("#77000000"));
        bgPaint.setDither(true);
        bgPaint.setAntiAlias(true);

        xferPaint = new Paint();
        xferPaint.setColor(Color.WHITE);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        xferPaint.setStyle(Paint.Style.FILL);
        xferPaint.setAntiAlias(true);

        redPointPaint = new Paint();
        redPointPaint.setStyle(Paint.Style.FILL);
        redPointPaint.setColor(Color.parseColor("#ffea3131"));

        bgPaint.setAntiAlias(true);
        // ViewGroups skip onDraw by default. Without this the dim layer and the hole are never
        // painted.
        setWillNotDraw(false);
        
        // 解析自定义属性
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GuideLightView);
            // Index 0 of the GuideLightView styleable. It stays 0 when the attribute is absent,
            // which turns off the image handling in setVisibility.
            guideImageResId = typedArray.getResourceId(0, 0);
            typedArray.recycle();
        }

    }

    /**
     * 获取引导图 ImageView
     *
     * @return 引导图 ImageView，如果未找到返回 null
     */
    public ImageView getGuideImageView() {
        // Only the first child counts, and it must be an ImageView; otherwise this returns null.
        if (getChildCount() == 0) {
            return null;
        }
        View child = getChildAt(0);
        if (child instanceof ImageView) {
            return (ImageView) child;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        outerPath.reset();
        innerPath.reset();

        // Full-size rectangle. XOR with the inner shape leaves the dimmed area with a transparent
        // hole.
        outerPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (hasHighlight) {
            Path innerPath = new Path();
            if (shapeType == 999) {
                innerPath.addCircle(circleCenterX, circleCenterY, circleRadius, Path.Direction.CW);
            } else {
                RectF rectF = new RectF(rectLeft, rectTop,rectRight, rectBottom );
                Log.e("GuideLightView", "onDraw: " + rectF );
                // The corner radius is 5 pixels, not dp.
                innerPath.addRoundRect(rectF, 5, 5, Path.Direction.CW);
            }
            // Path.op needs API 19. On older versions the whole view is dimmed with no hole.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.outerPath.op(innerPath, Path.Op.XOR);
            }
        }

        canvas.drawPath(outerPath, bgPaint);

        // The red point is drawn only for circular highlights, 10dp right of and above the center,
        // with a 4dp radius.
        if (needRedPoint && shapeType == 999){
            canvas.drawCircle(circleCenterX + CommonUtil.dp2px(10.0F), circleCenterY - CommonUtil.dp2px(10.0F), CommonUtil.dp2px(4.0F), redPointPaint);
        }
    }

    /**
     * Sets the highlight hole in this view's pixel coordinates. Shape 999 is the circle inscribed
     * in the given area, any other shape the rounded rectangle itself.
     */
    public void setLightArea(int left, int right, int top, int bottom, int shapeType) {
        this.rectLeft = left;
        this.rectRight = right;
        this.rectTop = top;
        this.rectBottom = bottom;
        this.shapeType = shapeType;
        this.circleCenterX = (left + right) / 2;
        this.circleCenterY = (top + bottom) / 2;
        this.circleRadius = Math.min(Math.abs(right - left), Math.abs(bottom - top)) / 2;
        this.hasHighlight = true;
        invalidate();
    }

    public void setBgColor(int color) {
        // No invalidate is requested; the new color shows on the next draw.
        bgPaint.setColor(color);
    }

    /**
     * 设置引导图的点击事件
     *
     * @param listener 点击事件监听器
     */
    public void setGuideImageOnClickListener(OnClickListener listener) {
        // Does nothing when the first child is not an ImageView.
        ImageView guideImageView = getGuideImageView();
        if (guideImageView == null) {
            return;
        }
        guideImageView.setOnClickListener(listener);
    }

    /**
     * 设置引导图的图片资源
     *
     * @param resId 图片资源ID
     */
    public void setGuideImageRes(@DrawableRes int resId) {
        ImageView guideImageView = getGuideImageView();
        if (guideImageView == null) {
            return;
        }
        guideImageView.setImageResource(resId);
    }

    public void setNeedRedPoint(boolean needRedPoint) {
        // Takes effect on the next redraw; no invalidate is requested.
        this.needRedPoint = needRedPoint;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Without a guide image attribute the child image is left untouched.
        if (guideImageResId == 0) {
            return;
        }

        ImageView guideImageView = getGuideImageView();
        if (guideImageView == null) {
            return;
        }

        // GONE drops the image; VISIBLE or INVISIBLE reloads it from guideImageResId.
        if (visibility == View.GONE) {
            guideImageView.setImageResource(0);
        } else {
            guideImageView.setImageResource(guideImageResId);
        }
    }
}
