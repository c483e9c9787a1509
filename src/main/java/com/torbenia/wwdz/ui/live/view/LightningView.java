/*
 * Draws a moving, slanted highlight over its own bounds. Once the view has a positive width,
 * onSizeChanged builds a gradient shader with a LIGHTEN transfer mode and a matrix that positions
 * it. A 3000 ms ValueAnimator then moves that matrix on each frame and invalidates. onDraw fills
 * the rect with this paint only while running is true. With autoRun the sweep starts at the first
 * global layout; otherwise callers drive it through start and stop, and release ends it for good.
 */
package com.torbenia.wwdz.ui.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 流光View（流光效果）
 */
public class LightningView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int viewWidth = 0;  //View宽度
    private int viewHeight = 0; //View高度
    private float translateX = 0.0F; //用于图形变化的X值
    private float translateY = 0.0F; // 用于图形变化的Y值
    private boolean running = false; //是否执行流光动画
    /**
     * Read only by initAnimator during construction, so calling setAutoRun later changes neither
     * the repeat count nor the start at first layout.
     */
    private boolean autoRun = true; //是否自动运行
    private Matrix matrix; //用于变换图形效果
    private Shader shader; //渐变工具
    private Paint paint; //画笔
    private Rect rect; //绘制范围
    private ValueAnimator animator; //属性动画，用于控制流动

    public LightningView(Context context) {
        super(context);
        init();
    }

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        rect = new Rect();
        paint = new Paint();
        initAnimator();
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 8171, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight still hold the last layout's size at this point. onSizeChanged
        // sets the rect again from the new size.
        rect.set(0, 0, getWidth(), getHeight());
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 8172, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        this.rect.set(0, 0, w, h);
        // The gradient is built once. The first call with a positive width stores the size and
        // creates the shader, paint settings and matrix. A zero width leaves viewWidth at 0, so a
        // later call tries again. Later resizes only update rect.
        if (this.viewWidth == 0) {
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();
            if (this.viewWidth > 0) {
                // The gradient runs from the top-left corner to a point a quarter width left of
                // the bottom-left corner, which slants its bands. CLAMP extends the end colours
                // beyond that span.
                this.shader = new LinearGradient(0.0f, 0.0f, (float) (this.viewWidth / -4), (float) this.viewHeight, new int[]{16777215, -1711276033, -1711276033, -1711276033, 16777215}, new float[]{0.3f, 0.55f, 0.0f, 0.5f, 0.75f}, Shader.TileMode.CLAMP);
                this.paint.setShader(this.shader);
                // LIGHTEN keeps the lighter value per channel of the gradient and what lies
                // beneath, so the band can brighten content but never darken it.
                this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                this.matrix = new Matrix();
                // Parks the gradient two widths to the left and one height down until the animator
                // moves it.
                this.matrix.setTranslate((float) (this.viewWidth * -2), (float) this.viewHeight);
                this.shader.setLocalMatrix(this.matrix);
                this.rect.set(0, 0, w, h);
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8173, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // matrix stays null until a positive width has been seen, so nothing is drawn before the
        // gradient exists or while the sweep is stopped.
        if (this.running && this.matrix != null) {
            canvas.drawRect(this.rect, this.paint);
        }
    }

    private void initAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(3000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 8178, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Maps the 0..1 fraction to x from -2w to +2w and y from 0 to h. For example, with
                // w = 200 and h = 50, fraction 0.25 gives x = 800 * 0.25 - 400 = -200 and y =
                // 12.5.
                translateX = (float) ((viewWidth * 4 * floatValue) - (viewWidth * 2));
                translateY = (float) (viewHeight * floatValue);
                if (matrix != null) {
                    matrix.setTranslate(translateX, translateY);
                }
                if (shader != null) {
                    shader.setLocalMatrix(matrix);
                }
                invalidate();
            }
        });
        if (this.autoRun) {
            // The sweep repeats until cancelled.
            this.animator.setRepeatCount(ValueAnimator.INFINITE);
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8179, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The listener removes itself first, so the automatic start happens on the
                    // first layout pass only.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    running = true;
                    if (LightningView.this.animator != null) {
                        LightningView.this.animator.start();
                    }
                }
            });
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only on a running sweep. invalidate then redraws without the highlight, because
        // onDraw checks running.
        if (this.running && this.animator != null) {
            this.running = false;
            this.animator.cancel();
            invalidate();
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without autoRun, the repeat count keeps the ValueAnimator default of zero, so each start
        // plays one 3-second sweep. running stays true after that sweep ends, so another start is
        // ignored until stop runs.
        if (!this.running && this.animator != null) {
            this.running = true;
            this.animator.start();
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8177, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once animator is null, start and stop do nothing, and a pending first-layout start is
        // skipped.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }
}
