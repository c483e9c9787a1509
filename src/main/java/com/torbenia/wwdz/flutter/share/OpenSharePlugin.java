/*
 * Handles the Flutter method openShare by launching the app named by the parameter's type: wx
 * opens WeChat, qq opens QQ, wb opens the Weibo editor, each given the application context.
 */
package com.torbenia.wwdz.flutter.share;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.flutter.share.params.FlutterShareOpenApp;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.QqShareUtil;
import com.torbenia.wwdz.util.WbShareUtil;
import com.torbenia.wwdz.util.WxShareUtil;

import io.flutter.plugin.common.MethodChannel;

/**
 * @fileName: OpenSharePlugin
 */
public class OpenSharePlugin extends TypedMethodPlugin<FlutterShareOpenApp> {
    @Override
    public void handleCall(FlutterShareOpenApp param, @NonNull MethodChannel.Result result) {
        // A null parameter or a type matching none of the codes (TextUtils.equals is false for
        // null) does nothing, and no path here replies through result.
        if (param == null) {
            return;
        }
        if (TextUtils.equals("wx", param.type)) {
            WxShareUtil.getInstance(App.getInstance()).launchWeChat(App.getInstance());
        } else if (TextUtils.equals("qq", param.type)) {
            QqShareUtil.getInstance().openQq(App.getInstance());
        } else if (TextUtils.equals("wb", param.type)) {
            WbShareUtil.getInstance().openWeiboEditor(App.getInstance());
        }
    }

    @Override
    public String getMethodName() {
        return "openShare";
    }
}
