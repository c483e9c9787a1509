/*
 * Shows the pre-notice tips dialog once the live room is free of other overlay dialogs. showNotice
 * builds the dialog, marks a show as pending and posts a one-second delayed attempt that shows
 * only while the live room activity is on top. When LiveAppDialogManager or LiveDialogManager
 * report a state change, another attempt is posted one second later and shows the dialog only if
 * neither manager holds dialogs. tryShowDialog consumes the pending flag, so each notice is shown
 * at most once. setHandler must be called first, or no delayed attempt is posted.
 */
package com.torbenia.wwdz.ui.live.userroomv2.manager;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.ui.live.model.LivePreNoticeItemModel;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveDialogManager;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LivePreNoticeTipsDialog;
import com.torbenia.wwdz.ui.live.interaction.InteractionCallback;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.LogConfig;

public class LivePreNoticeTipsDialogHelper implements LifecycleObserver {
    private final Context context;
    private boolean showPending = false;
    private LivePreNoticeTipsDialog dialog;
    private Handler handler;
    private boolean shown = false;
    /**
     * Static, so the 10-second throttle is shared by every helper instance in the process.
     */
    private static long lastShowTimeMillis;

    public LivePreNoticeTipsDialogHelper(Context context) {
        this.context = context;
    }

    private void dismissDialog() {
        try {
            if(dialog == null){
                return;
            }

            if (isDialogShowing()) {
                // Closes only a dialog that is actually showing; a created but unshown dialog is
                // kept.
                dialog.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True while either dialog manager holds any dialog; each delayed show attempt checks it.
     */
    private boolean hasActiveLiveOverlay() {
        boolean b = LiveAppDialogManager.getInstance().hasDialogs();
        boolean b1 = LiveDialogManager.getInstance().hasDialogs();
        return b || b1;
    }

    private boolean isDialogShowing() {
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /**
     * Each state change posts its own attempt, so several changes within a second queue several
     * attempts. tryShowDialog clears showPending, so only the first one that gets through shows
     * the dialog.
     */
    private void scheduleDelayedShow() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hasActiveLiveOverlay()) tryShowDialog();
                }
            }, 1000L);
        }
    }


    private void resetDialog() {
        shown = false;
        dialog = null;
    }

    /**
     * Shows the dialog only when a show is pending and it is not already on screen. It clears the
     * pending flag in every case except when the dialog is already showing.
     */
    private void tryShowDialog() {
        //Dialog is showing;
        if (isDialogShowing()) return;
        if (showPending) {
            if (dialog != null)
                dialog.show(context);
            shown = true;
        }
        showPending = false;
    }


    /**
     * Only LifecycleOwner contexts are observed. Without that, onDestroy never runs and the
     * managers' listeners are never cleared.
     */
    public void bindLifecycle(Context context) {
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }


    /**
     * Sets itself as the listener of both singleton managers. A dismiss signal from either one
     * closes this dialog.
     */
    public void registerListeners() {
        LiveAppDialogManager.getInstance().setListener(new InteractionCallback() {
            @Override
            public void onStateChanged(boolean hasDialog) {
                scheduleDelayedShow();
            }

            @Override
            public void onDismiss() {
                dismissDialog();
            }
        });

        LiveDialogManager.getInstance().setListener(new InteractionCallback() {
            @Override
            public void onStateChanged(boolean hasDialog) {
                scheduleDelayedShow();
            }

            @Override
            public void onDismiss() {
                dismissDialog();
            }
        });
    }

    /**
     * A delayed attempt that runs after this finds nothing pending and shows nothing.
     */
    public void cancelPendingShow() {
        this.showPending = false;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        LiveDialogManager.getInstance().clearAll();
        LiveAppDialogManager.getInstance().clearAll();
    }

    /**
     * Records the time only when it lets the call through. Example: after a show at time t, a call
     * at t+4000 ms is throttled, and a call at t+12000 ms passes and becomes the new baseline.
     */
    protected boolean isThrottled() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastShowTimeMillis < 10000) {
            return true;
        }
        lastShowTimeMillis = currentTimeMillis;
        return false;
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogConfig.logWarn("LiveFollowDialogHelper live follow helper onDestroy ~~~");
        LiveAppDialogManager.getInstance().clearListener();
        LiveDialogManager.getInstance().clearListener();
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        LogConfig.logWarn("LiveFollowDialogHelper live follow helper onPause ~~~");
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        LogConfig.logWarn("LiveFollowDialogHelper live follow helper onResume ~~~");
        // shown is cleared by the dismiss listener, so once the dialog has been dismissed this
        // call does nothing.
        if (shown && !hasActiveLiveOverlay()) {
            tryShowDialog();
        }
    }

    public void showNotice(LivePreNoticeItemModel model, int index) {
        try {
            // The throttle time is recorded here, before the model is checked.
            if(isThrottled()){
                return;
            }

            if(model == null){
                return;
            }

            showPending = true;
            final LivePreNoticeTipsDialog created = LivePreNoticeTipsDialog.newInstance(model,index);
            dialog = created;
            // On dismiss of the current dialog the reference is dropped and shown is cleared, so
            // onResume stops retrying.
            dialog.setDialogDismissListener(()->{ if (dialog == created) resetDialog(); });
            if (!hasActiveLiveOverlay()) {
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The live room activity must be on top when the delay ends; otherwise
                            // this attempt is dropped and only a later manager state change
                            // retries.
                            if (ActivityStack.getInstance().getTopActivity() instanceof NewLiveUserRoomActivity) {
                                tryShowDialog();
                            }
                        }
                    }, 1000L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
