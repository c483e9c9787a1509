/*
 * Watches connectivity broadcasts and reports a state code to one listener. The code is 0 when no
 * network is found, -1 on the first connection after a reported loss, and otherwise the network
 * type from NetworkUtil. register installs the receiver, and each broadcast runs checkNetwork.
 * Below API 23, checkNetwork queries the network directly; from API 23 it first requests the
 * phone-state permission and continues in onPermissionResult. A missing network is reported after
 * a one-second delay through retryRunnable, which sets wasDisconnected. unregister cancels that
 * delay, drops the listener and removes the receiver.
 */
package com.torbenia.wwdz.ui.live.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.receiver.NetworkReceiver;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class NetworkMonitor {

    private final Context context;
    private NetworkReceiver receiver;
    /**
     * Created with no looper argument, so it binds to the looper of the constructing thread, which
     * must have one.
     */
    private final Handler handler = new Handler();
    private NetworkStateListener listener;
    /**
     * Set by onNoNetwork and cleared on the next check that finds a network, so -1 is sent once
     * per outage.
     */
    private boolean wasDisconnected = false;
    private final Runnable retryRunnable = this::onNoNetwork;
    private Dialog dialog;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    private void checkNetwork() {
        // Cancels any pending no-network report so only the latest check decides; if the network
        // returns within the second, 0 is never sent.
        handler.removeCallbacks(retryRunnable);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int netState = NetworkUtil.getNetworkType(context.getApplicationContext());
            if(netState == 0) {
                handler.postDelayed(retryRunnable, 1000);
            } else {
                log("有网络>>>>");
                if(wasDisconnected) {
                    log("之前断过网，现在connect上了");
                    notifyState(-1);
                    wasDisconnected = false;
                } else {
                   notifyState(netState);
                }
            }
        } else {
            PreferenceUtil.getInstance().putLong(ValueUtils.joinStrings(new String[]{"android.permission.READ_PHONE_STATE"}), 0L);
            String[] permissions = new String[]{"android.permission.READ_PHONE_STATE"};
            // The result arrives later in onPermissionResult, which runs the same network check
            // whether or not the permission was granted.
            PermissionUtil.requestPermissions(context, permissions, (allow, rationalPermissions) -> onPermissionResult(allow, rationalPermissions));
        }

    }

    /**
     * Example: permission granted, wasDisconnected true and a nonzero network type, so -1 is sent
     * and the flag is cleared. If the type is 0 instead, the delayed retry is queued.
     */
    private void onPermissionResult(boolean allow, List rationalPermissions) {
        if(dialog != null) {
            dialog.dismiss();
        }
        if(allow) {
            int netState = NetworkUtil.getNetworkType(context.getApplicationContext());
            if(netState == 0) {
                handler.postDelayed(retryRunnable, 1000);
            } else {
                log("有网络>>>>");
                if(wasDisconnected) {
                    log("之前断过网，现在connect上了");
                    notifyState(-1);
                    wasDisconnected = false;
                } else {
                    notifyState(netState);
                }
            }
        } else {
            // When permission is denied after a reported loss, -1 is sent once the network is
            // found again.
            if(wasDisconnected && NetworkUtil.getNetworkType(context.getApplicationContext()) != 0) {
                log("之前断过网，现在connect上了");
                notifyState(-1);
                wasDisconnected = false;
            }else{
                int netState = NetworkUtil.getNetworkType(context.getApplicationContext());
                if(netState == 0) {
                    handler.postDelayed(retryRunnable, 1000);
                } else {
                    log("有网络>>>>");
                    if(wasDisconnected) {
                        log("之前断过网，现在connect上了");
                        notifyState(-1);
                        wasDisconnected = false;
                    } else {
                       notifyState(netState);
                    }
                }
            }
        }
    }

    private void onNoNetwork() {
        log("无网络");
        wasDisconnected = true;
       notifyState(0);
    }

    private void notifyState(int state) {
        if(listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * A second call while a receiver is held does nothing. The anonymous receiver keeps a
     * reference to this monitor until unregister.
     */
    public void register() {
        if (receiver == null) {
            receiver = new NetworkReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    checkNetwork();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(receiver, filter);
        }
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    /**
     * Removing the pending retry first stops a delayed 0 from firing after teardown. Clearing
     * receiver lets register run again later.
     */
    public void unregister() {
        handler.removeCallbacks(retryRunnable);
        listener = null;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void log(String s) {
        Log.e("ConnectivityManager--->", s);
    }

    public interface NetworkStateListener {
        void onStateChanged(int state);
    }
}
