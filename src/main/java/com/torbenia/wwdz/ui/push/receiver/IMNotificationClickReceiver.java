/*
 * Handles a click on an IM notification by reading a PushMsgBean from the push_msg_bundle extra.
 * When a task of this app exists, it routes the click at once through PushJumpHelper. Otherwise it
 * starts the splash screen and, for a logged-in user only, parks the message in
 * NotificationClickReceiver.pendingMessage, a static field shared with that receiver.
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

public class IMNotificationClickReceiver extends BroadcastReceiver {

    /**
     * App处于前台或后台
     */
    public boolean isAppRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the platform will report, and a task counts when
        // this package is at its base or at its top.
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
            Bundle bundle = intent.getBundleExtra("push_msg_bundle");
            if (bundle == null) {
                return;
            }
            boolean isAppRunning = isAppRunning(context);
            PushMsgBean pushMsgBean = (PushMsgBean) bundle.getSerializable("push_msg_key");
            if (isAppRunning) {
                // Passing true tells dispatchClick the app was already running, which for msgType
                // -100 appends launchMode=1 to the URL.
                PushJumpHelper.dispatchClick(context, pushMsgBean, true);
            } else {
                if (AccountUtil.isLogin()) {
                    NotificationClickReceiver.pendingMessage = pushMsgBean;
                }
                // 打开SplashActivity
                WWDZRouterJump.toSplash(context);
            }
        } catch (Exception e) {
            // A bad cast or a routing failure is caught and printed here, so onReceive does not
            // throw.
            e.printStackTrace();
        }
    }
}
