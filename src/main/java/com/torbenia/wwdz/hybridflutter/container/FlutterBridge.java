/*
 * Static helpers that push messages from native code to Flutter by two routes. invokeMethod and
 * sendEvent2 call the MethodChannel held by ChannelBridge. sendNativeEvent and sendEventWithCode
 * go through dispatchEvent, which returns early unless FlutterContainerManager reports ready, adds
 * the event name to the argument map, and sends it over the FlutterBoost channel. That send
 * happens either directly when a config flag is on, or only after a reflective check finds a
 * registered FlutterBoostPlugin instance. setPageResult stores a result map on an Intent for the
 * Flutter page.
 */
package com.torbenia.wwdz.hybridflutter.container;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.torbenia.wwdz.config.ConfigUtil2;
import com.torbenia.wwdz.hybridflutter.container.channel.ChannelBridge;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;

import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FlutterBridge {

    public static void sendEvent2(String method, Map<String, String> arg) {
        // Every reply callback is empty, so sendEvent2 is fire-and-forget.
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {

            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage,
                              @Nullable Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        };
        invokeMethod(method, arg, result);
    }

    public static void invokeMethod(String method, Map<String, String> arg,
                                    MethodChannel.Result result) {
        try {
            MethodChannel channel = ChannelBridge.getInstance().getChannel();
            // When no channel is available the call is dropped without notice; any exception is
            // printed, not rethrown.
            if (null != channel) {
                channel.invokeMethod(method, arg, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendNativeEvent(String eventName, Map eventData) {
        try {
            Map arg = eventData;
            // A null map is replaced because dispatchEvent calls putAll on it.
            if (arg == null) {
                arg = new HashMap();
            }

            dispatchEvent("receive_native_event", eventName, arg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void sendEventWithCode(String method, String eventName) {
        try {
            dispatchEvent(method, eventName, new HashMap());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void dispatchEvent(String method, String eventName, Map arg) {

        if (!FlutterContainerManager.isReady()) {
            return;
        }
        Map params = new HashMap();
        params.put("eventCode", eventName);
        // This changes the caller's map in place, and eventCode replaces any existing key:
        // {"id":"5"} with eventName "login" becomes {"id":"5","eventCode":"login"}.
        arg.putAll(params);

        FlutterBoostPlugin plugin = null;
        try {
            // The current top activity serves as the Context for reading the flag; when the flag
            // is true the reflective check is skipped.
            if (ConfigUtil2.getBoolean(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "flutterBoostPluginEnable", false)) {
                FlutterBoost.instance().channel().sendEvent(method, arg);
                return;
            }
            // Reads the private static sInstance field. A null value, or any reflection failure,
            // leaves plugin null, so the event is not sent.
            Class myClass = Class.forName("com.idlefish.flutterboost.FlutterBoostPlugin");
            Field instance = myClass.getDeclaredField("sInstance");
            instance.setAccessible(true);
            plugin = (FlutterBoostPlugin) instance.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (plugin != null) {
            FlutterBoost.instance().channel().sendEvent(method, arg);
        }
    }

    public static void setPageResult(Intent intent, HashMap data) {
        Log.d("flutter", "setFlutterPageResult" + GsonUtil.toJson4(data));
        // A HashMap is Serializable, so it is stored under "_flutter_result_" as a serializable
        // extra.
        intent.putExtra("_flutter_result_", data);
    }

}
