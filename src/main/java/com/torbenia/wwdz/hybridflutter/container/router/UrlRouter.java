/*
 * Maps url strings to Flutter containers. openUrlForResult compares the part of the url before "?"
 * with the page url to launch WwdzFlutterActivity with an opaque background, matches the dialog
 * prefix to show a FlutterDialogFragment, and returns false for anything else. openFlutterPage
 * instead builds a fragment on the fixed page url, with the actual route carried inside params.
 */
package com.torbenia.wwdz.hybridflutter.container.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.torbenia.wwdz.hybridflutter.container.FlutterDialogFragment;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterActivity;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterFragment;

import java.util.HashMap;
import java.util.Map;

public class UrlRouter {
    /**
     * Writes routeUrl into the given map, so the caller's map is modified; a null map is replaced
     * by a new one.
     */
    public static WwdzFlutterFragment openFlutterPage(String routeUrl, Map params) {
        if (params == null) {
            params = new HashMap<>();
        }
        // 保存routeUrl到参数中
        params.put("routeUrl", routeUrl);

        return WwdzFlutterFragment.withNewEngine()
                .url("zdwh://wwdz/flutter/page")
                .params(params)
                .build();
    }

    public static boolean openUrl(Context context, String url, Map params) {
        // Passes request code 0; for an Activity context, startActivityForResult is still used.
        return openUrlForResult(context, url, params, 0);
    }

    public static boolean openUrlForResult(final Context context, String url, Map params, final int requestCode) {
        try {
            //分离url里面的参数
            String pageName = url.split("\\?")[0];
            Log.i("openPageByUrl", url);
            if (TextUtils.equals(pageName, "zdwh://wwdz/flutter/page")) {
                // native 跳转flutter页面
                if(TextUtils.isEmpty(url)){
                    return true;
                }
                Log.i("openPageByUrl", "flutter open：" + url);
                Intent intent = WwdzFlutterActivity
                        .withNewEngine()
                        .url(url)
                        .params(params)
                        .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                        .build(context);
                // Only an Activity can receive a result; any other context needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity, and requestCode is then ignored.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return true;

            } else if (url.startsWith("zdwh://wwdz/flutter/dialog")) {
                // native 跳转flutter弹框
                Activity hostActivity = null;
                // The dialog branch matches the full url by prefix, so a query string may follow.
                if (context instanceof Activity) {
                    hostActivity = ((Activity) context);
                } else {
                    // When context is not an Activity, the host comes from
                    // ActivityUtils.getTopActivity().
                    hostActivity = ActivityUtils.getTopActivity();
                }
                try {
                    // The style flag is true whenever the key androidDialogStyle is present,
                    // whatever its value; if showing fails, the catch shows the dialog once more
                    // with the flag false, and an exception from that retry reaches the outer
                    // catch, which returns false.
                    FlutterDialogFragment.showDialog(hostActivity, url, params, params.containsKey("androidDialogStyle"));
                } catch (Exception e) {
                    // androiddialogstyle错误，使用普通弹框
                    FlutterDialogFragment.showDialog(hostActivity, url, params, false);
                    e.printStackTrace();
                }
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            // Catches Throwable, so any failure, including errors, yields false.
            t.printStackTrace();
            return false;
        }
    }

}
