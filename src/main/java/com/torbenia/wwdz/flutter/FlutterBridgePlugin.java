package com.torbenia.wwdz.flutter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * One entry for Flutter code that cannot call a plugin by its own name: the call names the target
 * plugin in "method" and its arguments in "arguments", and is handed to the plugin registered under
 * that name. An unknown name (or this plugin's own) answers notImplemented.
 */
public class FlutterBridgePlugin extends TypedMethodPlugin<FlutterBridgePlugin.BridgeCall> {

    public static class BridgeCall implements Serializable {
        String method;
        Object arguments;
    }

    @Override
    public void handleCall(@NonNull BridgeCall call, @NonNull MethodChannel.Result result) {
        TypedMethodPlugin target = TextUtils.isEmpty(call.method) ? null : FlutterContainerManager.adapters.get(call.method);
        if (target == null || target == this) {
            result.notImplemented();
            return;
        }
        target.dispatchCall(new MethodCall(call.method, call.arguments), result);
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "flutterBridge";
    }
}
