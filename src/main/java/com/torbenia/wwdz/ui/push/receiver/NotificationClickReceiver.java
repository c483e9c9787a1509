/*
 * Handles a click on a push notification with the same flow as the IM receiver, but it reads the
 * pushMsgBundle extra and the pushMsg key. NotificationReceiverRegistrar registers it at runtime
 * for the push_notification action. When no app task exists, it stores the message in the static
 * pendingMessage, for logged-in users only, and then starts the splash screen.
 */
package com.torbenia.wwdz.ui.push.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.push.bean.PushMsgBean;
import com.torbenia.wwdz.util.AccountUtil;

import java.util.List;

/**
 * 推送消息接收器
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Both click receivers write this field; it keeps only the latest parked message, so a newer
     * click overwrites an older one, and a logged-out click leaves it unchanged.
     */
    public static PushMsgBean pendingMessage;

    public boolean isAppRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo info : list) {
            String baseActivityPackageName = info.baseActivity.getPackageName();
            String topActivityPackageName = info.topActivity.getPackageName();
            if (baseActivityPackageName.equals(context.getPackageName()) || topActivityPackageName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Unlike the IM receiver, the task check runs before the bundle check, so it runs even
            // when the extra is missing.
            boolean isAppRunning = isAppRunning(context);

            Bundle bundle = intent.getBundleExtra("pushMsgBundle");
            if (bundle == null){
                return;
            }
            // A value that is not a PushMsgBean throws ClassCastException, which lands in the
            // catch below and only prints a stack trace.
            PushMsgBean pushMsgBean = (PushMsgBean) bundle.getSerializable("pushMsg");
            if (isAppRunning) {
                PushJumpHelper.dispatchClick(context, pushMsgBean, true);
            } else {
                if (AccountUtil.isLogin()) {
                    pendingMessage = pushMsgBean;
                }
                // 打开SplashActivity
                WWDZRouterJump.toSplash(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
