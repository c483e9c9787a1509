/*
 * Abstract frame layout that hosts a subclass-supplied child view and lets the user drag it around
 * the screen by changing its translation. On release it either reports a tap or slides the view to
 * the nearer horizontal edge. Both constructors build the child, read the real display size and
 * touch slop, and install a touch listener. ACTION_DOWN records the start point, ACTION_MOVE
 * applies the raw-pixel delta through moveTo, which clamps to the screen, and ACTION_UP compares
 * the total travel with the slop to choose onTap or animateToEdge.
 */
package com.torbenia.wwdz.floatview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FloatView extends FrameLayout {
    /**
     * Raw screen position of the previous event, used to compute per-move deltas.
     */
    private int lastRawX, lastRawY;
    /**
     * Raw position at ACTION_DOWN, compared with the ACTION_UP position to tell a tap from a drag.
     */
    private int downRawX, downRawY;
    private View floatingView;
    private int screenWidth;
    private int screenHeight;
    /**
     * Default used only until initScreenMetrics replaces it with the system's scaled touch slop.
     */
    private int touchSlop = 10;

    public abstract void onTap();

    /**
     * Runs inside the superclass constructor, so subclass fields are not yet initialised when it
     * is called.
     */
    public abstract View createFloatingView();

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    /**
     * Only the X translation is animated. A view left of screen centre snaps to 0, otherwise to
     * screenWidth minus the child width; e.g. with width 1080, child 100 and translationX 700, 700
     * is at least 540, so it slides to 980 over 300 ms.
     */
    private void animateToEdge() {
        int centerX = (int) getTranslationX();
        int centerY = (int) getTranslationY();
        int dx = screenWidth / 2;

        ValueAnimator moveX = ObjectAnimator.ofFloat(this, "translationX", centerX, centerX < dx ? 0 : screenWidth - floatingView.getWidth());

        moveX.setDuration(300);
        moveX.setInterpolator(new AccelerateDecelerateInterpolator());
        moveX.start();
    }

    private void setupView() {
        floatingView = createFloatingView();
        initScreenMetrics();
        addView(floatingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastRawX;
                        int dy = (int) event.getRawY() - lastRawY;

                        // The delta is added to the current translation rather than set from raw
                        // coordinates, so the view keeps the offset at which it was grabbed.
                        int left = (int) (getTranslationX() + dx);
                        int top = (int) (getTranslationY() + dy);

                        moveTo(left, top);
                        // Resetting the last position after each move keeps deltas incremental;
                        // otherwise the cumulative offset would be re-added on every event.
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int upDx = (int) event.getRawX() - downRawX;
                        int upDy = (int) event.getRawY() - downRawY;
                        // Both axes must stay under the slop: with slop 24, a travel of (10, 30)
                        // counts as a drag.
                        if (Math.abs(upDx) < touchSlop && Math.abs(upDy) < touchSlop) {
                            onTap();
                        } else {
                            animateToEdge();
                        }
                        break;
                }
                // Consuming every event, including ACTION_DOWN, is what lets the later MOVE and UP
                // events reach this listener.
                return true;
            }
        });
    }

    private void initScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Clamps X to 0..screenWidth minus child width and Y to child height..screenHeight minus twice
     * the child height. A 100 px tall child on a 2000 px screen stays within 100..1800 vertically;
     * before layout the child size is 0, so the bounds become the full screen.
     */
    protected void moveTo(int left, int top) {
        left = Math.min(Math.max(0, left),
                screenWidth - floatingView.getWidth());
        top = Math.min(Math.max(floatingView.getHeight(), top), screenHeight - (floatingView.getHeight() * 2));
        setTranslationX(left);
        setTranslationY(top);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }
}
