/*
 * Handles Huawei push callbacks. Pass-through message bytes are only decoded and logged. A new
 * token is stored in ThirdPushTokenMgr and then passed on through setPushTokenToTIM.
 */
package com.torbenia.wwdz.ui.im.receiver;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.torbenia.wwdz.ui.im.ThirdPushTokenMgr;

import java.nio.charset.StandardCharsets;

public class HUAWEIPushReceiver extends PushReceiver {

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            //CP可以自己解析消息内容，然后做相应的处理
            String content = null;
            // Below KITKAT the bytes are not decoded, so content stays null and the log line
            // prints "null".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                content = new String(msg, StandardCharsets.UTF_8);
            }
            Log.i("HUAWEIPushReceiver", "收到PUSH透传消息,消息内容为:" + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every message, decoded or not, returns false once logging is done.
        return false;
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Log.i("HUAWEIPushReceiver", "onToken:" + token);
        // The token is stored before setPushTokenToTIM is called on the same manager.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }
}
