/*
 * Turns a single-finger vertical drag on a preview screen into a drag-to-dismiss gesture. The
 * content view follows the finger and shrinks while the background fades. onTouchEvent is the
 * entry point: it records the down position, decides when movement becomes a drag, and applies
 * translation and scale. On release it either dismisses, through the callback or a slide-out that
 * finishes the Activity, or springs back through animateBack. A long-press timer posted on the
 * background view runs alongside and is cancelled once a drag starts, a second pointer lands or
 * the gesture ends. setViews must be called before any touch arrives, because both views are
 * dereferenced without null checks.
 */
package com.torbenia.wwdz.android.mediaselect.preview.gesture;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.torbenia.wwdz.android.mediaselect.R;

import java.lang.reflect.Method;

/**
 * useage:下拉关闭帮助类
 */

public class DragDismissHelper {

    private Context context;
    private View backgroundView;
    private View contentView;
    private float dragOffsetY;
    private float dragOffsetX;
    /**
     * Downward offset in pixels beyond which a release dismisses; it also enters the translation
     * compensation applied while scaling.
     */
    private int dismissThreshold = 500;
    /**
     * Lower bound for the content's scale only; the background alpha and the progress value still
     * go down to 0.
     */
    private float minScale = 0.4f;
    private DismissCallback callback;
    private ViewConfiguration viewConfiguration;
    /**
     * A down value of -1 marks "no active gesture". The base offsets hold where a restore
     * animation had got to, so a drag that starts mid-restore continues from there instead of
     * jumping.
     */
    private float baseOffsetY, baseOffsetX, downY = -1, downRawY = -1, downX = -1, downRawX = -1;
    /**
     * restoring is true while animateBack's animator runs; it gates onRestoreUpdate and stops a
     * second restore from starting.
     */
    private boolean dragging, restoring = false;
    private boolean directDismiss = false;
    private boolean debugEnabled = false;
    private int statusBarHeight;
    private int screenHeight;
    private LongPressRunnable longPressRunnable;
    /**
     * Pending means the long-press timer is posted and not yet cancelled; fired means the runnable
     * already reported onLongPress(start = true).
     */
    private boolean longPressPending = false;
    private boolean longPressFired = false;

    private LongPressListener longPressListener;
    /**
     * Id of the first pointer at ACTION_DOWN; a MOVE whose first pointer has another id resets the
     * gesture.
     */
    private int pointerId;

    public DragDismissHelper(Context context) {
        this.context = context;
        viewConfiguration = ViewConfiguration.get(context);
        statusBarHeight = getStatusBarHeight(context);
        screenHeight = computeRealScreenHeight(context);
    }

    public void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    public void setViews(View backgroundView, View contentView) {
        this.backgroundView = backgroundView;
        this.contentView = contentView;
    }

    public void setDismissThreshold(int threshold) {
        this.dismissThreshold = threshold;
    }

    public void setDirectDismiss(boolean direct) {
        this.directDismiss = direct;
    }

    public void setLongPressListener(LongPressListener listener) {
        this.longPressListener = listener;
    }

    /**
     * Slides the content from the current dragOffsetY to one full content height away over 100 ms,
     * downward when distance is positive and upward otherwise. It then reports onDismiss(false)
     * and finishes the host, so context must be an Activity.
     */
    public void animateOutAndFinish(float distance) {
        float to = distance > 0 ? contentView.getHeight() : -contentView.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(dragOffsetY, to);
        animator.addUpdateListener(this::onSlideUpdate);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) callback.onDismiss(false);
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(R.anim.wwdz_dchlib_anim_empty, R.anim.wwdz_dchlib_anim_alpha_out_long_time);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Reads the full display height, system bars included, by calling getRealMetrics through
     * reflection; any exception is printed and the method returns 0.
     */
    public int computeRealScreenHeight(Context context) {
        int heightPixels = 0;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            heightPixels = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return heightPixels;

    }

    /**
     * Returns true when the event was consumed. With more than one pointer, an active drag springs
     * back and is consumed; otherwise the drag state is reset and the event is left for others,
     * such as a pinch.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            if (dragging) {
                dragging = false;
                animateBack();
                return true;
            } else {
                resetDrag(event);
                cancelLongPressCallbacks();
                return false;
            }
        } else {
            // While the callback claims events, dragging is suppressed, but the long-press timer
            // still follows down, up and cancel.
            if (callback != null && callback.interceptTouch(event)) {
                logDebug("action dispatch--->");
                if (longPressListener != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        longPressPending = true;
                        scheduleLongPress();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        finishLongPress();
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        cancelLongPressCallbacks();
                    }
                }
                dragging = false;
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logDebug("action down--->");
                resetDrag(event);
                downY = event.getY();
                downX = event.getX();
                downRawY = event.getRawY();
                downRawX = event.getRawX();
                // A down in the edge zone returns before the long press is scheduled and before
                // pointerId is recorded.
                if (isInEdgeZone()) {
                    return true;
                }
                longPressPending = true;
                scheduleLongPress();
                pointerId = event.getPointerId(0);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                logDebug("action move--->" + dragging +  "---" + downRawY + "---" + isInEdgeZone());

                if (isInEdgeZone()) {
                    return true;
                }
                // After UP or CANCEL, downRawY is -1, so stray moves are consumed and ignored
                // until the next down.
                if (downRawY == -1) {
                    return true;
                }
                if (pointerId != event.getPointerId(0)) {
                    if (dragging) {
                        animateBack();
                    }
                    resetDrag(event);
                    return true;
                }

                float curY = event.getY();
                float curX = event.getX();

                // A drag starts once vertical movement exceeds twice the touch slop and is more
                // than 1.5 times the horizontal movement. For example, with a slop of 8 px, dy 20
                // and dx 10 give 20 > 16 and 20 > 15, so the drag starts. Once dragging, every
                // move passes.
                if (dragging || (Math.abs(curY - downY) > viewConfiguration.getScaledTouchSlop() * 2
                        && Math.abs(curY - downY) > Math.abs(curX - downX) * 1.5)) {
                    downY = curY;
                    downX = curX;
                    logDebug("action move---> start close");
                    cancelLongPressCallbacks();
                    float curRawY = event.getRawY();
                    float curRawX = event.getRawX();
                    if (!dragging) {
                        dragging = true;
                        if (callback != null) callback.onDragStart();
                    }
                    // Offsets come from raw screen coordinates measured from the down point, plus
                    // any base offset left by an interrupted restore.
                    dragOffsetY = curRawY - downRawY + baseOffsetY;
                    dragOffsetX = curRawX - downRawX + baseOffsetX;

                    // Scale falls with vertical distance. With a content height of 2000 and an
                    // offset of 500, scale is 0.75 and alpha is 191. The value is clamped to 0..1
                    // for alpha and progress, then floored to minScale for the view.
                    float scale = 1 - Math.abs(dragOffsetY / contentView.getHeight());
                    if (scale > 1) scale = 1;
                    else if (scale < 0) scale = 0;
                    backgroundView.getBackground().mutate().setAlpha((int) (255 * scale));
                    if (callback != null) callback.onDragProgress(scale);
                    if (scale < minScale) scale = minScale;
                    if (dragOffsetY > 0) {
                        // The compensation term pulls the shrinking view back. With height 2000,
                        // threshold 500 and scale 0.75, it is 1500 × 0.25 / 2 = 187.5, so
                        // translationY = 500 − 187.5 = 312.5.
                        contentView.setTranslationY(dragOffsetY - (contentView.getHeight() - dismissThreshold) * (1 - scale) / 2);
                    } else {
                        contentView.setTranslationY(dragOffsetY + (contentView.getHeight() - dismissThreshold) * (1 - scale) / 2);
                    }
                    contentView.setTranslationX(dragOffsetX);
                    contentView.setScaleX(scale);
                    contentView.setScaleY(scale);
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                logDebug("action up--->" + dragging);
                if (isInEdgeZone()) {
                    return true;
                }
                // Clearing downRawY ends the gesture, so later moves are ignored.
                downRawY = -1;
                finishLongPress();
                if (dragging) {
                    // Only downward offsets past the threshold dismiss; upward drags always spring
                    // back. With directDismiss set, closing is left entirely to the callback.
                    if (dragOffsetY > dismissThreshold) {
                        if (directDismiss) {
                            if (callback != null) callback.onDismiss(true);
                        } else {
                            animateOutAndFinish(dragOffsetY);
                        }
                    } else {
                        animateBack();
                    }
                    dragging = false;
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                cancelLongPressCallbacks();
                downRawY = -1;
                if (dragging) {
                    animateBack();
                    dragging = false;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same geometry as the move branch, without touching alpha or calling
     * onDragProgress; the slide-out and restore animators drive it.
     */
    private void applyDragTransform(float offsetX, float offsetY) {
        float scale = 1 - Math.abs(offsetY / contentView.getHeight());
        if (scale < minScale) scale = minScale;
        if (offsetY > 0) {
            contentView.setTranslationY(offsetY - (contentView.getHeight() - dismissThreshold) * (1 - scale) / 2);
        } else {
            contentView.setTranslationY(offsetY + (contentView.getHeight() - dismissThreshold) * (1 - scale) / 2);
        }
        contentView.setTranslationX(offsetX);
        contentView.setScaleX(scale);

        contentView.setScaleY(scale);

    }

    public interface DismissCallback {
        void onRestored();

        void onDragProgress(float scale);

        void onDismiss(boolean direct);

        void onDragStart();

        boolean interceptTouch(MotionEvent event);
    }

    /**
     * The single runnable instance is posted on backgroundView, which is why every cancellation
     * removes callbacks from that same view.
     */
    private void scheduleLongPress() {
        longPressFired = false;
        if (longPressRunnable == null) {
            longPressRunnable = new LongPressRunnable();
        }
        backgroundView.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
    }

    /**
     * 处理长按事件
     */
    private final class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            // Fires only if nothing cleared longPressPending first, such as a drag, a second
            // pointer, an up or a cancel.
            if (longPressPending && longPressListener != null) {
                longPressListener.onLongPress(contentView, true);
                longPressFired = true;
            }
        }
    }

    /**
     * On release before the timer fired, the timer is removed and onLongPress(false) is still
     * reported. After it fired, only the pending flag is cleared.
     */
    private void finishLongPress() {
        if (longPressPending) {
            if (!longPressFired) {
                backgroundView.removeCallbacks(longPressRunnable);
                if (longPressListener != null) {
                    longPressListener.onLongPress(contentView, false);
                }
            }
            longPressPending = false;
        }
    }

    private int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; 0 when the resource is
        // absent.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * For example, with a status bar of 80 and a screen of 2400, downs above 80 or below 2240
     * count. A reset downRawY of -1 is below any non-negative status bar height, so it counts as
     * inside too.
     */
    private boolean isInEdgeZone() {
        return downRawY < statusBarHeight || downRawY > screenHeight - statusBarHeight * 2;
    }

    private void onSlideUpdate(ValueAnimator animation) {
        float distance = (Float) animation.getAnimatedValue();
        applyDragTransform(dragOffsetX, distance);
    }

    /**
     * X follows Y by the fixed ratio div, so the view returns along a straight line. Writing the
     * base offsets lets a new drag resume from the current animated position.
     */
    private void onRestoreUpdate(float div, ValueAnimator animation) {
        if (restoring) {
            dragOffsetY = (float) animation.getAnimatedValue();
            dragOffsetX = div * dragOffsetY;
            baseOffsetY = dragOffsetY;
            baseOffsetX = dragOffsetX;
            applyDragTransform(dragOffsetX, dragOffsetY);
        }
    }

    private void logDebug(String message) {
        if (this.debugEnabled) {
            Log.d(DragDismissHelper.class.getName(), message);
        }
    }

    private void resetDrag(MotionEvent event) {
        dragging = false;
        downY = -1;
        downX = -1;
        downRawY = -1;
        downRawX = -1;
        baseOffsetY = 0;
        baseOffsetX = 0;
    }

    /**
     * With a vertical offset, it animates back over 100 ms; with only a horizontal offset, it
     * snaps to the origin at once. Both branches are skipped while a restore is already running.
     */
    private void animateBack() {
        if (!restoring && dragOffsetY != 0) {
            // For example, X 60 and Y 300 give div 0.2, so when Y reaches 150, X is 30.
            final float div = dragOffsetX / dragOffsetY;
            ValueAnimator animator = ValueAnimator.ofFloat(dragOffsetY, 0);
            animator.addUpdateListener(a -> onRestoreUpdate(div, a));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    restoring = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha is restored only here, because the restore updates leave the
                    // background alpha as the drag last set it.
                    if (restoring) {
                        backgroundView.getBackground().mutate().setAlpha(255);
                        dragOffsetY = 0;
                        dragOffsetX = 0;
                        restoring = false;
                        if (callback != null) callback.onRestored();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(100).start();
        } else if (!restoring && dragOffsetX != 0) {
            dragOffsetY = 0;
            dragOffsetX = 0;
            baseOffsetY = 0;
            baseOffsetX = 0;
            applyDragTransform(0, 0);
            backgroundView.getBackground().mutate().setAlpha(255);
            if (callback != null) callback.onRestored();
        }
    }

    /**
     * Unlike finishLongPress, this cancels silently: no onLongPress(false) is reported.
     */
    private void cancelLongPressCallbacks() {
        backgroundView.removeCallbacks(longPressRunnable);
        longPressPending = false;
        longPressFired = false;
    }

    public interface LongPressListener {
        void onLongPress(View targetView, boolean start);
    }
}
