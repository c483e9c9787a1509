/*
 * A routed activity with no layout of its own that turns an intent into a share dialog and
 * finishes in the same onCreate. It needs both url and action extras, with action equal to
 * "share"; otherwise it finishes without doing anything. The url's encoded parameters become the
 * dialog's parameters, and sharePageUrl picks the dialog page.
 */
package com.torbenia.wwdz.ui.share.weex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.util.Urls;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/global/hybrid")
public class WeexShareActivity extends FragmentActivity {

    /**
     * Sends one errType and message pair to the tracker; onCreate uses it to record that the route
     * opened.
     */
    private void reportCheckInfo(String errType, String message) {
        Map<String, Object> trackParams = new HashMap<>();
        trackParams.put("errType", errType);
        trackParams.put("message", message);
        TrackUtil.get().report().uploadWeexCheckInfo(this, trackParams);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("hqc", "WeexShareActivity onCreate");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        if (!intent.hasExtra("url")) {
            finish();
            return;
        }

        if (!intent.hasExtra("action")) {
            finish();
            return;
        }

        String action = intent.getStringExtra("action");
        // For any action other than "share", this finishes at once.
        if (!TextUtils.equals("share", action)) {
            finish();
            return;
        }

        String url = intent.getStringExtra("url");
        String sharePageUrl = intent.getStringExtra("sharePageUrl");
        // A missing or empty sharePageUrl falls back to the "shareDialog" page.
        if (TextUtils.isEmpty(sharePageUrl)) {
            sharePageUrl = "shareDialog";
        }
        Log.d("WeexShareActivity", "WeexShareActivity onCreate url:" + url);
        reportCheckInfo("hybrid_router_open", "router show global");
        // An empty url skips the dialog, but the check event has already been sent and the
        // activity still finishes.
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> map = Urls.getEncodeParams(url);
            Map<String, Object> params = new HashMap<>(map);
            Log.d("WeexShareActivity", "flutter share route:" + GsonUtil.toJson2(params));
            FlutterPluginManager.openDialog(this, sharePageUrl, params);
        }
        finish();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Whatever enter and exit animations are passed in are replaced with 0, so transitions
        // requested through this method show no animation.
        super.overridePendingTransition(0, 0);
    }
}
