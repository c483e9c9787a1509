/*
 * Runs a replaceable, clearable TaskCallback each time a java.util.Timer fires this task.
 */
package com.torbenia.wwdz.ui.live.view;

import java.util.TimerTask;

public class CallbackTimerTask extends TimerTask {
    private volatile TaskCallback callback;

    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Reads the volatile field once, so a clearCallback on another thread between the
            // check and the call cannot cause a NullPointerException.
            TaskCallback callback = this.callback;
            if (callback != null) {
                callback.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface TaskCallback {
        void run();
    }

}
