package com.torbenia.wwdz.ui.push.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 动态注册推送通知点击广播
 */
public class NotificationReceiverRegistrar {

    private final NotificationClickReceiver receiver;
    private final Context context;

    public NotificationReceiverRegistrar(Context context) {
        this.context = context;
        receiver = new NotificationClickReceiver();
    }

    public void register() {
        if (receiver == null || context == null) {
            return;
        }
        // Only broadcasts with action push_notification reach the receiver.
        IntentFilter filter = new IntentFilter("push_notification");
        // The receiver is registered as not exported, so only this app's own broadcasts are
        // delivered: from API 33 by the flag, below it by the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Call only after register; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void unregister() {
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
