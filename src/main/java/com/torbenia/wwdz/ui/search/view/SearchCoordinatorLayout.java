/*
 * Stacks its children vertically and moves them as one block, so the first child (the header) can
 * slide off the top and fade out. It is a nested-scrolling parent for scrolling descendants and a
 * nested-scrolling child of its own parent. Vertical deltas come from its own touch drags, from
 * flings and smooth scrolls played by an OverScroller in computeScroll, and from descendants'
 * nested scrolls. All of them pass through consumeNestedPreScroll and consumeHeaderScroll, which
 * share headerOffset, the header's current top and bottom, and the reusable consumed arrays.
 * Upward deltas collapse the header before the parent is offered the rest. Downward deltas expand
 * the header only after the parent (and, for nested scrolls, the inner content) has taken its
 * share.
 */
package com.torbenia.wwdz.ui.search.view;

import static androidx.core.view.ViewCompat.TYPE_NON_TOUCH;
import static androidx.core.view.ViewCompat.TYPE_TOUCH;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewBoundsUtils;

/**
 * 搜索结果页的wrapLayout
 * 对齐搜索框用
 */
public class SearchCoordinatorLayout extends ViewGroup implements NestedScrollingParent3, NestedScrollingChild3 {

    /** 处理嵌套滚动 */
    private final NestedScrollingParentHelper nestedScrollingParentHelper;
    /** 处理嵌套滚动 */
    private final NestedScrollingChildHelper nestedScrollingChildHelper;

    /** 用于记录当前下拉到哪个位置, 如果<0,则表示上拉了 */
    private int headerOffset = 0;
    /** 数组，用于记录滚动数据 */
    private final int[] scrollConsumed = new int[2];
    /** fling时消耗的距离 */
    private final int[] flingConsumed = new int[2];
    /** touch和nestTouch的区别 */
    private boolean isTouching = false;
    /**
     * Set once a move passes the touch slop outside the refresh view. While true,
     * onInterceptTouchEvent takes MOVE events and onTouchEvent feeds their deltas into the scroll
     * chain; UP and CANCEL clear it.
     */
    private boolean isBeingDragged = false;
    /** 用于记录触摸 */
    private final int[] touchConsumed = new int[2];
    /** 用于记录触摸时的窗口偏移量 */
    private final int[] offsetInWindow = new int[2];
    /** 上一次触摸到的y */
    private int lastTouchY;
    /** 上一次fling的y */
    private int lastFlingY;
    /** touchSlop */
    private final int touchSlop;
    /** 用于处理弹性滚动 */
    private final OverScroller scroller;
    /** 最小fling速度 */
    private final int minFlingVelocity;
    /** 计算最大fling速度 */
    private final int maxFlingVelocity;
    /** 用于计算手指抬起时的速度 */
    private VelocityTracker velocityTracker;
    /** 配置的刷新控件，刷新的控件不触发滚动 */
    @Nullable
    private View refreshView;
    /**
     * Scratch rect reused on every hit test, holding the refresh view's bounds in the same
     * coordinates as the event's getX/getY.
     */
    private final Rect touchRect = new Rect();
    /**
     * Told the header's visible fraction after every header offset.
     */
    @Nullable
    private SearchCoordinatorOffsetListener offsetListener;

    public SearchCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The styled attributes are obtained and closed without reading any value. Child-side nested
     * scrolling is enabled so deltas this view does not use can be dispatched to its parent. Slop
     * and fling limits come from ViewConfiguration, already scaled for screen density.
     */
    public SearchCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try (TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchCoordinatorLayout, defStyleAttr, 0)) {
            // do nothing
        }

        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        nestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        scroller = new OverScroller(getContext());
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * Only the touch-type nested scroll is stopped, so a non-touch scroll started on ACTION_UP (a
     * fling) keeps running after this reset.
     */
    private void resetTouchState() {
        isBeingDragged = false;
        isTouching = false;
        recycleVelocityTracker();
        stopNestedScroll(TYPE_TOUCH);
    }

    /**
     * 触点(x, y)是否在刷新控件上
     */
    private boolean isPointInRefreshView(float x, float y) {
        if (refreshView == null) {
            return false;
        }
        ViewBoundsUtils.getDescendantRect(this, refreshView, touchRect);
        return touchRect.contains((int) x, (int) y);
    }

    /**
     * A fresh tracker on each DOWN stops samples from the previous gesture from skewing the next
     * fling velocity.
     */
    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }
    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 处理header滚动
     */
    private void offsetHeader(int dy) {
        log("offset: " + dy);
        // headerOffset keeps the total shift so that onLayout can place the children at the same
        // scrolled position after a relayout. Every child moves by the same dy, so the stack stays
        // contiguous.
        headerOffset += dy;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null) {
                ViewCompat.offsetTopAndBottom(childAt, dy);
            }
        }
        View headerView = getChildAt(0);
        // Alpha is the visible fraction of the header. With a header height of 200 and a bottom of
        // 50, alpha is 0.25. It is 1 when the header is fully shown and 0 when it is fully hidden.
        // The listener receives the same ratio.
        headerView.setAlpha(headerView.getBottom() * 1.0F / getScrollRange());
        if (offsetListener != null) {
            offsetListener.onOffsetChanged(headerView.getBottom() * 1.0F / getScrollRange());
        }
    }

    /**
     * 嵌套滚动额dy预处理
     * @param dy 滚动距离
     * @param consumes 已消耗的滚动距离
     * @param type touch/nestTouch
     * @param offsetInWindow 窗口偏移量
     */
    private void consumeNestedPreScroll(int dy, @NonNull int[] consumes, int type, @Nullable int[] offsetInWindow) {
        // For upward deltas the header collapses first and only the remainder goes to the parent's
        // pre-scroll. For example, dy = 30 with a header bottom of 10 gives header 10, parent
        // offered 20, and consumes[1] becomes 10 plus whatever the parent took.
        if (dy > 0) {
            consumes[1] = consumeHeaderScroll(dy, type);
            int left = dy - consumes[1];
            if (left != 0) {
                scrollConsumed[0] = 0;
                scrollConsumed[1] = 0;
                dispatchNestedPreScroll(0, left, scrollConsumed, offsetInWindow, type);
                consumes[1] += scrollConsumed[1];
            }
        } else { // dy <= 0
            // For downward deltas the parent is asked first and writes its share straight into
            // consumes. The header is expanded afterwards by the callers (onTouchEvent,
            // computeScroll, onNestedScroll), once the inner content has had its turn.
            dispatchNestedPreScroll(0, dy, consumes, offsetInWindow, type);
            int left = dy - consumes[1];
            if (left > 0) {
                scrollConsumed[0] = 0;
                scrollConsumed[1] = 0;
                scrollConsumed[1] = consumeHeaderScroll(left, type);
                consumes[1] += scrollConsumed[1];
            }
        }
    }

    /**
     * The header's measured height, which is how far it can travel: from bottom == height (fully
     * shown) to bottom == 0 (fully hidden). It is 0 with no children.
     */
    private int getScrollRange() {
        return getChildAt(0) != null ? getChildAt(0).getMeasuredHeight() : 0;
    }

    /**
     * The scroll position, as how far the header has moved up. A header top of -80 gives 80. This
     * is the coordinate space given to the OverScroller.
     */
    private int getScrollStart() {
        return getChildAt(0) != null ? -getChildAt(0).getTop() : 0;
    }

    /**
     * 控制header滚动
     * @param dy 滚动距离
     * @param type touch/nestTouch
     * @return header消耗的滚动距离
     */
    private int consumeHeaderScroll(int dy, int type) {
        View headerView = getChildAt(0);
        if (headerView == null) {
            log("onNestedScrollInternal headerView == null");
            return 0;
        }
        // While a finger is down, non-touch deltas (a descendant's fling or this view's own
        // scroller) are dropped so they do not fight the drag.
        if (isTouching && type == TYPE_NON_TOUCH) {
            // touch时，如果是非touch事件，忽略
            log("ignore non touch event");
            return 0;
        }
        log((type == TYPE_NON_TOUCH ? "no touch" : "touch") + " dyUnconsumed: " + dy + ", bottom: " + headerView.getBottom()
                + ", top: " + headerView.getTop());
        // The header takes at most its visible part. With a bottom of 50 and dy = 80, d = 50, the
        // children move up 50, and 30 is left for the caller to pass on.
        if (dy > 0) {
            // 向上滚动
            if (headerView.getBottom() > 0) {
                int d = Math.min(headerView.getBottom(), dy);
                offsetHeader(-d);
                return d;
            }
        } else if (dy < 0) {
            // 向下滚动
            if (headerView.getTop() < 0) {
                // The header takes at most how far it sits above the top. With a top of -30 and dy
                // = -50, d = -30, the children move down 30, and -30 is returned. The result
                // always has the sign of dy.
                int d = Math.max(headerView.getTop(), dy);
                offsetHeader(-d);
                return d;
            }
        }
        return 0;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Each frame turns the scroller's movement since the last frame into a delta. If lastFlingY is
     * 100 and currY is 130, a delta of 30 goes through the header/parent pre-scroll, then to the
     * header again, and any remainder is dispatched to the parent as unconsumed.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.isFinished()) {
            return;
        }
        // Advances the animation so that getCurrY returns this frame's value.
        scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int unconsumed = y - lastFlingY;
        lastFlingY = y;
        log("unconsumed: " + unconsumed);
        flingConsumed[0] = 0;
        flingConsumed[1] = 0;
        consumeNestedPreScroll(unconsumed, flingConsumed, TYPE_NON_TOUCH, null);
        unconsumed -= flingConsumed[1];
        // A second pass through the header; for negative deltas this is the header's only chance,
        // because consumeNestedPreScroll gives them to the parent first.
        int left = unconsumed - consumeHeaderScroll(unconsumed, TYPE_NON_TOUCH);
        if (left != 0) {
            dispatchNestedScroll(0, 0, 0, left, null, TYPE_NON_TOUCH);
        }
        if (!scroller.isFinished()) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Ends the non-touch nested scroll opened by the fling in onTouchEvent or by
            // smoothScrollTo.
            stopNestedScroll(TYPE_NON_TOUCH);
        }
    }

    /**
     * The untyped nested-scrolling overloads below forward to the typed versions with TYPE_TOUCH.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(TYPE_TOUCH);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    /**
     * y is measured from the fully collapsed position: the target scroll start is range + y. With
     * a range of 200, y = 0 hides the header and y = -200 shows it fully. The animation runs over
     * 1000 ms through computeScroll, and lastFlingY starts at the current position so the first
     * frame's delta is the distance moved.
     */
    public void smoothScrollTo(int y) {
        scroller.startScroll(0, getScrollStart(), 0, getScrollRange() + y - getScrollStart(),
                1000);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, TYPE_NON_TOUCH);
        lastFlingY = getScrollStart();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Once dragging, every MOVE is stolen without checking the slop again.
        if ((action == MotionEvent.ACTION_MOVE) && isBeingDragged) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                int y = (int) ev.getY();
                // A touch starting on the refresh view is left entirely to the children.
                // isTouching is not set and no nested scroll starts.
                if (isPointInRefreshView((int) ev.getX(), y)) {
                    isBeingDragged = false;
                    return isBeingDragged;
                }
                // Returning false on DOWN still lets the children receive the gesture. The flag
                // only makes consumeHeaderScroll ignore non-touch deltas until the finger lifts.
                isTouching = true;
                lastTouchY = y;
                resetVelocityTracker();
                velocityTracker.addMovement(ev);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, TYPE_TOUCH);
                return isBeingDragged;
            case MotionEvent.ACTION_MOVE: {
                y = (int) ev.getY();
                // The slop is measured from the DOWN position. Resetting lastTouchY here makes
                // onTouchEvent count the first delta from the interception point, not from DOWN.
                if (Math.abs(y - lastTouchY) > touchSlop) {
                    if (!isPointInRefreshView(ev.getX(), ev.getY())) {
                        isBeingDragged = true;
                        lastTouchY = y;
                        ViewParent viewParent = getParent();
                        if (viewParent != null) {
                            viewParent.requestDisallowInterceptTouchEvent(true);
                        }
                        ensureVelocityTracker();
                        velocityTracker.addMovement(ev);
                    }
                }
            }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isBeingDragged = false;
                stopNestedScroll(TYPE_TOUCH);
                recycleVelocityTracker();
                // If the current scroll start lies outside 0..range, springBack starts an
                // animation back into range and returns true. Otherwise nothing is scheduled.
                if (scroller.springBack(0, getScrollStart(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                isTouching = false;
            }
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Children are stacked top to bottom starting at the top padding plus headerOffset. For
        // example, an offset of -120 places the header's top 120 px above the padding. Right and
        // bottom padding play no part here.
        int top = getPaddingTop() + headerOffset;
        log("childTop: " + top);
        int left = getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.layout(left, top, left + child.getMeasuredWidth(),
                        top + child.getMeasuredHeight());
                top += child.getMeasuredHeight(); // 直接累加
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height budget is this view's own height plus the header's height, so the content
        // below the header can fill the view once the header is collapsed. getScrollRange reads
        // the header height before the header is re-measured, so it is the value from the previous
        // pass (0 before any measure).
        int height = MeasureSpec.getSize(heightMeasureSpec) + getScrollRange();
        int childCount = getChildCount();
        int hUsed = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                LayoutParams lp = child.getLayoutParams();
                int widthMeasureSpec2 = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight(), lp.width);
                // Each child gets at most what remains after the padding and the children above
                // it. With a budget of 1200, no padding and a 200 px header, the next child may
                // use up to 1000.
                int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height - hUsed, MeasureSpec.AT_MOST);
                heightMeasureSpec2 = getChildMeasureSpec(heightMeasureSpec2,
                        0, lp.height);
                child.measure(widthMeasureSpec2, heightMeasureSpec2);
                hUsed += child.getMeasuredHeight();
            }
        }
        // This view reports exactly the size it was given. Children that extend past it are
        // brought into view only by scrolling.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only a leftover pull-down (the inner content already at its top) expands the header. If
        // dyUnconsumed is -40 and the header top is -25, the header takes -25 and -15 goes to the
        // parent as unconsumed.
        if (dyUnconsumed < 0) {
            log("onNestedScroll-1");
            int consumed = consumeHeaderScroll(dyUnconsumed, TYPE_TOUCH);
            dyConsumed += consumed;
            dyUnconsumed -= consumed;
        }
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, TYPE_TOUCH);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ensureVelocityTracker();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With no children the gesture is refused on DOWN, so no later events for it
                // arrive here.
                if (getChildCount() == 0) {
                    return false;
                }
                lastTouchY = (int) ev.getY();
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_MOVE: {
                int y = (int) ev.getY();
                // A positive dy means the finger moved up, which scrolls the content up.
                int dy = lastTouchY - y;
                if (!isBeingDragged && Math.abs(dy) > touchSlop && !isPointInRefreshView(ev.getX(), ev.getY())) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isBeingDragged = true;
                    // The slop distance is removed so the content does not jump when dragging
                    // starts. A 30 px move with an 8 px slop scrolls 22.
                    if (dy > 0) {
                        dy -= touchSlop;
                    } else {
                        dy += touchSlop;
                    }
                }
                if (isBeingDragged) {
                    touchConsumed[0] = 0;
                    touchConsumed[1] = 0;
                    consumeNestedPreScroll(dy, touchConsumed, TYPE_TOUCH, offsetInWindow);
                    dy -= touchConsumed[1];
                    // offsetInWindow holds how far the parent's scrolling moved this view on
                    // screen. Subtracting it stops the next delta from counting that movement
                    // twice.
                    lastTouchY = y - offsetInWindow[1];
                    int left = dy - consumeHeaderScroll(dy, TYPE_TOUCH);
                    if (left != 0) {
                        dispatchNestedScroll(0, 0, 0, left, null, TYPE_TOUCH);
                    }
                }
            }
                break;
            case MotionEvent.ACTION_CANCEL: {
                if (isBeingDragged && getChildCount() > 0) {
                    if (scroller.springBack(0, getScrollStart(), 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                resetTouchState();
            }
                break;
            case MotionEvent.ACTION_UP: {
                final VelocityTracker velocityTracker = this.velocityTracker;
                // The velocity is computed in px/s and capped at the maximum fling velocity. It is
                // negated for the fling because an upward finger gives a negative velocity while
                // the scroll start grows upward. The fling stays within 0..range.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocity = (int) velocityTracker.getYVelocity();
                if ((Math.abs(initialVelocity) >= minFlingVelocity)) {
                    if (getChildCount() > 0) {
                        log("fling: " + initialVelocity);
                        scroller.fling(0, getScrollStart(), 0, -initialVelocity, 0, 0,
                                0, getScrollRange(), 0, 0);
                        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, TYPE_NON_TOUCH);
                        lastFlingY = getScrollStart();
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                } else if (scroller.springBack(0, getScrollStart(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                // resetTouchState recycles the tracker, which is why the addMovement below checks
                // for null.
                resetTouchState();
            }
                break;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * 设置滚动监听
     */
    public void setOffsetListener(@Nullable SearchCoordinatorOffsetListener offsetListener) {
        this.offsetListener = offsetListener;
    }

    /**
     * Touches that start or move over this view never begin a drag.
     */
    public void setRefreshView(@Nullable View refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return startNestedScroll(axes, TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        stopNestedScroll(TYPE_TOUCH);
    }

    // 日志输出已关闭
    private void log(String msg) {
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedScrollingChildHelper.hasNestedScrollingParent(type);
    }

    /**
     * A descendant's pre-scroll takes the same path, so the header collapses before the descendant
     * scrolls up.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        consumeNestedPreScroll(dy, consumed, type, null);
    }

    /**
     * Accepting a descendant's nested scroll also opens one towards this view's own parent, so
     * leftover deltas can be forwarded up.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
        startNestedScroll(axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        nestedScrollingParentHelper.onStopNestedScroll(target, type);
        stopNestedScroll(type);
        log("onStopNestedScroll: " + (type == ViewCompat.TYPE_NON_TOUCH ? "non touch" : "touch"));
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedScrollingChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        nestedScrollingChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyUnconsumed < 0) {
            log("onNestedScroll-2");
            int consumed = consumeHeaderScroll(dyUnconsumed, type);
            dyConsumed += consumed;
            dyUnconsumed -= consumed;
        }
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type);
    }

    /**
     * consumed[1] is set to the header's share, then the parent's share is added, and the total is
     * reported back to the descendant. scrollConsumed is cleared first because the other scroll
     * paths use it as scratch too.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        if (dyUnconsumed < 0) {
            log("onNestedScroll-3");
            int c = consumeHeaderScroll(dyUnconsumed, type);
            consumed[1] =  c;
            dyConsumed += c;
            dyUnconsumed -= c;
        }
        scrollConsumed[0] = 0;
        scrollConsumed[1] = 0;
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null,
                type, scrollConsumed);
        consumed[1] += scrollConsumed[1];
    }

    /**
     * Any nested scroll that includes the vertical axis is accepted, touch or non-touch.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        if ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            return true;
        }
        return false;
    }


    /*************************搜索对齐监听*****************************/
    public interface SearchCoordinatorOffsetListener {
        /**
         * percent is the header's bottom divided by its height: 1.0 when fully shown, 0 when
         * hidden.
         */
        void onOffsetChanged(double percent);
    }
}
