/*
 * Draws a circular ring that fills clockwise from the top over a set duration. start() marks the
 * view running, and onDraw then redraws every frame, working out the arc from wall-clock time
 * elapsed against maxTime. stop() clears the timing so the next start begins from zero. setMaxTime
 * needs a nonzero value before start, because the sweep divides by it.
 */
package com.torbenia.wwdz.ui.community.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torbenia.wwdz.R;

public class CircleProgressView extends View {

    private Paint arcPaint;//画笔
    private Paint backgroundPaint;//画大圆环的画笔
    private Paint innerPaint;//画小圆环的画笔

    private int circleRadius;// 大圆的半径
    private int strokeWidth;// 圆弧宽度
    private int progressColor;// 颜色

    private int startAngle; // 起始角度
    private int sweepAngle; // 扫过的角度
    private boolean running;//圆环运行状态
    private long startTime;//圆环的开始时间
    private long lastUpdateTime;//最近一次更新时间
    private long timeInterval;//时间间隔

    private long maxTime;//总时间(最大值)

    private int innerRadius;//小圆的半径

    private boolean started;//首次开始

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index within the CircleProgressView styleable. Sizes are dp
        // values kept as ints and converted only when drawing.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        circleRadius = tArray.getInt(1, 36);//默认36
        innerRadius = tArray.getInt(2, 28);//默认28
        strokeWidth = tArray.getInt(3, 3);//默认3
        progressColor = tArray.getColor(0, getResources().getColor(R.color.color_circle_progress));//默认颜色
        tArray.recycle();
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 画圆弧的画笔
        arcPaint = new Paint();
        arcPaint.setColor(progressColor);
        arcPaint.setStyle(Paint.Style.STROKE);// 设置空心
        arcPaint.setAntiAlias(true);// 去锯齿
        arcPaint.setStrokeWidth(dpToPx(strokeWidth)); // 设置圆弧的宽度

        // 画大圆背景的画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);// 去锯齿
        backgroundPaint.setColor(getResources().getColor(R.color.color_circle_second_color));

        // 画小圆底部的画笔
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);// 去锯齿
        innerPaint.setColor(Color.WHITE);

        // Canvas angles run clockwise from three o'clock, so -90 starts the arc at twelve o'clock.
        startAngle = -90;//默认是-90
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long currentTime = System.currentTimeMillis();
        // When idle, only the two fixed-size circles are drawn, and no invalidate is scheduled, so
        // redrawing stops.
        if (!running) {
            //画外部
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, dpToPx(circleRadius), backgroundPaint);// 大圆
            //画里面
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, dpToPx(innerRadius), innerPaint);//小圆
            return;
        }
        // The first running frame records startTime. After that, lastUpdateTime moves forward only
        // once at least timeInterval has passed.
        if (lastUpdateTime == 0 || currentTime - lastUpdateTime >= timeInterval) {//启动
            started = true;
            if (lastUpdateTime == 0) {
                startTime = System.currentTimeMillis();//开始时间
                lastUpdateTime = startTime;//最后的时间
            } else {
                lastUpdateTime = System.currentTimeMillis();//获取最后更新时间
            }
        }
        if (started) {
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, getMeasuredWidth() / 2, backgroundPaint);//画大圆(背景圆)
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, dpToPx(innerRadius), innerPaint);// 画小圆
            // For example, maxTime 9000 ms and 4500 ms elapsed gives 4500*360/9000 = 180 degrees,
            // a half ring.
            sweepAngle = (int) ((System.currentTimeMillis() - startTime) * 360 / maxTime);
            // The oval is inset by half the stroke width so the stroked arc stays inside the view
            // bounds.
            RectF oval = new RectF(dpToPx(strokeWidth) / 2,
                    dpToPx(strokeWidth) / 2, getMeasuredWidth()
                    - dpToPx(strokeWidth) / 2, getMeasuredHeight()
                    - dpToPx(strokeWidth) / 2);
            canvas.drawArc(oval, startAngle, sweepAngle, false, arcPaint);
        }
        // This requests the next frame, so the arc keeps growing while running stays true.
        invalidate();
    }

    // 开始方法
    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        // Zeroing lastUpdateTime lets the next start() take a fresh startTime instead of resuming
        // the old one.
        lastUpdateTime = 0;
        startTime = 0;
        invalidate();
    }

    public void setMaxTime(long mMaxTime) {
        this.maxTime = mMaxTime;
        // For example, a maxTime of 9000 ms gives a 100 ms interval.
        timeInterval = (long) (mMaxTime / (90.0f));//总时间的1/90作为间隔
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 2.75 gives 8.75, which becomes 8.
        return (int) (dp * density + 0.5);
    }
}
