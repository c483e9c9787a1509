/*
 * Looping loading line. A horizontal bar centred on the view grows in 10 px steps from
 * initialProgress up to the view width, then starts over, fading toward a minimum alpha as it
 * grows. A Handler started in the constructor invalidates the view and reschedules itself every
 * timePeriod ms. onDraw advances progress and builds the paint colour. Detaching stops the loop
 * and attaching resumes it; stopAnimation sets a flag that onAttachedToWindow checks, so the loop
 * is not restarted after that.
 */
package com.torbenia.wwdz.ui.live.identifylive.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;

import java.util.regex.Pattern;

public class VodLoadingView extends View {

    private final Paint paint;

    private final Handler handler;

    /**
     * maxSize is the fallback width and minSize the fallback height when the parent does not give
     * an exact size. minSize also sets the line's y position in onDraw.
     */
    private final int maxSize;

    private final int minSize;
    //viewHeight 和 viewWidth 在onSizeChanged 被修改
    private int viewHeight;
    private int viewWidth;

    // progress 为补间动画的参数
    private final int initialProgress;
    /**
     * The drawn line length in px, which restarts at initialProgress after each cycle.
     */
    private int progress;
    // 动画执行间隔
    private int timePeriod = 20;

    private boolean animationStopped;

    // 颜色的设置
    private final String lineColor;


    public VodLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);

        // Attributes are read by index within the LoadingView styleable: 3 is the colour string, 2
        // maxSize, 0 minSize and 1 initialProgress. The defaults are 600, 5 and 100 px.
        String color = typedArray.getString(3);
        maxSize = (int) typedArray.getDimension(2, 600);
        minSize = (int) typedArray.getDimension(0, 5);
        initialProgress = (int) typedArray.getDimension(1, 100);
        progress = initialProgress;

        // Only #RRGGBB is accepted, because onDraw prepends its own two-digit alpha. A missing
        // colour falls back to #808080, and any other format throws.
        final String reg = "^#[A-Fa-f0-9]{6}";
        Pattern pat = Pattern.compile(reg);

        if (color == null) {
            // 设置一个默认的颜色
            lineColor = "#808080";
        } else {
            if (pat.matcher(color).matches()) {
                lineColor = color;
            } else {
                throw new IllegalArgumentException("wrong color string type!");
            }
        }
        typedArray.recycle();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        // 开启一个定时重画的 Handler
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                invalidate();
                sendEmptyMessageDelayed(1, timePeriod);
            }
        };
        handler.sendEmptyMessageDelayed(1, timePeriod);
    }

    /**
     * Width falls back to maxSize and height to minSize. AT_MOST takes the smaller of the fallback
     * and the limit (a width limit of 400 gives 400), UNSPECIFIED takes the fallback, and EXACTLY
     * takes the given size.
     */
    private int measureSize(int measureSpec, boolean isWide){
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int realSize;
        switch (mode){
            case MeasureSpec.AT_MOST:
                realSize = Math.min(isWide ? maxSize : minSize, size);
                break;
            case MeasureSpec.UNSPECIFIED:
                realSize = isWide ? maxSize : minSize;
                break;
            case MeasureSpec.EXACTLY:
                realSize = size;
                break;
            default:
                realSize = isWide ? maxSize : minSize;
        }
        return realSize;
    }

    public void stopAnimation() {
        animationStopped = true;
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // 对 progress 的处理在这里

        if (progress < viewWidth ) {
            progress += 10;
        } else {
            progress = initialProgress;
        }

        // 利用view的宽度和透明度作为补间动画参数
        int trans = 255 - progress * 255 / viewWidth;

        // 透明度的最小值设置为30
        if (trans > 255) {
            trans = 255;
        }
        // Alpha falls linearly as the line grows: width 600 and progress 300 give 255 - 127 = 128.
        // Clamping at 30 (hex 1e) keeps the alpha at two hex digits, so the colour string stays in
        // #AARRGGBB form.
        if (trans < 30) {
            trans = 30;
        }

        // 重构color
        String col = "#" + Integer.toHexString(trans) + lineColor.substring(1);
        // For example, alpha 128 with #808080 gives #80808080.
        paint.setColor(Color.parseColor(col));

        // draw a line
        canvas.drawLine((viewWidth / 2.0f) - (progress / 2.0f), minSize / 2.0f,
                (viewWidth / 2.0f) + (progress / 2.0f), minSize / 2.0f, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is replaced below by setMeasuredDimension with the sizes from
        // measureSize.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 设置View的实际宽高
        int realWidth = measureSize(widthMeasureSpec, true);
        int realHeight = measureSize(heightMeasureSpec, false);
        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop after a detach unless stopAnimation has run. The hasMessages check
        // avoids a second loop while the constructor's first message is still queued.
        if (!animationStopped && !handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, timePeriod);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing all messages before detaching stops redraws of a view that is no longer on
        // screen.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Throws unless the starting line length fits inside the view. The stroke width is set to
        // the view height.
        if (viewWidth < initialProgress) {
            throw new IllegalArgumentException("the progressWidth must less than mWidth");
        }
        paint.setStrokeWidth(viewHeight);
    }

    // 在外部设置动画间隔
    public void setTimePeriod(int tp) {
        // The new value is kept only when it is positive.
        if (tp > 0) {
            timePeriod = tp;
        }
    }
}
