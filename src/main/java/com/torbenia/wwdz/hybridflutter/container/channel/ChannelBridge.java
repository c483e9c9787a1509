/*
 * Holds one lazily created MethodChannel on the FlutterBoost engine's Dart executor and sends
 * every incoming Dart call to the adapter registered under the call's method name in
 * FlutterContainerManager.adapters. Before that lookup, if a host callback exists and the adapter
 * map is empty or lacks the method, the host is asked to register plugins and event handlers, so
 * adapters can be filled on demand. A call with no adapter is answered with notImplemented.
 */
package com.torbenia.wwdz.hybridflutter.container.channel;

import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ChannelBridge {
    private MethodChannel channel;


    /**
     * Uses the holder idiom, so INSTANCE is created when InstanceHolder is first loaded, on the
     * first call here.
     */
    public static ChannelBridge getInstance() {
        return ChannelBridge.InstanceHolder.INSTANCE;
    }

    public MethodChannel getChannel() {
        // If setupChannel fails, its catch swallows the exception, channel stays null and null is
        // returned, which the heart service checks for.
        if (channel == null) {
            setupChannel();
        }
        return channel;
    }
    /**
     * Each call builds a new channel from the engine provider as it stands at that moment; the
     * heart service calls this again after re-initialising the engine.
     */
    public void setupChannel() {
        try {
            this.channel = new MethodChannel(FlutterBoost.instance().engineProvider().getDartExecutor(), "plugins.flutter.io/wwdz_method_channel_bridge");
            this.channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
                @Override
                public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                    String params = GsonUtils.toJson(call.arguments);
                    Log.d("MethodChannel", "testInvokeMethod result:" + call.method + " params:" + params);
                    String method = call.method;
                    // Registration runs before the lookup below, so a method the host registers
                    // now can be served in this same call; it repeats on every call whose method
                    // is still missing.
                    if (FlutterContainerManager.hostCallback != null && (FlutterContainerManager.adapters.isEmpty() || !FlutterContainerManager.adapters.containsKey(method))) {
                        FlutterContainerManager.hostCallback.registerPlugins();
                        FlutterContainerManager.hostCallback.registerEventHandlers();
                    }

                    // Both checks are needed because a key may be present with a null adapter,
                    // which would otherwise fail on dispatchCall.
                    if (FlutterContainerManager.adapters.containsKey(method) && FlutterContainerManager.adapters.get(method) != null) {
                        FlutterContainerManager.adapters.get(method).dispatchCall(call, result);
                    } else {
                        result.notImplemented();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static final class InstanceHolder {
        private static final ChannelBridge INSTANCE = new ChannelBridge();

        private InstanceHolder() {
        }
    }

}
