/*
 * Runs as an unbound service that shows a floating live-room window on request. onCreate registers
 * the service as the FloatWindowManager callback and registers a HomeWatcherReceiver for
 * close-system-dialogs broadcasts. A start command carrying extras stores a DoPushModel, and the
 * handler then passes it to FloatWindowHelper.showFloatWindow. onDestroy removes the window,
 * unregisters the receiver and drops any queued messages.
 */
package com.torbenia.wwdz.ui.live.floatwindow.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.ui.live.floatwindow.FloatWindowCallback;
import com.torbenia.wwdz.ui.live.floatwindow.FloatWindowHelper;
import com.torbenia.wwdz.ui.live.floatwindow.FloatWindowManager;
import com.torbenia.wwdz.ui.live.floatwindow.receiver.HomeWatcherReceiver;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.DensityUtil;

public class FloatMonkService extends Service implements FloatWindowCallback {

    private HomeWatcherReceiver homeWatcher;

    /**
     * Holds the latest model from a start command. The posted runnable reads this field only when
     * it runs, so a second start before then sends the newer model.
     */
    private DoPushModel pushModel;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, quickRedirect, false, 6943, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // the system may restart the service with a null intent
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            // The "room_id_key" extra is read as a DoPushModel. A bundle without that key stores
            // null, and handleMessage passes the null on to showFloatWindow.
            pushModel = bundle.getParcelable("room_id_key");
            // The show step is queued in two hops, a posted runnable and then a message with what
            // set to 1, so it runs on the handler's thread after onStartCommand returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6952, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = pushModel;
                    handler.sendMessage(msg);
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        FloatWindowManager.getInstance().setCallback(this);
        homeWatcher = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, homeFilter);
    }


    private void showFloatWindow(DoPushModel doPushModel) {
        if (PatchProxy.proxy(new Object[]{doPushModel}, this, quickRedirect, false, 6945, new Class[]{DoPushModel.class}, Void.TYPE).isSupported) {
            return;
        }
        FloatWindowHelper.showFloatWindow(this, doPushModel);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        FloatWindowHelper.removeFloatWindow();
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
        }
        if (handler != null) {
            // Clearing every callback and message stops a queued show from adding a window after
            // the service is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, quickRedirect, false, 6951, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only what == 1 triggers a show, and every message then goes on to the default
            // handling.
            if (msg.what == 1) {
                DoPushModel pushModel = (DoPushModel) msg.obj;
                showFloatWindow(pushModel);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void showMessage(String conversationId) {
        if (PatchProxy.proxy(new Object[]{conversationId}, this, quickRedirect, false, 6947, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reached through FloatWindowCallback once onCreate has registered this service with
        // FloatWindowManager.
        DensityUtil.showMessage(this, conversationId);
    }

    @Override
    public void closeFloatWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 6948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FloatWindowHelper.removeFloatWindow();
    }
}
