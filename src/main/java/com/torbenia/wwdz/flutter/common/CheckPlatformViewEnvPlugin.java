/*
 * Rebinds the shared FlutterBoost engine's platform-views controller to the top activity when that
 * activity is a WwdzFlutterActivity, then reports success to Flutter. The controller is first
 * detached, and any error from that is ignored. It is then attached with the top activity, the
 * engine's renderer and its Dart executor. When the top activity is of another type nothing is
 * rebound, but success is still returned.
 */
package com.torbenia.wwdz.flutter.common;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterActivity;

import io.flutter.plugin.common.MethodChannel;

/**
 * 检查PlatformView环境插件，Flutter 端调用
 */
public class CheckPlatformViewEnvPlugin extends TypedMethodPlugin<Object> {


    @Override
    public void handleCall(@NonNull Object object, @NonNull MethodChannel.Result result) {
        try {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity instanceof WwdzFlutterActivity) {
                try {
                    // Detaching first lets the attach below start from an unbound controller; any
                    // failure here is swallowed so that the attach still runs.
                    FlutterBoost.instance().engineProvider().getPlatformViewsController().detach();
                } catch (Throwable throwable) {
                }
                FlutterBoost.instance().engineProvider().getPlatformViewsController()
                        .attach(topActivity, FlutterBoost.instance().engineProvider().getRenderer(),
                                FlutterBoost.instance().engineProvider().getDartExecutor());
            }
            result.success(null);
        } catch (Throwable throwable) {
            // Any failure is printed and reported to Flutter as an error.
            throwable.printStackTrace();
            result.error(getMethodName(), throwable.getMessage(), null);
        }
    }

    @Override
    public String getMethodName() {
        return "checkPlatformViewEnv";
    }
}
