// Stand-in for the Getui push SDK: there is no push service here, so nothing is registered or received.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/** The app's push callbacks. No push service runs here, so none of them is ever called by the stand-in. */
public abstract class GTIntentService extends Service {
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    public void onReceiveDeviceToken(Context context, String deviceToken) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
