/*
 * Shows a stack of message views that fade out on their own and can be dragged or flung
 * vertically. Children are laid out from the bottom edge upwards. A single-thread scheduler calls
 * expireChildren every 1200 ms, which marks each child whose ViewTag is at least three seconds old
 * and hands it to AnimHandler. AnimHandler plays the live_message_out animation, and when that
 * ends removeHandler takes the view out of the group and out of pendingViews. The scheduler is
 * shut down on detach and restarted on reattach, and onMeasure records the content and viewport
 * heights that onTouchEvent and computeScroll use for scrolling.
 */
package com.torbenia.wwdz.ui.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MessagQuenView extends ViewGroup {
    public static ChangeQuickRedirect patchRedirect;
    private AnimHandler handler;
    private float lastTouchY;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs this
     * view; the removal it performs is the last step after the fade-out animation ends.
     */
    @SuppressLint("HandlerLeak")
    private final Handler removeHandler = new Handler() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 8436, new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            MessagQuenView.this.removeView((View) msg.obj);
            MessagQuenView.this.pendingViews.remove((View) msg.obj);
        }
    };
    /**
     * Views removed through removeHandler are dropped from this list; onLayout positions every
     * child.
     */
    private List<View> pendingViews = new ArrayList();
    /**
     * Background thread for the periodic expiry check, first started from init through
     * scheduleCleanup.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Height of this view as of its last layout, compared with contentHeight to decide whether
     * scrolling is allowed.
     */
    private int viewportHeight = 0;
    /**
     * Sum of the children's measured heights from the last onMeasure.
     */
    private int contentHeight = 0;
    private String logTag = "tag";
    private Context context;

    public MessagQuenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void scheduleCleanup() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8424, new Class[0], void.class).isSupported) {
            return;
        }
        // shutdownNow in onDetachedFromWindow leaves the executor unable to take tasks, so a fresh
        // one is made before scheduling again.
        if (this.scheduler.isShutdown()) {
            this.scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        // Fires immediately and then every 1200 ms until the executor is shut down.
        this.scheduler.scheduleAtFixedRate(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8435, new Class[0], void.class).isSupported) {
                    return;
                }
                MessagQuenView.this.expireChildren();
            }
        }, 0L, 1200L, TimeUnit.MILLISECONDS);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8426, new Class[0], void.class).isSupported) {
            return;
        }
        scheduleCleanup();
        this.scroller = new Scroller(this.context);
        this.handler = new AnimHandler(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already starts the check, so it is only rescheduled here when a previous detach
        // shut the executor down.
        if (this.scheduler.isShutdown()) {
            scheduleCleanup();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        this.scheduler.shutdownNow();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, 8427, new Class[]{Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int contentHeight = 0;
        for (int i = 0; i < childCount; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
            contentHeight += getChildAt(i).getMeasuredHeight();
        }
        this.contentHeight = contentHeight;
        // The width comes from measureHeight applied to the width spec, so it is two thirds of the
        // offered width, and the height comes from measureWidth applied to the height spec.
        setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
        // getHeight reports the size from the previous layout, so viewportHeight is 0 until this
        // view has been laid out once and trails a size change by one pass.
        this.viewportHeight = getHeight();
    }

    /**
     * Returns two thirds of the spec size for AT_MOST and EXACTLY, and 1000 (two thirds of 1500)
     * for UNSPECIFIED; for example, a size of 1080 gives 720.
     */
    private int measureHeight(int measureSpec) {
        int result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(measureSpec)}, this, patchRedirect, false, 8428, new Class[]{Integer.TYPE}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.AT_MOST) {
            result = size;
        } else if (mode == View.MeasureSpec.UNSPECIFIED) {
            result = 1500;
        } else {
            result = mode != View.MeasureSpec.EXACTLY ? 0 : size;
        }
        return (result * 2) / 3;
    }

    /**
     * Returns the spec size for AT_MOST and EXACTLY and 1500 for UNSPECIFIED, with no scaling.
     */
    private int measureWidth(int measureSpec) {
        int result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(measureSpec)}, this, patchRedirect, false, 8429, new Class[]{Integer.TYPE}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode != View.MeasureSpec.AT_MOST) {
            if (mode == View.MeasureSpec.UNSPECIFIED) {
                return 1500;
            }
            if (mode != View.MeasureSpec.EXACTLY) {
                return 0;
            }
        }
        result = size;
        return result;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, patchRedirect, false, 8430, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        int left = l + getPaddingLeft();
        int right = r - getPaddingRight();
        getPaddingTop();
        // The top padding is not used as a limit, so children that do not fit extend above it and
        // are reached with a negative scrollY.
        int bottom = b - getPaddingBottom();
        Stack<View> viewStack = new Stack<>();
        viewStack.clear();
        for (int i = 0; i < getChildCount(); i++) {
            viewStack.add(getChildAt(i));
        }
        // stack the views upwards from the bottom edge, newest at the bottom
        while (viewStack.size() >= 1) {
            View view = viewStack.pop();
            view.layout(left, bottom - view.getMeasuredHeight(), right, bottom);
            // After layout, getHeight equals the measured height just applied, so each view's top
            // becomes the bottom edge for the next one up.
            bottom -= view.getHeight();
        }
    }

    /**
     * Must be set as the tag of every child, because expireChildren casts each child's tag to this
     * type without a null check. timestamp is in milliseconds from System.currentTimeMillis.
     */
    class ViewTag {
        public long timestamp;
        /**
         * Set once a child is queued for fading, so later runs of the check, which keep firing
         * during the animation, do not queue it again.
         */
        public boolean dismissed;
    }

    public void expireChildren() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8431, new Class[0], void.class).isSupported) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                ViewTag vt = (ViewTag) childView.getTag();
                if (!vt.dismissed) {
                    long now = System.currentTimeMillis();
                    long diff = now - vt.timestamp;
                    // Whole seconds, truncated, so the test below needs at least 3000 ms: an age
                    // of 2999 ms gives 2 and waits, while 3000 ms gives 3 and expires.
                    long seconds = diff / 1000;
                    if (((int) seconds) > 2) {
                        vt.dismissed = true;
                        childView.setTag(vt);
                        // The fade-out is started through the handler, so the animation runs on
                        // its looper rather than on the scheduler thread.
                        Message message = this.handler.obtainMessage();
                        message.obj = childView;
                        this.handler.sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the view reachable;
     * msg.obj carries the child to fade out.
     */
    static class AnimHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        WeakReference<MessagQuenView> viewRef;

        public AnimHandler(MessagQuenView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 8437, new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            super.handleMessage(msg);
            final MessagQuenView messageView = this.viewRef.get();
            final View child = (View) msg.obj;
            child.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(messageView.getContext(), R.anim.live_message_out);
            anim.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 8438, new Class[]{Animation.class}, void.class).isSupported) {
                        return;
                    }
                    // Removal is posted to removeHandler as a separate message rather than being
                    // done inside this animation callback.
                    Message msg = messageView.removeHandler.obtainMessage();
                    msg.obj = child;
                    messageView.removeHandler.sendMessage(msg);
                }
            });
            child.startAnimation(anim);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 8433, new Class[]{MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        float deltaY = 0.0f;
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        // Other actions only feed the velocity tracker.
        // Returning true keeps the rest of the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = event.getY();
                // The tracker is reset at the start of each gesture, so the release velocity comes
                // only from this gesture's movements.
                this.velocityTracker.clear();
                this.velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_UP:
                if (this.contentHeight > this.viewportHeight) {
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float velocityY = this.velocityTracker.getYVelocity();
                    // Velocity is in pixels per second and is negated because a downward finger
                    // movement must decrease scrollY. The fling bounds run from viewportHeight -
                    // contentHeight up to 0: with 900 px of content in a 600 px viewport, scrollY
                    // can range from -300 to 0, revealing the older views above.
                    int i = -((int) velocityY);
                    this.scroller.fling(0, getScrollY(), 0, i, 0, 0, this.viewportHeight - this.contentHeight, 0);
                    postInvalidate();
                } else {
                    // When everything fits, any leftover offset is animated back to 0.
                    this.scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Moving the finger up gives a positive delta and scrolls the content up; unlike
                // the fling, this drag is not clamped to the scroll bounds.
                deltaY = this.lastTouchY - y;
                this.lastTouchY = event.getY();
                this.velocityTracker.addMovement(event);
                if (this.contentHeight > this.viewportHeight) {
                    scrollBy(0, (int) deltaY);
                }
                Log.e(this.logTag, "scrollY =" + getScrollY());
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8434, new Class[0], void.class).isSupported) {
            return;
        }
        // Called while drawing; each frame copies the scroller's position and requests another
        // frame until the scroller reports it has finished.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(0, this.scroller.getCurrY());
            postInvalidate();
        }
    }
}
