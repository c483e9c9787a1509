/*
 * On each broadcast, turns NetworkUtil's network type into a status code and sends it to Flutter
 * as a networkReachabilityStatusChanged event.
 */
package com.torbenia.wwdz.ui.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Raw map, filled with at most one status entry.
        Map map = new HashMap<>();
        int type = NetworkUtil.getNetworkType(context);
        // Type 0 maps to status 0, type 1 to status 2, and types 2 through 5 to status 1.
        if (type == 0) {
            Log.e("NetworkReceiver--->", "无网络>>>>");
            map.put("status", 0);
        } else if (type == 1) {
            map.put("status", 2);
            Log.e("NetworkReceiver--->", "Wifi 网络>>>>");
        } else if (type == 2 || type == 3 || type == 4 || type == 5) {
            map.put("status", 1);
            Log.e("NetworkReceiver--->", "移动网络>>>>");
        }
        // For any other type the event is still sent, with an empty map.
        FlutterPluginManager.sendNativeEvent("networkReachabilityStatusChanged", map);
    }
}
