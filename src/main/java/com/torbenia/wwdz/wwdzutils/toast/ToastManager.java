/*
 * Shows toast messages one at a time in a small overlay window added through the window manager of
 * the activity held in activityRef. show adds an item to the queue and, if no chain is running,
 * sends message 8372 to a handler. Each handling of 8372 removes the toast just shown, which is
 * the queue head, then shows the new head and schedules the next 8372 after that item's duration.
 * The showing flag ensures only one such chain of messages exists at a time.
 */
package com.torbenia.wwdz.wwdzutils.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;

import com.torbenia.wwdz.wwdzutils.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ToastManager {

    private ToastView toastView;
    private WindowManager windowManager;
    private WeakReference<Activity> activityRef;
    /**
     * The head of this list is the item on screen; it stays here until the next 8372 message
     * removes it together with its view.
     */
    private List<ToastItem> queue = new CopyOnWriteArrayList<>();
    /**
     * True from the first posted message until showNext finds the queue empty, the activity gone
     * or the app in the background; enqueue only starts a new chain while this is false.
     */
    private boolean showing;
    private Handler handler;

    private ToastManager() {

    }

    public static ToastManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Handler getHandler() {
        if (handler == null) {
            // Bound to the looper of whichever thread first calls getHandler, so every later 8372
            // message runs on that same thread.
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

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The overlay takes no focus and no touches, so input keeps going to the activity beneath
        // it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.WwdzNoticeStyle;
        return lp;
    }

    private WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private void enqueue(String text, long duration, int icon) {
        ToastItem queueItem = new ToastItem(text, icon, duration);
        queue.add(queueItem);
        postShow();
    }

    private void postShow() {
        // Example: three quick show calls send one message; the second and third items wait for
        // the delayed messages and appear 3000 ms apart.
        if (!showing) {
            showing = true;
            getHandler().sendEmptyMessage(8372);
        }
    }

    // Removes the toast currently on screen, then shows the next queued one
    private void showNext() {
        try {
            if (activityRef != null && activityRef.get() != null) {
                // An attached view means the head item has finished its time, so it is dropped and
                // the view removed; a fresh view and window manager are created for the next item.
                if (toastView != null && toastView.isAttachedToWindow()) {
                    queue.remove(0);
                    windowManager.removeViewImmediate(toastView);
                    toastView = null;
                    windowManager = null;
                }
            }
            // Ends the chain; clearing showing lets the next enqueue send a new 8372 message.
            if (activityRef == null || activityRef.get() == null || !com.blankj.utilcode.util.AppUtils.isAppForeground() || queue.isEmpty()) {
                showing = false;
                return;
            }
            if (toastView == null) {
                toastView = new ToastView(activityRef.get());
                windowManager = getWindowManager(activityRef.get());
                windowManager.addView(toastView, createLayoutParams());
            }
            ToastItem toastItem = queue.get(0);
            toastItem.setShowTime(System.currentTimeMillis());
            toastView.showWithIcon(toastItem.getText(), toastItem.getIcon());
            // Re-enters showNext after this item's duration, which removes it and moves on.
            getHandler().sendEmptyMessageDelayed(8372, toastItem.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(String text) {
        // Icon 0 selects the text-only layout in ToastView.
        enqueue(text, 3000, 0);
    }

    //Inner Class
    private static final class InstanceHolder {
        /**
         * Created on the first getInstance call; class initialisation in the JVM makes this a
         * single instance across threads.
         */
        public static final ToastManager INSTANCE = new ToastManager();
    }

}
