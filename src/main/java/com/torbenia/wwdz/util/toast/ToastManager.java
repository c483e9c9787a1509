/*
 * Queues text toasts and shows them one after another in a centred, non-touchable window over the
 * current resumed activity. enqueue appends a ToastMessage and scheduleShow posts a tick on the
 * handler. Each tick runs showNext, which drops the finished head message and its view, shows the
 * new head and posts the next tick after that message's remaining time. The callbacks from
 * register track the resumed activity, and when a different activity starts, dismissCurrent pauses
 * the head message and keeps its unused time. isShowing stops scheduleShow from starting a second
 * tick chain while one is running.
 */
package com.torbenia.wwdz.util.toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.modelcommon.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ToastManager {
    /**
     * Created lazily and bound to the looper of the thread that first calls getHandler, so every
     * tick runs showNext on that thread.
     */
    private Handler handler;
    /**
     * Set and cleared together with toastView; both are non-null only while a toast view is added.
     */
    private WindowManager windowManager;
    private ToastView toastView;
    /**
     * True from scheduleShow until showNext finds nothing to show or dismissCurrent removes the
     * view.
     */
    private boolean isShowing;
    /**
     * Weak so a resumed activity held here can still be collected; a cleared reference stops
     * showing.
     */
    private WeakReference<Activity> currentActivityRef;
    /**
     * Index 0 is the message on screen; it leaves the queue only once its time is used up.
     */
    private List<ToastMessage> queue = new CopyOnWriteArrayList<>();

    /**
     * 轮询展示toast
     */
    private void showNext() {
        try {

            // An attached view here means the head message's tick has fired and its time is over,
            // so the head and the view are dropped before choosing the next one. On the first tick
            // after scheduleShow no view exists and this is skipped.
            if (currentActivityRef != null && currentActivityRef.get() != null && toastView != null && toastView.isAttachedToWindow()) {
                queue.remove(0);
                windowManager.removeViewImmediate(toastView);
                toastView = null;
                windowManager = null;
            }
            // Showing stops and isShowing is cleared when there is no live activity, the
            // AppUtils.isAppForeground() check fails, or the queue is empty. A later enqueue or
            // resume starts it again.
            if (currentActivityRef == null
                    || currentActivityRef.get() == null
                    || !com.blankj.utilcode.util.AppUtils.isAppForeground()
                    || queue.isEmpty()) {
                isShowing = false;
                return;
            }
            if (toastView == null) {
                toastView = new ToastView(currentActivityRef.get());
                windowManager = getWindowManager(currentActivityRef.get());
                // If addView fails, the state is reset so a later scheduleShow can retry; the
                // rethrown exception is caught and printed by the outer catch.
                try {
                    windowManager.addView(toastView, createLayoutParams());
                } catch (RuntimeException e) {
                    toastView = null;
                    windowManager = null;
                    isShowing = false;
                    throw e;
                }
            }
            ToastMessage message = queue.get(0);
            // startTime lets dismissCurrent work out how much of the remaining time was used if
            // another activity starts.
            message.setStartTime(System.currentTimeMillis());
            // getDuration returns the constructor's second argument, which enqueue fills with res,
            // so a positive value selects the icon layout in ToastView.
            toastView.showMessage(message.getText(), message.getDuration());
            // A fresh showShort toast ticks again after 3000 ms; a resumed one ticks after what is
            // left, e.g. 1800 ms.
            getHandler().sendEmptyMessageDelayed(8372, message.getRemainingTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示队列消息
     */
    private void scheduleShow() {
        if (!isShowing) {
            isShowing = true;
            getHandler().sendEmptyMessage(8372);
        }
    }

    /**
     * 关闭展示的toast
     */
    private void dismissCurrent() {
        try {
            if (toastView != null) {
                // Cancels the pending tick so showNext does not drop the paused message.
                getHandler().removeMessages(8372);
                ToastMessage message = queue.get(0);
                // startTime is 0 for a message never shown, and such a message keeps its full
                // time. Example: 3000 ms remaining and shown 1200 ms ago leaves 1800 ms; shown
                // 3500 ms ago, it is removed.
                if (message != null && message.getStartTime() > 0) {
                    long time = System.currentTimeMillis() - message.getStartTime();
                    if (time > message.getRemainingTime()) {
                        queue.remove(0);
                    } else {
                        queue.get(0).setRemainingTime(message.getRemainingTime() - time);
                    }
                }
                windowManager.removeViewImmediate(toastView);
                toastView = null;
                windowManager = null;
                // Cleared so the onActivityResumed call that follows can start a new tick chain
                // through scheduleShow.
                isShowing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class InstanceHolder {
        public static final ToastManager instance = new ToastManager();
    }

    public static ToastManager getInstance() {
        return InstanceHolder.instance;
    }

    private ToastManager() {
    }

    /**
     * Simple class name plus hashCode, so two instances of the same activity class count as
     * different activities.
     */
    private String getActivityKey(Activity activity) {
        return activity.getClass().getSimpleName() + "@" + activity.hashCode();
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 8372) {
                        showNext();
                    }
                }
            };
        }
        return handler;
    }

    /**
     * 参数设置
     *
     * @return WindowManager.LayoutParams
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Not focusable and not touchable, so the toast never takes input and touches pass through
        // to the activity.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.WwdzNoticeStyle;
        return layoutParams;
    }

    /**
     * 获取windowManager
     *
     * @param context context
     * @return windowManager
     */
    private WindowManager getWindowManager(Context context) {
        return (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 加入队列展示
     *
     * @param text     展示文案
     * @param duration 展示时长
     * @param res      图片资源
     */
    private void enqueue(String text, long duration, int res) {
        // Arguments go in as (text, res, duration) against the constructor's (text, duration,
        // remainingTime), so the display time becomes remainingTime.
        ToastMessage message = new ToastMessage(text, res, duration);
        queue.add(message);
        scheduleShow();
    }

    /**
     * Call once with the Application; toasts queued before the first resume wait, because showNext
     * stops while there is no current activity.
     */
    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                try {
                    if (currentActivityRef != null) {
                        Activity cur = currentActivityRef.get();
                        if (cur != null) {
                            // Starting a different activity pauses the current toast; the same
                            // instance starting again leaves it running.
                            if (!getActivityKey(cur).equals(getActivityKey(activity))) {
                                dismissCurrent();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                try {
                    // Each resumed activity becomes the current one and restarts showing if
                    // nothing is running, which resumes any paused message.
                    currentActivityRef = new WeakReference<>(activity);
                    scheduleShow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 展示长toast
     */
    public void showLong(String text) {
        // 5000 ms of display time.
        enqueue(text, 5000, 0);
    }

    /**
     * 展示短toast
     */
    public void showShort(String text) {
        // 3000 ms of display time.
        enqueue(text, 3000, 0);
    }

}
