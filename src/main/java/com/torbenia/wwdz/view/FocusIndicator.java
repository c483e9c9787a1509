/*
 * A focus marker that cycles idle, focusing, done and back to idle. showFocusing grows it to 1.5x
 * over 1000 ms. showFocused or showFailed sets a matching background and shrinks it back over 200
 * ms, after which scheduleTask posts resetTask to clear the background 200 ms later. Calls out of
 * order are ignored, and reset() returns to idle at once.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

/**
 * 自定义聚焦动画
 */

public class FocusIndicator extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Runnable resetTask = new ResetRunnable();
    private Runnable scheduleTask = new ScheduleResetRunnable();

    // 0: 空闲, 1: 聚焦中, 2: 聚焦结束
    private int state;

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFocusing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15640, new Class[0], void.class).isSupported) {
            return;
        }
        // Only an idle indicator starts focusing, so calls while focusing or before the delayed
        // reset has run do nothing.
        if (state == 0) {
            this.setBackgroundResource(R.drawable.ic_focus_focusing);
            this.animate().withLayer().setDuration(1000).scaleX(1.5f).scaleY(1.5f);
            state = 1;
        }
    }

    public void showFocused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15641, new Class[0], void.class).isSupported) {
            return;
        }
        // Acts only while focusing. The result stays visible about 400 ms: 200 ms of animation,
        // then the 200 ms delay before resetTask.
        if (state == 1) {
            this.setBackgroundResource(R.drawable.ic_focus_focused);
            this.animate().withLayer().setDuration(200).scaleX(1.0f).scaleY(1.0f)
                    .withEndAction(scheduleTask);
            state = 2;
        }
    }

    public void showFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15642, new Class[0], void.class).isSupported) {
            return;
        }
        if (state == 1) {
            this.setBackgroundResource(R.drawable.ic_focus_failed);
            this.animate().withLayer().setDuration(200).scaleX(1.0f).scaleY(1.0f)
                    .withEndAction(scheduleTask);
            state = 2;
        }
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15643, new Class[0], void.class).isSupported) {
            return;
        }
        // Cancelling stops the pending end action, and removeCallbacks drops a queued resetTask,
        // so no late reset fires. The reset then runs at once, and the scale, possibly left
        // mid-animation, is set back to 1.
        animate().cancel();
        removeCallbacks(resetTask);
        resetTask.run();
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    private class ResetRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15644, new Class[0], void.class).isSupported) {
                return;
            }
            FocusIndicator.this.setBackgroundDrawable(null);
            state = 0;
        }
    }

    private class ScheduleResetRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15645, new Class[0], void.class).isSupported) {
                return;
            }
            FocusIndicator.this.postDelayed(resetTask, 200);
        }
    }

}
