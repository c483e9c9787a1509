/*
 * Shows reward popups as views added directly to the WindowManager of one Context, and removes
 * them by timer, tap, back key or the end of the lifecycle. show first hides any current popup,
 * then builds a new IngotsFloatWindow, adds it at wrap size, plays a short entry animation and
 * restarts a keyed countdown that calls hide(true) after displayDuration seconds. hide either
 * releases every window at once or, with the fly animator, re-adds the current window full screen
 * and runs its staged exit, whose end reaches the dismiss listener. Every created window is kept
 * in a list so that release can remove all of them and clear IngotTaskUploadUtil.floatUtil.
 */
package com.torbenia.wwdz.view.ingots;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.timer.CountdownTask;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;

import java.util.ArrayList;
import java.util.Iterator;

public class IngotsFloatUtil implements LifecycleEventObserver, IngotsFloatWindow.WindowListener {

    private Lifecycle lifecycle;
    private Context context;

    private IngotsFloatWindow currentWindow;
    /**
     * Every window created since the last release, attached or not. release detaches the attached
     * ones.
     */
    private ArrayList<IngotsFloatWindow> windows;
    /**
     * Created once by show and then reused, so the full-screen settings written by hide stay on it
     * for later windows.
     */
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    FloatDismissListener listener;
    private boolean showFlyAnimator;
    /**
     * Seconds before the auto hide. It is 5 until a show copies the bean's value.
     */
    private long displayDuration = 5;

    public IngotsFloatUtil(Context context, Lifecycle lifecycle) {
        this.showFlyAnimator = false;
        this.context = context;
        this.lifecycle = lifecycle;
    }

    public static IngotsFloatUtil create(Context context, Lifecycle lifecycle) {
        return new IngotsFloatUtil(context, lifecycle);
    }

    private void onRootClick(View view) {
        hide(true);
    }

    @Override
    public void release() {
        // Does nothing until show has fetched the window manager. After that it detaches each
        // attached window, drops the list, and clears the static IngotTaskUploadUtil reference so
        // the next reward makes a new instance.
        if (windowManager != null) {
            if (null != windows) {
                if (windows.size() > 0) {
                    Iterator<IngotsFloatWindow> iterator = windows.iterator();

                    while (iterator.hasNext()) {
                        IngotsFloatWindow iWindow = iterator.next();
                        if (iWindow.isAttachedToWindow()) {
                            windowManager.removeViewImmediate(iWindow);
                        }
                    }
                }

                windows.clear();
                windows = null;
            }

            currentWindow = null;
            windowManager = null;
            IngotTaskUploadUtil.floatUtil = null;

        }
    }

    @Override
    public void hide(boolean release) {
        try {
            // Without the fly animator, hide always releases whatever the argument, and the
            // dismiss listener is not called.
            if (!showFlyAnimator) {
                release();
                return;
            }
            if (currentWindow != null) {
                currentWindow.getIngotsRootView().setVisibility(View.GONE);
                // The window is removed and added again so the new full-screen size takes effect.
                // 16 is the value of FLAG_NOT_TOUCHABLE, so touches pass through to the screen
                // below during the exit stages.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.flags = 16;
                layoutParams.gravity = Gravity.CENTER;
                windowManager.removeViewImmediate(currentWindow);
                windowManager.addView(currentWindow, layoutParams);
                // The argument tells the window whether to call release once its third stage
                // completes.
                currentWindow.startStages(release);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationEnd() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void playEntryAnimation() {
        if (currentWindow != null) {
            // The window starts 10 dp lower and transparent, then slides up while fading in, both
            // over 200 ms.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(currentWindow, "translationY", ViewUtil.dpToPx(10.0F), 0f).setDuration(200),
                    ObjectAnimator.ofFloat(currentWindow, "alpha", 0f, 1f).setDuration(200)
            );
            set.start();
        }
    }

    public void createWindow(Context context, IngotsFloatWindowBean config) {
        // The window reports the back key and the end of its stages to this object, and a tap on
        // its card hides it with release.
        currentWindow = new IngotsFloatWindow(context);
        currentWindow.setListener(this);
        currentWindow.bindData(config.getAmount(), config.getTaskDesc(), config.getSpecialTip());
        currentWindow.setIngotsGuideLineRatio(config.getLocationRadio());
        currentWindow.setId(R.id.rl_share);
        currentWindow.getIngotsRootView().setVisibility(View.VISIBLE);
        currentWindow.getIngotsRootView().setOnClickListener(this::onRootClick);
        if (null == windows) {
            windows = new ArrayList<>();
        }

        windows.add(currentWindow);
    }

    public boolean isSameContext(Context dstContext) {
        if (context == null) {
            return false;
        }
        return context.equals(dstContext);
    }

    /**
     * Cancels the auto-hide countdown, stops observing the lifecycle and drops the context. After
     * this, isSameContext returns false and later show calls return at once.
     */
    public void destroy() {
        try {
            WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "IngotsFloatPlugin");
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
                lifecycle = null;
            }
            if (context != null) {
                context = null;
            }
            release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void show(IngotsFloatWindowBean config) {
        if (context == null) return;
        if (config == null) return;
        boolean needAnimator = config.isShowFlyAnimator();
        this.showFlyAnimator = needAnimator;

        // Clears the previous popup before a new one. With the fly animator, the old window starts
        // its exit without being released. Without it, release removes all earlier windows once a
        // window manager is held.
        hide(false);

        createWindow(context, config);
        if (currentWindow == null) return;
        //设置显示时间
        displayDuration = config.getDisplayDuration();
        // Registered on each show so that ON_DESTROY of this lifecycle destroys the popups.
        lifecycle.addObserver(this);
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        if (layoutParams == null) {

            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        }

        if (windowManager != null) {
            windowManager.addView(currentWindow, layoutParams);
            playEntryAnimation();
            scheduleAutoHide();
            currentWindow.startNumberAnimation();
        }

    }

    public void setListener2(FloatDismissListener dismissListener) {
        listener = dismissListener;

    }

    public void scheduleAutoHide() {
        // Removes the pending countdown for the same owner and key before starting a new one, so
        // each show restarts the full delay. For example, a displayDuration of 3 hides the popup
        // 3000 ms after the latest show.
        WwdzCountdownTimer.getInstance().removeSecondCountdown(this, "IngotsFloatPlugin");
        WwdzCountdownTimer.getInstance().startKeyedCountdown(
                IngotsFloatUtil.this,
                "IngotsFloatPlugin",
                new CountdownTask(displayDuration * 1000) {
                    @Override
                    public void onTicks(long untilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        hide(true);
                    }
                });
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is handled; other events leave the popup in place.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    }

    //浮窗隐藏监听
    interface FloatDismissListener {
        /**
         * Called from onAnimationEnd, so only after the third stage of the fly exit. A popup
         * released without the fly animator never calls it.
         */
        void onDismiss();
    }

}
