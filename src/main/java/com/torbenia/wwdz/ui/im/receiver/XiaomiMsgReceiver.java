/*
 * Receives Xiaomi push callbacks. The clicked and arrived notification callbacks only log.
 * onReceiveRegisterResult keeps the registration id from a successful "register" command in regId.
 * It then hands regId to ThirdPushTokenMgr and calls setPushTokenToTIM.
 */
package com.torbenia.wwdz.ui.im.receiver;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.torbenia.wwdz.ui.im.ThirdPushTokenMgr;

import java.util.List;

public class XiaomiMsgReceiver extends PushMessageReceiver {

    /**
     * This field stays null until a "register" result arrives with code 0. It keeps its last value
     * across later callbacks on the same receiver instance.
     */
    private String regId;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d("XiaomiMsgReceiver", "onNotificationMessageClicked is called. ");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d("XiaomiMsgReceiver", "onNotificationMessageArrived is called. ");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d("XiaomiMsgReceiver", "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument, or null when the argument list is null or empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Only result code 0 replaces regId. After a failed register, regId keeps its earlier
            // value, which may still be null.
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        }
        Log.d("XiaomiMsgReceiver", "cmd: " + command + " | arg: " + cmdArg1 + " | result: " + message.getResultCode() + " | reason: " + message.getReason());
        Log.d("XiaomiMsgReceiver", "regId: " + regId);
        // The token is handed to ThirdPushTokenMgr and registered after every result, whatever the
        // command or result code.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Only delegates to the superclass; command results are not inspected here.
        super.onCommandResult(context, message);
    }
}
