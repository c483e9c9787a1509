/*
 * AppBarLayout behavior whose touch dragging and nested scrolling can be switched by event bus
 * messages, and which halts a running fling when a new touch or nested scroll starts. Messages
 * 50001 and 50002 set the locked and allowTouchScroll flags that onTouchEvent reads. A non-touch
 * (fling) nested pre-scroll sets userDragged; the next intercepted touch copies it into
 * scrollBlocked, which skips the default nested scroll handling until a nested scroll stops and
 * clears both. Bus registration follows the bar's attachment to the window through a listener
 * added in onLayoutChild.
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

public class VIPCustomBehavior extends AppBarLayout.Behavior {

    /**
     * Set by message 50001; while true, onTouchEvent passes every event to the default handling.
     */
    private boolean locked;
    /**
     * Set by message 50002; when true and not locked, onTouchEvent consumes down, move and up
     * without passing them on.
     */
    private boolean allowTouchScroll;
    /**
     * Set when a non-touch nested pre-scroll arrives, cleared when a nested scroll stops.
     */
    private boolean userDragged;
    /**
     * Copy of userDragged taken on each intercepted touch event; while true, nested pre-scroll and
     * scroll calls skip the default handling.
     */
    private boolean scrollBlocked;
    /**
     * Tracks bus registration so register and unregister each run only on a change of state.
     */
    private boolean registered;
    /**
     * The bar that currently carries attachListener; replaced in onLayoutChild when a different
     * bar is laid out.
     */
    private AppBarLayout observedBar;
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // Registers again when the bar returns to the window; the flag keeps a repeated attach
            // from registering twice.
            if(!registered){
                EventBusUtils.register(VIPCustomBehavior.this);
                registered = true;
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if(registered){
                EventBusUtils.unregister(VIPCustomBehavior.this);
                registered = false;
            }
        }
    };

    //注册事件总线
    public VIPCustomBehavior(Context context, AttributeSet attrs){
        super(context,attrs);
        // The behavior is registered when it is built, unregistered when its bar leaves the
        // window and registered again when the bar returns.
        EventBusUtils.register(this);
        registered = true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        // Moves the attach listener to the new bar, so only the current bar's window state drives
        // registration.
        if(observedBar != abl){
            if(observedBar != null){
                observedBar.removeOnAttachStateChangeListener(attachListener);
            }
            abl.addOnAttachStateChangeListener(attachListener);
            observedBar = abl;
        }
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    private Field getFlingRunnableField() throws NoSuchFieldException{
        // Looks two classes above this one for a field named mFlingRunnable; returns null if that
        // class is absent.
        Class<?> headerBehaviorType = this.getClass().getSuperclass();

        if(null!=headerBehaviorType){
            headerBehaviorType = headerBehaviorType.getSuperclass();
        }
        try{
            if(headerBehaviorType!=null){
                return headerBehaviorType.getDeclaredField("mFlingRunnable");
            }
        }catch (NoSuchFieldException e){
            // If that class lacks the field, the class three levels up is asked for flingRunnable;
            // a NoSuchFieldException from this second lookup propagates to stopFling, which prints
            // it.
            headerBehaviorType = this.getClass().getSuperclass().getSuperclass().getSuperclass();
            if(headerBehaviorType!=null){
                return headerBehaviorType.getDeclaredField("flingRunnable");
            }
        }

        return null;
    }

    /**
     * Same two-step search as getFlingRunnableField, for the OverScroller stored as mScroller or
     * scroller.
     */
    private Field getScrollerField() throws NoSuchFieldException {
        Class<?> headerBehaviorType = this.getClass().getSuperclass();
        if(null!=headerBehaviorType){
            headerBehaviorType = headerBehaviorType.getSuperclass();
        }
        try{
            if(headerBehaviorType!=null){
                return headerBehaviorType.getDeclaredField("mScroller");
            }
        }catch (NoSuchFieldException e){

            headerBehaviorType = this.getClass().getSuperclass().getSuperclass().getSuperclass();
            if(headerBehaviorType!=null){
                return headerBehaviorType.getDeclaredField("scroller");
            }
        }

        return null;
    }

    /**
     * Halts a fling on the bar by reflection: removes the pending fling runnable from the bar's
     * queue and nulls its field, then aborts the scroller if it is still running. Returns early
     * when no scroller field is found; lookup or access failures are printed and swallowed,
     * leaving any fling running.
     */
    private void stopFling(AppBarLayout appBarLayout){
        try{
            Field flingRunnableField = getFlingRunnableField();
            Field scrollerField = getScrollerField();
            if (scrollerField == null) {
                return;
            }
            if(flingRunnableField!=null){
                // Access checks are turned off so the fields can be read and written even when not
                // public.
                flingRunnableField.setAccessible(true);
            }
            scrollerField.setAccessible(true);

            Runnable flingRunnable = null;
            if(flingRunnableField!=null){
                flingRunnable = (Runnable) flingRunnableField.get(this);
            }

            OverScroller overScroller = (OverScroller) scrollerField.get(this);

            if(flingRunnable!=null){
                appBarLayout.removeCallbacks(flingRunnable);
                flingRunnableField.set(this,null);
            }
            // A finished scroller is left alone; a running one is aborted even after its runnable
            // was removed.
            if(overScroller!=null && !overScroller.isFinished()){
                overScroller.abortAnimation();
            }
        }catch (NoSuchFieldException e){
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
    public boolean onInterceptTouchEvent( CoordinatorLayout parent,AppBarLayout child, MotionEvent ev) {
        // The latch is taken before anything else: a fling-type pre-scroll seen since the last
        // stop blocks nested scrolling for the gesture that follows.
        scrollBlocked  = userDragged;
        int actionMasked = ev.getActionMasked();
        if(actionMasked == MotionEvent.ACTION_DOWN){
            // A new finger down halts any fling the bar is still running.
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        // Only non-touch pre-scrolls set the flag, and setting it does not block this call;
        // blocking starts at the next intercepted touch event.
        if(type == ViewCompat.TYPE_NON_TOUCH){
            userDragged = true;
        }

        if(!scrollBlocked){
            super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if(!scrollBlocked){
            super.onNestedScroll(coordinatorLayout, appBarLayout, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        // Stops the bar's own fling so it and the new nested scroll do not move the bar at the
        // same time.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, target, type);
        // Clearing both flags ends any block once the nested scroll stops.
        userDragged = false;
        scrollBlocked = false;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // The three-argument overload resets the same flags, so the block ends whichever variant
        // the coordinator calls.
        userDragged = false;
        scrollBlocked = false;
    }



    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        // Down, up and move are consumed without dragging the bar when allowTouchScroll is true
        // and locked is false; other actions, or other flag values, fall through to the default
        // handling.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                if(allowTouchScroll && !locked){
                    return true;
                }
        }
        return super.onTouchEvent(parent, child, ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage msg) {
        // Data is cast without checks, so a message with 50001 or 50002 must carry a non-null
        // Boolean, and 50003 or 50004 a non-null Integer.
        switch (msg.getCode()) {
            case 50001:
                locked = (Boolean) msg.getData();
                break;

            case 50002:
                allowTouchScroll = (Boolean) msg.getData();
                break;

            case 50003:
                int currentPrice = (Integer) msg.getData();
                break;

            case 50004:
                int currentRound = (Integer) msg.getData();
                break;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Unregisters from the bus if the behavior is finalized while still flagged as registered.
        if(registered){
            EventBusUtils.unregister(this);
        }
    }
}
