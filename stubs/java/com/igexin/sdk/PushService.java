// Stand-in for the Getui push SDK: there is no push service here, so nothing is registered or received.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service: does nothing and cannot be bound. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
