/*
 * Decides when to show the follow prompt in the live room. A follow message for the current room
 * that gets past a ten-second throttle builds a LiveFollowBottomDialog and marks it pending. The
 * prompt is shown one second later if no other dialog is open. The helper listens on both dialog
 * managers: another dialog opening closes the prompt, and one closing schedules a new show
 * attempt. setHandler must be called before any show can be scheduled, and the lifecycle hooks
 * clear the manager listeners on destroy and retry a show on resume.
 */
package com.torbenia.wwdz.ui.live.userroom.manager;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.ui.live.interaction.InteractionCallback;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveFollowBottomDialog;
import com.torbenia.wwdz.ui.live.userroom.model.LiveFollowMsgModel;
import com.torbenia.wwdz.util.ActivityStack;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;

public class LiveFollowDialogHelper implements LifecycleObserver {

    private Handler handler;
    /**
     * True only between a matching follow message and the next show attempt, the next message, or
     * clearPending.
     */
    private boolean pendingShow = false;
    /**
     * Set when a pending show is attempted and cleared by the dialog's dismiss callback; onResume
     * reads it.
     */
    private boolean dialogShown = false;
    private LiveFollowBottomDialog followDialog;
    private final Context context;
    private OnFollowClickListener followClickListener;

    public LiveFollowDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Registers on the context passed here, not on the stored one; if that context is not a
     * LifecycleOwner, the lifecycle hooks below never run.
     */
    public void registerLifecycle(Context context) {
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    // 注册监听（直播间弹窗）
    public void registerDialogCallbacks() {
        // setListener replaces whatever listener the singleton held, so the helper that registered
        // most recently receives all callbacks.
        LiveAppDialogManager.getInstance().setListener(new InteractionCallback() {
            @Override
            public void onDismiss() {
                dismissDialog();
            }

            @Override
            public void onStateChanged(boolean isOpen) {
                // isOpen is ignored because the delayed task checks both managers itself.
                scheduleShow();
            }
        });
        LiveDialogManager.getInstance().setListener(new InteractionCallback() {
            @Override
            public void onDismiss() {
                dismissDialog();
            }

            @Override
            public void onStateChanged(boolean isOpen) {
                scheduleShow();
            }
        });
    }
    /** 清理待显示状态（不清除频控） */
    public void clearPending() {
        pendingShow = false;
    }

    /** 完全释放资源 */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        LiveDialogManager.getInstance().clearAll();
        LiveAppDialogManager.getInstance().clearAll();
    }
    // ================= 核心处理 =================

    private boolean hasOtherDialogs() {
        boolean hasAppDialogs = LiveAppDialogManager.getInstance().hasDialogs();
        boolean hasDialogs = LiveDialogManager.getInstance().hasDialogs();
        return hasAppDialogs || hasDialogs;
    }

    private boolean isDialogShowing() {
        return followDialog != null
                && followDialog.getDialog() != null
                && followDialog.getDialog().isShowing();
    }

    /**
     * Each call posts its own task, so several can be queued. The first task that finds no other
     * dialog and a pending prompt shows it and clears pendingShow, and the later tasks then show
     * nothing.
     */
    private void scheduleShow() {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hasOtherDialogs()) {
                        showPendingDialog();
                    }
                }
            }, 1000);
        }
    }

    private void showPendingDialog() {
        // 防止重复显示
        if (isDialogShowing()) {
            return;
        }

        if (pendingShow) {
            if(followDialog != null) {
                followDialog.show(context);
            }
            // Set even when followDialog is null.
            dialogShown = true;
        }

        // 无论是否展示，都清除 pending 状态
        pendingShow = false;
    }

    private void onFollowDialogDismissed() {
        dialogShown = false;
    }

    private void onFollowClicked() {
        if (followClickListener != null) {
            followClickListener.onFollowClick();
        }
    }

    public void dismissDialog(){
        try {
            if(followDialog == null){
                return;
            }

            if(isDialogShowing()) {
                followDialog.close();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 频率限制，10秒内只能显示一次
     */
    private static long lastShowTime = 0;
    /**
     * lastShowTime is static, so all helpers share one window. It is stamped when a message
     * passes, not when a dialog shows, and a message for another room stamps it too. Example:
     * messages at 0 s, 4 s and 10 s give false, true, false, since 10000 - 0 is not below 10000.
     */
    protected boolean isThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastShowTime < 10 * 1000) {
            return true;
        }
        lastShowTime = now;
        return false;
    }

    // ================= 生命周期 =================
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    public void onDestroy(){
        LogConfig.logWarn("LiveFollowDialogHelper live follow helper onDestroy ~~~");
        // clearListener nulls the listener on each singleton, whichever helper set it.
        LiveAppDialogManager.getInstance().clearListener();
        LiveDialogManager.getInstance().clearListener();
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    public void onPause(){
        LogConfig.logWarn("LiveFollowDialogHelper live follow helper onPause ~~~");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    public void onResume(){
        LogConfig.logWarn("LiveFollowDialogHelper live follow helper onResume ~~~");
        // Retries only when a prompt was shown before and no other dialog is open;
        // showPendingDialog still requires pendingShow, so nothing appears unless a newer message
        // set it.
        if (dialogShown && !hasOtherDialogs()) {
            showPendingDialog();
        }
    }

    // ================= 消息入口 =================

    public void handleFollowMessage(String messageData, String roomId) {
        try {
            // 10秒内只能显示一次
            if(isThrottled()){
                return;
            }
            // Cleared before the room check and set only on a match. On a mismatch, any earlier
            // followDialog stays but nothing is pending.
            pendingShow = false;
            LiveFollowMsgModel followMsg = GsonUtil.fromJson2(messageData, LiveFollowMsgModel.class);
            // A null roomId throws here and is caught below, which leaves nothing pending.
            if (followMsg != null && roomId.equals(""+followMsg.getRoomId())) {
                pendingShow = true;
                // Each match builds a new dialog and overwrites followDialog without closing an
                // earlier one.
                followDialog = LiveFollowBottomDialog.newInstance()
                        .setRoomName(followMsg.getRoomName())
                        .setShowTime(followMsg.getViewTime())
                        .setShopImg(followMsg.getShopImg())
                        .setOnDismissListener(() -> onFollowDialogDismissed())
                        .setOnClickFollowListener(() -> onFollowClicked());
                followDialog.setDialogDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        followDialog = null;
                    }
                });
            }
            // 触发展示逻辑（带判断）
            if (!hasOtherDialogs()) {
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 只有当前页面是直播间才展示
                            if(ActivityStack.getInstance().getTopActivity() instanceof NewLiveUserRoomActivity) {
                                showPendingDialog();
                            }
                        }
                    }, 1000);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setFollowClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    /**
     * Called through onFollowClicked when the dialog's follow action fires; nothing happens if no
     * listener is set.
     */
    public interface OnFollowClickListener {
        void onFollowClick();
    }
}
