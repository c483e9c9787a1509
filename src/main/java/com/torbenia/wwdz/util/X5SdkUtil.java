/*
 * Initializes the Tencent X5 web engine once per process and reports its problems to the app's
 * tracker. Before starting the engine, initX5 reads a crash record that recordX5CrashTime stores
 * as "duration;crashTime". While a remote switch is on and that window has not expired, it forces
 * the system WebView; an expired record is cleared. Reports bundle the TBS version, the SDK's
 * crash message and optionally a URL and throwable.
 */
package com.torbenia.wwdz.util;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.params.ParamStore;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.wwdznet.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * X5初始化工具类
 */
public final class X5SdkUtil {

    /**
     * Set before any setup work, so a failed or incomplete first initialization is not retried in
     * this process.
     */
    private static volatile boolean x5Initialized;

    public static String getX5DiagnosticInfo() {
        try {
            int tbsVersion = QbSdk.getTbsVersion(Utils.getApp());
            String extMessage = WebView.getCrashExtraMessage(Utils.getApp());
            ParamStore.ParamBuilder builder = ParamStore.getShared();
            builder.with("tbsVersion", tbsVersion);
            builder.with("extMessage", extMessage);
            // Returns the TBS version and crash message as JSON from the shared ParamStore
            // builder, or "" if any step throws.
            return GsonUtil.toJson2(builder.takeParams());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void initX5() {
        if (x5Initialized) {
            return;
        }
        x5Initialized = true;
        final long startTime = System.currentTimeMillis();
        Log.d("QbSdkUtil", "X5初始化开始：" + startTime);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.d("QbSdkUtil", "X5初始化core结束：" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onViewInitFinished(boolean success) {
                // x5内核初始化完成的回调
                Log.d("QbSdkUtil", "X5初始化view结束：" + success + " " + (System.currentTimeMillis() - startTime));
                // Only a failed view init is reported; the core callback just logs elapsed time.
                if (!success) {
                    // 此处日志为监控x5初始化失败
                    logX5Failure("X5初始化失败，耗时" + (System.currentTimeMillis() - startTime) + "ms");
                }
            }
        };

        try {
            // With the switch off, the stored record is neither read nor cleared, so X5 starts
            // normally.
            boolean switchEnable = WwdzConfigHelper.switchEnable("X5SystemWebEnable", false);// 崩溃后降级到系统内核的开关
            if (switchEnable) {
                String x5WebViewCrash = PreferenceUtil.getInstance().getStringOrDefault("X5WebViewCrash", "");// x5崩溃记录(持续时间;崩溃时间)
                if (!TextUtils.isEmpty(x5WebViewCrash)) {
                    String[] times = x5WebViewCrash.split(";");
                    // A malformed record is cleared. This run then continues with normal X5 setup.
                    if (times.length < 2) {
                        PreferenceUtil.getInstance().putStringAsync("X5WebViewCrash", "");
                        throw new IllegalArgumentException("malformed X5WebViewCrash record");
                    }
                    String duration = times[0];
                    String lastTime = times[1];
                    // Duration 600 and crash time 1000 give max 1600: current 1500 forces the
                    // system WebView, current 1600 clears the record. A non-numeric field throws,
                    // is caught below and leaves the record in place.
                    long current = Long.parseLong(TimeUtil.getCurrentTime());
                    long max = Long.parseLong(lastTime) + Long.parseLong(duration);// 到期时间（记录崩溃时间+持续时间）
                    if (current < max) {// 当前时间小于到期时间则强制关闭X5内核
                        Map<String, Object> errMap = new HashMap<>();
                        errMap.put("errType", "webview");
                        errMap.put("message", "forceSysWebView currentTime:" + current + " maxEffTime:" + max);
                        TrackUtil.get().report().uploadAndroidTrack("webView崩溃", errMap);
                        QbSdk.forceSysWebView();
                    } else {
                        PreferenceUtil.getInstance().putStringAsync("X5WebViewCrash", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied on every first call, even when the system WebView was forced above or the crash
        // check threw.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", Boolean.TRUE);
        map.put("use_dexloader_service", Boolean.TRUE);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);// 非wifi情况下主动下载x5内核
        // Initialization continues asynchronously, and its results arrive in cb.
        QbSdk.initX5Environment(App.getInstance(), cb);
    }

    public static void logX5Failure(String message) {
        reportX5ProblemWithThrowable(message, null);
    }

    public static void reportX5Problem(String message, String webUrl, Throwable e) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("message", message);
            map.put("tbsVersion", QbSdk.getTbsVersion(Utils.getApp()));
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            // The crash message is read only when external-storage write permission is granted;
            // otherwise it is sent empty.
            if (PermissionUtil.hasAllPermissions(Utils.getApp(), perms)) {
                map.put("extMessage", WebView.getCrashExtraMessage(Utils.getApp()));
            } else {
                map.put("extMessage", "");
            }

            if (!TextUtils.isEmpty(webUrl)) {
                map.put("webUrl", webUrl);
            }
            if (e != null) {
                String throwableInfo = TrackUtil.get().getThrowableInfo(e);
                map.put("throwable", throwableInfo);
            }
            TrackUtil.get().report().uploadAndroidTrack("X5日志排查", map);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void reportX5ProblemWithThrowable(String message, Throwable e) {
        reportX5Problem(message, null, e);
    }

    /**
     * 记录X5内核奔溃时间从而关闭X5内核
     */
    public static void recordX5CrashTime() {
        // Duration comes from remote config X5SystemWebEnableTime, default "0". A zero duration
        // makes the record expire at once, so the next initX5 clears it.
        PreferenceUtil.getInstance().putStringAsync("X5WebViewCrash", WwdzConfigHelper.getConfig("X5SystemWebEnableTime", "0") + ";" + TimeUtil.getCurrentTime());// x5奔溃时间
    }
}
