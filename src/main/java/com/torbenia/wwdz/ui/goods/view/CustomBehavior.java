/*
 * Keeps an AppBarLayout from carrying on an earlier fling once the user touches it or a new nested
 * scroll starts. It does this through reflection, reaching the fling runnable and the OverScroller
 * held by the superclass of AppBarLayout.Behavior. A nested pre-scroll of non-touch type marks
 * isFlinging, and the next touch intercepted on the bar copies that flag into blockNestedScroll.
 * While blockNestedScroll is set, nested scroll callbacks are dropped until onStopNestedScroll
 * clears both flags. EventBus registration follows the bar's window attachment through a listener
 * added on the first layout, and messages update isLocked and isBlocked.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 防AppBarLayout快速滚动的Behavior
 */
public class CustomBehavior extends AppBarLayout.Behavior {
    //AppBarLayout快速滚动时该值为true，其他情况都为false。
    private boolean isFlinging;
    //用于拦截惯性的滚动
    private boolean blockNestedScroll;
    /**
     * isBlocked and isLocked are written only by onEventBusCome, from message data.
     */
    private boolean isBlocked;
    private boolean isLocked;
    /**
     * Mirrors whether this instance is registered with EventBus, so setRegistered never registers
     * or unregisters twice.
     */
    private boolean isRegistered;
    /**
     * onLayoutChild runs on every layout pass; this flag keeps the attach listener from being
     * added more than once.
     */
    private boolean attachListenerAdded;

    /**
     * Unregisters when the bar leaves its window and registers again when it returns.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            setRegistered(true);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            setRegistered(false);
        }
    };

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered while the bar is attached to a window, so isLocked and isBlocked can be set
        // from elsewhere through EventBus.
        EventBusUtils.register(this);
        isRegistered = true;
    }

    /**
     * Does nothing when the requested state already holds, so the first attach after construction
     * is a no-op because the constructor already registered.
     */
    private void setRegistered(boolean register) {
        if (register == isRegistered) {
            return;
        }
        if (register) {
            EventBusUtils.register(this);
        } else {
            EventBusUtils.unregister(this);
        }
        isRegistered = register;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        if (!attachListenerAdded) {
            attachListenerAdded = true;
            abl.addOnAttachStateChangeListener(attachListener);
        }
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    /**
     * 反射获取祖父类中的 mFlingRunnable（或 flingRunnable）属性
     */
    private Field getFlingRunnableField() throws NoSuchFieldException {
        // Walks two levels up from the runtime class and tries the m-prefixed name first; a
        // NoSuchFieldException switches to the plain name. If that name is also missing, the
        // exception leaves this method and stopFling catches it. Returns null when there is no
        // grandparent class.
        Class ab1 = this.getClass().getSuperclass();
        Class ab2 = null;
        try {
            if (ab1 != null) {
                ab2 = ab1.getSuperclass();
            }
            if (ab2 != null) {
                return ab2.getDeclaredField("mFlingRunnable");
            }
        } catch (NoSuchFieldException e) {
            ab2 = ab1.getSuperclass().getSuperclass();
            if (ab2 != null) {
                return ab2.getDeclaredField("flingRunnable");
            }
        }
        return null;
    }

    /**
     * 反射获取祖父类中的 mScroller（或 scroller）属性
     */
    private Field getScrollerField() throws NoSuchFieldException {
        // Same two-level lookup as getFlingRunnableField, but for the OverScroller field.
        Class ab1 = this.getClass().getSuperclass();
        Class ab2 = null;
        try {
            if (ab1 != null) {
                ab2 = ab1.getSuperclass();
            }
            if (ab2 != null) {
                return ab2.getDeclaredField("mScroller");
            }
        } catch (NoSuchFieldException e) {
            ab2 = ab1.getSuperclass().getSuperclass();
            if (ab2 != null) {
                return ab2.getDeclaredField("scroller");
            }
        }
        return null;
    }

    /**
     * 反射系统源码终止AppBarLayout快速滑动
     */
    private void stopFling(AppBarLayout appBarLayout) {
        try {
            Field FlingRunnableField = getFlingRunnableField();
            Field ScrollerField = getScrollerField();
            // Without the scroller field nothing is stopped, even if the runnable field was found.
            if (ScrollerField == null) {
                return;
            }

            if (FlingRunnableField != null) {
                FlingRunnableField.setAccessible(true);
            }
            ScrollerField.setAccessible(true);

            Runnable mFlingRunnable = null;
            if (FlingRunnableField != null) {
                mFlingRunnable = (Runnable) FlingRunnableField.get(this);
            }
            OverScroller mScroller = (OverScroller) ScrollerField.get(this);

            // Removing the posted runnable stops further fling steps, and clearing the field drops
            // the superclass's reference to it.
            if (mFlingRunnable != null) {
                appBarLayout.removeCallbacks(mFlingRunnable);
                FlingRunnableField.set(this, null);
            }

            // abortAnimation ends the scroller at its final values; it is skipped when the
            // scroller has already finished.
            if (mScroller != null && !mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Set on every intercepted event: a touch that lands while a non-touch nested scroll is
        // running drops nested scroll callbacks until the next stop.
        blockNestedScroll = isFlinging;

        // A finger down on the bar ends any fling in progress.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        // Nested scrolls of type TYPE_NON_TOUCH come from the scrolling child's fling, not from a
        // finger.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            isFlinging = true;
        }

        // While blocked, the pre-scroll is not passed on, so the bar does not move and consumed is
        // left untouched.
        if (!blockNestedScroll)
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        if (!blockNestedScroll)
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Both stop variants clear the flags, so blocking lasts at most until the current nested
        // scroll ends.
        isFlinging = false;
        blockNestedScroll = false;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        isFlinging = false;
        blockNestedScroll = false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // The fling is stopped before the superclass decides, so a new nested scroll does not run
        // alongside a fling still posted on the bar.
        stopFling(child);

        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (isBlocked) {
                }
            default:
        }
        return super.onTouchEvent(parent, child, ev);
    }

    /**
     * Unregisters when the behavior is garbage collected, whatever isRegistered holds.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage msg) {
        // Codes 50001 and 50002 carry a boolean; the casts throw if the data is null or of another
        // type.
        switch (msg.getCode()) {
            case 50001: {
                isLocked = (boolean) msg.getData();
                break;
            }
            case 50002: {
                isBlocked = (boolean) msg.getData();
                break;
            }
            case 50003: {
                int data = (int) msg.getData();
                break;
            }
            case 50004: {
                int data = (int) msg.getData();
                break;
            }
        }
    }
}
