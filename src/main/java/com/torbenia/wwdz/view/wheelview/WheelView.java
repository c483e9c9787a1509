package com.torbenia.wwdz.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.torbenia.wwdz.view.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. It shows visibleItems rows of the adapter with the current item in the
 * middle; dragging moves the rows, a fling keeps them going, and on release the wheel settles on
 * the nearest row. A tap above or below the middle scrolls to the tapped row. Changing listeners
 * hear every change of the middle row, scrolling listeners the start and end of a user scroll.
 * With setShowCenterRectLine(true) two lines frame the middle row.
 */
public class WheelView extends ViewGroup {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 250;

    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    /** Scroll position in pixels: row i is in the middle when scrollPos == i * itemHeight. */
    private int scrollPos;
    private int itemHeight;
    private boolean showCenterRectLine;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean scrollingPerformed;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        setWillNotDraw(false);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setShowCenterRectLine(boolean show) {
        showCenterRectLine = show;
        invalidate();
    }

    /**
     * Shows the adapter's rows. The current item stays where it was, limited to the new count.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        scroller.forceFinished(true);
        viewAdapter = adapter;
        removeAllViews();
        if (adapter != null) {
            adapter.clearItemViews();
            for (int i = 0, count = adapter.getItemsCount(); i < count; i++) {
                View row = adapter.getItem(i, null, this);
                if (row != null) {
                    addView(row);
                }
            }
        }
        currentItem = Math.max(0, Math.min(currentItem, getItemCount() - 1));
        scrollPos = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves the wheel to index (limited to the adapter's rows), at once or with a short scroll.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (animated && itemHeight > 0) {
            scroller.forceFinished(true);
            scroller.startScroll(0, scrollPos, 0, index * itemHeight - scrollPos, SETTLE_DURATION);
            invalidate();
            return;
        }
        scroller.forceFinished(true);
        scrollPos = index * itemHeight;
        updateCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemCount() {
        return getChildCount();
    }

    private void updateCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void setScrollPos(int pos) {
        int max = Math.max(0, (getItemCount() - 1) * itemHeight);
        scrollPos = Math.max(0, Math.min(pos, max));
        if (itemHeight > 0) {
            updateCurrentItem(Math.round(scrollPos / (float) itemHeight));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            widest = Math.max(widest, child.getMeasuredWidth());
        }
        if (rowHeight != itemHeight) {
            itemHeight = rowHeight;
            scrollPos = currentItem * itemHeight;
        }
        int wantedHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        int wantedWidth = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are laid out in one column; dispatchDraw shifts the column by the scroll position.
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(left, i * itemHeight, right, (i + 1) * itemHeight);
        }
    }

    private int centerTop() {
        int inner = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (inner - itemHeight) / 2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (itemHeight <= 0) {
            return;
        }
        int save = canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.translate(0, centerTop() - scrollPos);
        int half = visibleItems / 2 + 1;
        int first = Math.max(0, currentItem - half);
        int last = Math.min(getChildCount() - 1, currentItem + half);
        long time = getDrawingTime();
        for (int i = first; i <= last; i++) {
            drawChild(canvas, getChildAt(i), time);
        }
        canvas.restoreToCount(save);
        if (showCenterRectLine) {
            int top = centerTop();
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && getItemCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0 || itemHeight <= 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    notifyScrollingStarted();
                }
                if (dragging) {
                    setScrollPos(scrollPos + (int) (lastY - y));
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0,
                                Math.max(0, (getItemCount() - 1) * itemHeight));
                        invalidate();
                    } else {
                        settle();
                    }
                } else {
                    // A tap: the row under the finger comes to the middle.
                    int offset = (int) Math.floor((event.getY() - centerTop()) / (float) itemHeight);
                    if (offset != 0) {
                        notifyScrollingStarted();
                        setCurrentItem(currentItem + offset, true);
                    } else {
                        settle();
                    }
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void notifyScrollingStarted() {
        scrollingPerformed = true;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void settle() {
        int target = Math.round(scrollPos / (float) itemHeight) * itemHeight;
        if (target != scrollPos) {
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, SETTLE_DURATION);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    private void finishScrolling() {
        dragging = false;
        if (!scrollingPerformed) {
            return;
        }
        scrollingPerformed = false;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setScrollPos(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                invalidate();
            }
        }
    }
}
