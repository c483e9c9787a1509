/*
 * Spawns a randomly chosen icon per like and flies it from the bottom-right corner along a random
 * curve to near the top centre, first growing in, then fading out. Likes arrive through two drip
 * feeds on a main-thread Handler: addQueuedLikes emits one icon every 100 ms per queued like,
 * while addPendingLikes removes a batch per 25 ms tick sized so the backlog drains in about config
 * milliseconds. Each add removes its runnable before posting it again, so only one chain per feed
 * runs. Flight and fade timings come from styled attributes.
 */
package com.torbenia.wwdz.ui.live.view.likeview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：点赞动画视图
 */

public class WwdzLikeView extends AnimationLayout {
    /**
     * Used both as the fade-and-scale duration and as the flight's start delay.
     */
    private int interval;
    /**
     * Flight duration in milliseconds for icons spawned by the drip feeds.
     */
    private int duration;
    private final List<Integer> icons;
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 待播放的点赞数（批量模式）
    private int pendingLikes = 0;

    // 批量模式下每次减少的点赞数（在 addPendingLikes 中计算）
    private int batchSize = 2;


    // 播放配置
    private long config = 2000;
    /**
     * Starts at 100 but addPendingLikes sets it to 25 before any pending drain is posted, so ticks
     * run every 25 ms.
     */
    private int period = 100;

    // 单个 like 队列（用于逐个队列模式）
    private int queuedLikes = 0;


    public WwdzLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        icons = new ArrayList<>();
        WwdzConfigHelper.switchEnable("Live_Guide_Animation_444",true);
    }

    // ------------------------ 公共 API ------------------------

    public void addFlyingIcon(long duration) {
        // With no icons nothing is added, yet the drain runnables still count likes down.
        if (!icons.isEmpty()) {
            int res= Math.abs(icons.get(random.nextInt(icons.size())));
            FrameLayout.LayoutParams params = createLayoutParams(res);
            AppCompatImageView view = new AppCompatImageView(getContext());
            view.setImageResource(res);
            addAnimatedView(view, params, duration);
        }
    }

    public void addDefaultIcon() {
        if (!icons.isEmpty()) {
            period = 25;
            int res= Math.abs(icons.get(random.nextInt(icons.size())));
            FrameLayout.LayoutParams params = createLayoutParams(res);
            AppCompatImageView view = new AppCompatImageView(getContext());
            view.setImageResource(res);
            addAnimatedView(view, params, duration);
        }
    }

    public void appendIcons(List<Integer> icons) {
        // Duplicates are kept, so repeating an id raises its chance of being picked.
        this.icons.addAll(icons);
    }

    public void addIcons(Integer... icons) {
        appendIcons(Arrays.asList(icons));
    }

    public void setConfig(long config){
        // Rejecting non-positive values keeps the batch-size division in addPendingLikes away from
        // zero.
        if(config<=0) return;
        this.config = config;
    }

    public long getConfig(){
        return this.config;
    }

    public void clearIcons() {
        this.icons.clear();
    }

    public void cancelPending() {
        // Stops both drains but keeps queuedLikes and pendingLikes, so the next add resumes with
        // the remainder.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        if (handler != null){
            period = 25;
            // Removed before super clears the views, so no icon is spawned into a detached layout.
            handler.removeCallbacks(drainPendingRunnable);
            handler.removeCallbacks(drainQueuedRunnable);
        }
        super.onDetachedFromWindow();
    }

    // ------------------------ 内部实现（enqueue & flush） ------------------------

    private final Runnable drainQueuedRunnable = new Runnable() {
        @Override public void run() {
            if (queuedLikes > 0) {
                // Spaced by a fixed 100 ms, unlike the pending feed, which uses period.
                queuedLikes = Math.max(0, queuedLikes - 1);
                addFlyingIcon(duration);
                handler.postDelayed(drainQueuedRunnable, 100);
            }else{
                period = 25;
                handler.removeCallbacks(drainQueuedRunnable);
            }
        }
    };

    /**
     * 增加 like tick 数（用于逐个队列模式）
     */
    public void addQueuedLikes(int add) {
        if (add > 0 && handler != null) {
            queuedLikes += add;
            // Removing first keeps repeated calls from starting parallel chains; the drain
            // restarts on the next loop pass.
            handler.removeCallbacks(drainQueuedRunnable);
            handler.post(drainQueuedRunnable);
        }
    }

    private final Runnable drainPendingRunnable = new Runnable() {
        @Override public void run() {
            if (pendingLikes > 0) {
                // Example: config 2000 and 400 pending give batchSize ceil(400 / 2 / 40) = 5, so
                // 80 ticks of 25 ms drain it in 2000 ms with one icon per tick.
                pendingLikes = Math.max(0, pendingLikes - batchSize);
                addFlyingIcon(duration);
                handler.postDelayed(drainPendingRunnable, period);
            }else{
                period = 25;
                handler.removeCallbacks(drainPendingRunnable);
            }
        }
    };

    /**
     * 增加缓存的点赞数（实时模式）
     */
    public void addPendingLikes(int add) {
        if (add > 0) {
            period = 25;
            pendingLikes += add;
            //计算每次减少的批量
            batchSize = (int)Math.ceil((double) pendingLikes/(config/1000.f)/40.0);
            // Re-posting restarts draining immediately with the new batch size.
            handler.removeCallbacks(drainPendingRunnable);
            handler.post(drainPendingRunnable);
        }
    }

    // ------------------------ view creation / animation ------------------------

    private void addAnimatedView(View view, FrameLayout.LayoutParams params, long duration) {
        // Both run together; ViewRemoveListener removes the view once the longer of them finishes.
        AnimatorSet layoutAnimator = createFadeScaleAnimator(view);
        ValueAnimator flightAnimator = createFlightAnimator(view, duration);
        AnimatorSet finalAnimator = new AnimatorSet();
        finalAnimator.playTogether(flightAnimator, layoutAnimator);
        finalAnimator.addListener(new ViewRemoveListener(view, finalAnimator));
        finalAnimator.start();
        super.addView(view, params);
    }

    private FrameLayout.LayoutParams createLayoutParams(int resId) {
        // Fills bitmapWidth and bitmapHeight, which createFlightAnimator reads next, so this must
        // run first for the same icon.
        loadBitmapSize(resId);
        // The bottom-right gravity sets the starting spot; setX and setY in PointUpdateListener
        // then take over.
        return new FrameLayout.LayoutParams((int) bitmapWidth, (int) bitmapHeight, Gravity.BOTTOM | Gravity.RIGHT);
    }

    private ValueAnimator createFlightAnimator(View view, long duration) {
        // 终点：水平中心附近，加入左右随机偏移
        PointF end = new PointF((width - bitmapWidth)/2 + ((random.nextBoolean() ? 1 : -1)*random.nextInt(100)), 0);

        // 随机控制点，形成弯曲路线
        int scale = 1;
        // The second point is made with a divisor of 2, so its height is halved and lies nearer
        // the top.
        PointF point1 = randomPoint(scale + 0);
        PointF point2 = randomPoint(scale + 1);

        // 起点为右下角
        PointF start = new PointF(width - bitmapWidth, height - bitmapHeight);

        // The evaluator comes from helper's cache, built from the two control points, and runs
        // from start to end.
        ValueAnimator animator = ValueAnimator.ofObject(helper.getEvaluator(point1, point2), start, end);

        animator.addUpdateListener(new PointUpdateListener(view));

        animator.setInterpolator(new LinearInterpolator());
        // Delaying by interval, the fade-and-scale duration, makes the icon grow in place first,
        // then fly while fading out.
        animator.setStartDelay(interval);
        return animator.setDuration(duration);
    }

    private AnimatorSet createFadeScaleAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.2f, 1f),	//透明度变化
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2f, 1f),//x轴缩放变化
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1f)//y轴缩放变化
        );
        animatorSet.setInterpolator(new LinearInterpolator());
        return animatorSet.setDuration(interval);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WwdzLikeView);
        // Defaults of 1000 and 4500 ms apply when the attributes are not set.
        interval = typedArray.getInteger(1, 1000);
        duration = typedArray.getInteger(0, 4500);
        typedArray.recycle();
    }

    // 在视图范围内取随机点，尺寸未知时使用默认值
    private PointF randomPoint(int scale) {
        PointF point = new PointF();
        // Before layout the width is 0, so an 80 dp range is used instead.
        int newWidth=this.width<=0?ViewUtil.dpToPx(80.0F):this.width;
        point.x = random.nextInt(newWidth);
        int newHeight=height-100;
        // Example: a height of 600 gives y in [0, 500); with no height yet the range falls back to
        // 440 dp minus 100.
        newHeight=newHeight<=0?ViewUtil.dpToPx(440.0F)-100:newHeight;
        // Dividing by scale pulls the point upward: with scale 2 and a 500 range, y lies in [0,
        // 250).
        point.y = (float) random.nextInt(newHeight) / scale;
        return point;
    }
}
