/*
 * Draws a pulsing red glow. startBreathing runs an endlessly reversing animator whose value
 * becomes the shadow alpha and invalidates the view each frame. onDraw then redraws a stroked
 * rectangle with a red shadow layer at that alpha. stopBreathing hides the view, zeroes the alpha
 * and discards the animator.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;
import com.torbenia.wwdz.ui.live.userroomv2.util.SinePulseInterpolator;

//呼吸效果
public class LiveBreatheView extends View {

    private ValueAnimator breatheAnimator;

    private int radius = 0;
    private Paint paint;

    private int halfRadius = 0;

    private int shadowAlpha = 0;

    public LiveBreatheView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBreatheView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        radius = MediaFileUtils.dpToPx(80.0F);
        halfRadius = radius/2;
        // A shadow layer on a drawn rectangle needs software rendering to appear on a
        // hardware-accelerated window.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setColor(Color.RED);
        // The stroke is one radius wide and the rectangle extends halfRadius past each edge, so
        // the stroke band covers -radius to 0 and lies fully outside the bounds; only its shadow
        // shows inside.
        paint.setStrokeWidth(radius);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void startBreathing() {
        if(breatheAnimator==null){
            // The values 0.1 to 0.6 map to alpha 25 to 153, each direction taking 2000ms.
            breatheAnimator = ValueAnimator.ofFloat(0.1f,0.6f);
            breatheAnimator.setInterpolator(new SinePulseInterpolator());
            breatheAnimator.setDuration(2000);
            breatheAnimator.setRepeatMode(ValueAnimator.REVERSE);
            breatheAnimator.setRepeatCount(ValueAnimator.INFINITE);
            breatheAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    shadowAlpha = (int) (value * 255);
                    invalidate();
                }
            });
        }
        // The isStarted guard makes repeated calls harmless; the view is shown only when the
        // animator actually starts.
        if (!breatheAnimator.isStarted()){
            breatheAnimator.start();
            setVisibility(VISIBLE);
        }
    }



    /**
     * Nulling the animator makes the next startBreathing build a fresh one.
     */
    public void stopBreathing() {
        setVisibility(GONE);
        shadowAlpha = 0;
        if (breatheAnimator!=null){
            breatheAnimator.cancel();
            breatheAnimator = null;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShadowLayer(radius,0,0, Color.argb(shadowAlpha, 255, 0, 0));
        canvas.drawRect(-halfRadius,-halfRadius,getWidth()+halfRadius,getHeight()+halfRadius,paint);
    }
}
