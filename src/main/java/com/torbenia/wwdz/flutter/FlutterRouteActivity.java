/*
 * Routes navigation requests to a Flutter page. onCreate requires a routeUrl extra and schedules
 * FlutterPluginManager.openPage with the route and the extras as a map. It then finishes at once,
 * so the activity never shows. The delay is 10 ms when the Flutter native library is already
 * loaded and 200 ms otherwise, and overridePendingTransition always passes zero animations.
 */
package com.torbenia.wwdz.flutter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.soloader.SoLoadUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 空壳 activity，统一接收跳转请求
 */
@Route(path = "/flutter/page")
@IgnorePageTrack
public class FlutterRouteActivity extends FragmentActivity {
    private void openRoute(String route, Bundle arguments) {
        FlutterPluginManager.openPage(this,route,bundleToMap(arguments));
    }

    public static Map<String, Object> bundleToMap(Bundle extras) {
        Map<String, Object> map = new HashMap<>();
        if (extras == null) {
            return map;
        }
        Set<String> keySet = extras.keySet();
        for (String key : keySet) {
            try {
                // Bundle.getString returns null for values that are not strings, so such keys map
                // to null; routeUrl is copied into the map as well.
                map.put(key, extras.getString(key));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return map;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("FlutterRouteActivity","FlutterRouteActivity onCreate");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        if (!intent.hasExtra("routeUrl")) {
            finish();
            return;
        }
        Bundle extras = intent.getExtras();
        String routeUrl = intent.getStringExtra("routeUrl");
        // The posted runnable keeps this activity as its context even though finish runs right
        // after.
        MainThreadUtils.postDelayed(() -> openRoute(routeUrl,extras),SoLoadUtil.isFlutterSoLoaded() ? 10l : 200l);
        finish();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(0, 0);
    }
}
