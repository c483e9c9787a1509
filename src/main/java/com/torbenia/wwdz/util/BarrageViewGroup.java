/*
 * Scrolls views supplied by a BarrageSource horizontally across a fixed set of rows. Once started,
 * run() ticks on the handler about every 200 ms. On each tick, canSpawn() checks whether the row
 * for the next position has room; rows are chosen round-robin from the spawn count. If it has
 * room, spawnView() takes a recycled or new view, binds it, stores the row's y offset in the view
 * tag and starts a linear translationX animation. When an animation ends the view is removed and
 * kept for reuse, and once no children remain the ticking stops and the rows are cleared.
 * setBarrageConfig must be called before start() or setRunning(true).
 */
package com.torbenia.wwdz.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class BarrageViewGroup extends ViewGroup implements Runnable {


    private BarrageSource source;


    /**
     * True while run() is queued on the handler; start() and setRunning() check it so the callback
     * is not posted twice, and the last finishing animation clears it.
     */
    private boolean posted = false;
    /**
     * Count of views spawned so far: it is both the position handed to the source and the
     * round-robin row selector, and only reset() sets it back to 0.
     */
    private int spawned = 0;
    private int maxRow = 2;
    /**
     * Taken from the first spawned view's measured height and kept afterwards, even across
     * reset(), so rows are spaced by that height.
     */
    private int rowHeight = 0;
    /**
     * One slot per row holding the newest view spawned there, which canSpawn compares against the
     * group width.
     */
    private Row[] rows = null;
    private final ArrayList<View> recycled = new ArrayList<>();
    private final Handler handler = new Handler(Looper.myLooper());

    public BarrageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRows();
    }

    public BarrageViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRows();
    }

    private boolean canSpawn() {
        if (source.isFinished(spawned)) {
            return false;
        }

        int r = spawned % maxRow;
        Row aimRow = rows[r];
        if (aimRow.getView() == null) {
            return true;
        } else {
            // Example with speed -4, a group 1080 wide and a 300-wide view that began at
            // translationX 1080: its right edge starts at 1380 and must fall below 1076, so the
            // row frees up once the view is fully on screen plus a 4-pixel gap.
            return (aimRow.getView().getTranslationX() + aimRow.getView().getMeasuredWidth()) < getMeasuredWidth() + source.getSpeed();
        }
    }

    private void spawnView() {
        // Before the first layout the width is 0; returning before spawned is incremented lets the
        // next tick retry the same position.
        if (getMeasuredWidth() == 0) {
            return;
        }
        View view;
        if (!recycled.isEmpty()) {
            view = recycled.remove(0);
        } else {
            view = source.createView(spawned);
        }
        source.bindView(view, spawned);
        int r = spawned % maxRow;
        int y;
        // A spec of 0 is UNSPECIFIED with size 0, so the view reports its natural size, which the
        // row height and animation duration rely on.
        view.measure(0, 0);
        if (rowHeight == 0) {
            rowHeight = view.getMeasuredHeight();
        }
        // For example, row 1 with a 60-pixel row height gets y = 60; the tag carries this value to
        // onLayout.
        y = r * rowHeight;

        view.setX(0);
        view.setTag(y);
        rows[r].setRowIndex(r);
        rows[r].setView(view);
        addView(view);
        animateView(view);
        spawned++;
    }

    private void initRows() {
        setMaxRow(2);
    }

    private void animateView(final View view) {
        int speed = source.getSpeed();
        int width = getMeasuredWidth();
        int v = Math.abs(speed);
        // The speed is pixels per 16 ms step and the division is integer: a 300-wide view in a
        // 1080-wide group at speed -4 gives (1380 / 4) * 16 = 5520 ms.
        long duration = (long) (((width + view.getMeasuredWidth()) / v) * 16L);
        int start;
        int end;
        if (speed < 0) {
            start = width;
            end = -view.getMeasuredWidth();
        } else if (speed > 0) {
            start = 0;
            end = width + view.getMeasuredWidth();
        } else {
            start = 0;
            end = 0;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                BarrageViewGroup.this.removeView(view);
                recycled.add(view);
                // After the last moving view finishes, ticking stops and the rows forget their
                // views; spawned is kept, so a later start() continues from the next position.
                if (BarrageViewGroup.this.getChildCount() == 0) {
                    handler.removeCallbacks(BarrageViewGroup.this);
                    posted = false;
                    for (int i = 0; i < rows.length; i++) {
                        rows[i].setView(null);
                        rows[i].setRowIndex(0);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }

    /**
     * Restarts from position 0 with empty rows of the same count; the recycled views are kept for
     * reuse.
     */
    public void reset() {
        setRunning(false);
        removeAllViews();
        spawned = 0;
        setMaxRow(maxRow);
        start();
    }


    public int getMaxRow() {
        return maxRow;
    }

    /**
     * Ignored when already ticking, when no source is set or when the source is finished; the
     * first tick comes after 16 ms.
     */
    public void start() {
        if (posted || source == null || source.isFinished(spawned)) {
            return;
        }
        posted = true;
        if (handler != null)
            handler.postDelayed(this, 16L);
    }

    public void stop() {
        setRunning(false);
        removeAllViews();
    }

    /**
     * Unlike start(), this runs the first tick at once and does not consult the source.
     */
    public void setRunning(boolean running) {
        if (running) {
            if (!posted) {
                handler.post(this);
                posted = true;
            }
        } else {
            if (posted) {
                handler.removeCallbacks(this);
                posted = false;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each child sits at x 0 at the y stored in its tag, so horizontal motion comes only from
        // translationX; children must be added through spawnView, whose Integer tag this cast
        // needs.
        for (int j = 0; j < getChildCount(); j++) {
            View childAt = getChildAt(j);
            int y = (int) childAt.getTag();
            childAt.layout(0, y, childAt.getMeasuredWidth(), y + childAt.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int child = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(child, child);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        if (canSpawn()) {
            spawnView();
        }
        // Keeps ticks about 200 ms apart: if this tick took 15 ms, the next is posted 185 ms
        // later, and the delay is never negative.
        long time = 200 - (System.currentTimeMillis() - startTime);
        handler.postDelayed(this, time <= 0 ? 0 : time);
    }


    public void setBarrageConfig(BarrageSource barrageSource) {
        this.source = barrageSource;
    }


    public void setMaxRow(int row) {
        maxRow = row;
        rows = new Row[maxRow];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Row();
        }
    }

    private static class Row {

        private View view;

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public void setRowIndex(int i) {
        }
    }


    /**
     * Positions passed in are spawn counts. The sign of getSpeed sets the direction and its size
     * the pixels moved per 16 ms step. isFinished returning true blocks further spawning and
     * start().
     */
    public interface BarrageSource {

        View createView(int position);

        void bindView(View v, int position);

        int getSpeed();

        boolean isFinished(int position);
    }

}
