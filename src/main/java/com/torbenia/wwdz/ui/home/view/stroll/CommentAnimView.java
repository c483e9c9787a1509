/*
 * Scrolls a vertical feed of adapter-supplied rows upward inside a fixed 150 dp box, one row per
 * step. A main-thread handler message drives the loop. Each tick appends the next row, then
 * animates every child's translationY by the first row's height, fading that row out and removing
 * it as it leaves the top. The animation's end posts the next tick three seconds later. start must
 * follow setConfig because it reads the adapter without a null check, and the running flag stops a
 * finishing animation from posting another tick after stop.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.util.ScreenUtils2;

public class CommentAnimView extends ViewGroup {
    private CommentAnimAdapter adapter;
    private int speed = 2; // pixels per 16 ms
    /**
     * Counts rows appended since start; the next row's adapter position is index modulo the
     * adapter count.
     */
    private int index = 0;
    private boolean running = false;
    /**
     * False when start found that every row fits in the box; rows are then neither appended nor
     * faded, and the loop ends once nothing remains below the bottom edge.
     */
    private boolean scrollable = true;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!running) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                addNextView();
                scheduleScroll();
            }
        }
    };

    private void addNextView() {
        if (!scrollable) {
            return;
        }
        View view = getView();
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        index++;
    }


    /**
     * Inflates a fresh view for every row, with no reuse: with 4 items and index 6 it binds
     * position 2. Returns null for a missing or empty adapter.
     */
    private View getView() {
        View view = null;
        if (adapter != null && adapter.getCount() > 0) {
            int count = adapter.getCount();
            int pos = index % count;
            int type = adapter.getItemViewType(pos);
            int layoutId = adapter.getLayoutId(type);
            view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            adapter.bindView(type, view, pos);
        }
        return view;
    }

    private void scheduleScroll() {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        int from = (int) child.getTranslationY();
        // The default step is one row height, so translation 0 and height 60 give to = -60.
        int to = (int) (child.getTranslationY() - child.getMeasuredHeight());
        // A row already partly above the top moves exactly to Y = -height: Y 20, height 60 and
        // translation -40 give to = -120.
        if (child.getY() < child.getMeasuredHeight()) {
            to = (int) (child.getTranslationY() - child.getY() - child.getMeasuredHeight());
        }
        // A zero height means the row is not measured yet, so the tick retries in one second.
        if (child.getMeasuredHeight() == 0 && running) {
            handler.sendEmptyMessageDelayed(1, 1000);
            return;
        }
        boolean canAnim = false;
        int h = 0;
        // Counts rows whose top is still lower than half their height above the bottom edge,
        // meaning they are mostly unrevealed, and sums their heights.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getY() > getMeasuredHeight() - getChildAt(i).getMeasuredHeight() / 2) {
                canAnim = true;
                h += getChildAt(i).getMeasuredHeight();
            }
        }
        // When not scrolling, the block moves only far enough to reveal those rows.
        if (!scrollable && child.getMeasuredHeight() > h) {
            to = (int) (child.getTranslationY() - h);
        }

        // Integer arithmetic at pixels per 16 ms: 60 px at speed 2 gives 480 ms. speed must not be
        // 0.
        long time = Math.abs(from - to) / speed * 16;
        if (!canAnim && !scrollable) {
            running = false;
            adapter.onFinish();
            return;
        }
        if (child.getY() < child.getMeasuredHeight() && scrollable) {
            fadeOutView(child, time);
        }
        animateTranslation(from, to, time);
    }

    private void animateTranslation(int from, int to, long time) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                // Every child gets the same offset, so their laid-out positions keep the rows
                // stacked while they move as a block.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setTranslationY(val);
                }
            }
        });
        valueAnimator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (running) {
                    handler.sendEmptyMessageDelayed(1, 3000);
                }
            }
        });
        // onScroll receives the signed distance, negative when moving up, and the same duration.
        if (adapter != null) {
            adapter.onScroll(to - from, time);
        }
        valueAnimator.start();
    }

    private void fadeOutView(final View view, long time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        animator.setDuration(time);
        animator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                removeView(view);
            }
        });
        animator.start();
    }

    public CommentAnimView(Context context) {
        super(context);
    }

    public CommentAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setConfig(int aSpeed, CommentAnimAdapter aAdapter) {
        speed = aSpeed;
        adapter = aAdapter;
    }

    /**
     * If any row still sits at or below the bottom edge, the last appended row is not shown yet,
     * so the position steps back one: index 5 with count 4 gives 0.
     */
    public int getNextPosition() {
        boolean canAnim = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getY() >= getMeasuredHeight()) {
                canAnim = true;
                break;
            }
        }
        int pos = (index - (canAnim ? 1 : 0)) % adapter.getCount();
        return pos;
    }

    public int getPosition() {
        if (adapter.getCount() == 0) {
            return 0;
        }
        return index % adapter.getCount();
    }

    /**
     * An animation already running still finishes, but its end listener sees running as false and
     * posts nothing.
     */
    public void stop() {
        handler.removeMessages(1);
        running = false;
    }

    public void start() {
        index = 0;
        scrollable = true;
        reset();
        // Rows are appended and measured unconstrained until their total height passes h. For a
        // 450 px box with 100 px rows, this stops after the fifth row. Before the first measure
        // pass h is 0, so any non-empty row turns scrolling on.
        int h = getMeasuredHeight();
        int h2 = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            addNextView();
            if (getChildAt(i) != null) {
                getChildAt(i).measure(0, 0);
                h2 += getChildAt(i).getMeasuredHeight();
                if (h2 > h) {
                    break;
                }
            }
        }
        scrollable = h2 > h;
        running = true;
        handler.sendEmptyMessage(1);
    }

    /**
     * Posts a tick only when not running, so resume never starts a second loop.
     */
    public void resume() {
        if (!running) {
            handler.sendEmptyMessage(1);
        }
        running = true;
    }

    public void reset() {
        stop();
        removeAllViews();
        running = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // New children (top still 0) and those at or below the bottom are stacked one under
        // another from the bottom edge, so they start hidden; children already in view keep their
        // bounds.
        int top = b - t;
        int bottom = top;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getY() >= getMeasuredHeight() || view.getTop() == 0) {
                top = bottom;
                bottom = top + view.getMeasuredHeight();
            } else {
                top = view.getTop();
                bottom = view.getBottom();
            }
            view.layout(l, top, r, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 150 dp whatever the parent asks, and children are
        // measured against it.
        int aHeightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils2.dpToPxByResources(getContext(), 150), MeasureSpec.EXACTLY);
        measureChildren(widthMeasureSpec, aHeightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, aHeightMeasureSpec);
    }

    public interface CommentAnimAdapter {
        int getItemViewType(int position);

        int getLayoutId(int type);

        void bindView(int type, View view, int position);

        int getCount();

        void onScroll(int distance, long time);

        void onFinish();
    }

    private static class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationEnd(Animator animation) {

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
    }

}
