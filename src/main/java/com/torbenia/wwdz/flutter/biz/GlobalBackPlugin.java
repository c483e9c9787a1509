package com.torbenia.wwdz.flutter.biz;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.globalback.GlobalBackViewUtils;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

/**
 * The Flutter pages' form of BaseActivity.checkFloatView: a page opened from a marketing link
 * passes the same three values, and the global "back to" view is set up the same way ("true" in
 * marketExtShowBackSingle limits it to the current page, the url is decoded twice).
 */
public class GlobalBackPlugin extends TypedMethodPlugin<GlobalBackPlugin.GlobalBackParams> {

    public static class GlobalBackParams implements Serializable {
        String marketExtShowBackSingle;
        String marketExtBackUrl;
        String marketExtBackTitle;
    }

    @Override
    public void handleCall(@NonNull GlobalBackParams params, @NonNull MethodChannel.Result result) {
        if (TextUtils.isEmpty(params.marketExtShowBackSingle) || TextUtils.isEmpty(params.marketExtBackUrl)) {
            result.success(false);
            return;
        }
        String url = Uri.decode(params.marketExtBackUrl);
        GlobalBackViewUtils.getInstance().setEnabled(true);
        Activity activity = ActivityUtils.getTopActivity();
        if ("true".equalsIgnoreCase(params.marketExtShowBackSingle) && activity != null) {
            GlobalBackViewUtils.getInstance().setActivityNames(activity.getClass().getName());
        } else {
            GlobalBackViewUtils.getInstance().setActivityNames();
        }
        GlobalBackViewUtils.getInstance().setUrl(Uri.decode(url));
        GlobalBackViewUtils.getInstance().setBackText(params.marketExtBackTitle);
        result.success(true);
    }

    @Override
    public String getMethodName() {
        // Named after the plugin; the Flutter side's name for this call is not in the app.
        return "globalBack";
    }
}
