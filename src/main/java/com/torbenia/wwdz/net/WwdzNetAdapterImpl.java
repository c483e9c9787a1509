/*
 * Supplies the app-specific values the network adapter asks for: version, device id and token,
 * headers, auth token, source, interceptors, a dev-only mock user, the error watcher and the
 * loading display. The headers, watcher, loading proxy and interceptor list are each created once
 * and then reused from fields. It also opens login on token invalidation and shows a throttled
 * update dialog on the main thread.
 */
package com.torbenia.wwdz.net;

import android.text.TextUtils;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeUpdateApkUtil;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.devtools.DevKitRegistry;
import com.torbenia.wwdz.wwdznet.NetWatcher;
import com.torbenia.wwdz.wwdznet.WwdzNetAdapter;
import com.torbenia.wwdz.wwdznet.view.loading.LoadingDisplay;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;

public class WwdzNetAdapterImpl extends WwdzNetAdapter {
    private Map<String, String> headers;
    private String appVersion;
    private WwdzNetWatcherImpl wwdzNetCallback;
    private ProgressProxyImpl progressProxy;
    private List<Interceptor> interceptors;
    /**
     * Package-private, and the shown code assigns it only in dev builds, so elsewhere it stays
     * null.
     */
    String mockUserId = null;

    @Override
    public String getAppVersion() {
        // Cached once a non-empty version name is read, so the lookup is repeated only while it
        // keeps coming back empty.
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = com.blankj.utilcode.util.AppUtils.getAppVersionName();
        }

        return appVersion;
    }

    @Override
    public String getDeviceId() {
        String uuid = "";

        // Until the stored privacy_agree flag is true, a fixed placeholder id is sent instead of
        // the device UDID.
        if (!PreferenceUtil.getInstance().getBooleanOrDefault("privacy_agree", false)) {
            uuid = "wwdz-device";
        } else {
            uuid = WwdzVersionUtils.getInstance(App.getInstance()).getUDID();
        }
        return uuid;
    }

    @Override
    public String getDeviceToken() {
        String token = PreferenceUtil.getInstance().getStringOrDefault("device_token", "DEFAULT_DEVICE_TOKEN_PLACEHOLDER");
        return token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The first call seeds the map with the ad switch and then any header map saved as JSON in
        // preferences. Saved keys overwrite kl_adSwitch if they repeat it. A parse failure is only
        // logged and keeps the entries gathered so far.
        if (null == headers) {
            // Filled with all its keys before it is shared, as request threads iterate it; later calls
            // only replace values.
            Map<String, String> built = new HashMap<>();
            try {
                // 广告开关
                built.put("kl_adSwitch", "" + PreferenceUtil.getInstance().getBooleanOrDefault("sp_ad_switch", true));
                String headerJson = PreferenceUtil.getInstance().getString("sp_request_header");
                if (!TextUtils.isEmpty(headerJson)) {
                    Map<String, String> m = GsonUtil.fromJsonStringMap(headerJson);
                    built.putAll(m);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            built.put("fangzhou_mode", "" + AdSwitch.enabled);
            headers = built;
        }
        // fangzhou_mode is rewritten on every call, so a change to AdSwitch.enabled reaches later
        // requests without rebuilding the map.
        if (null != headers) {
            headers.put("fangzhou_mode", "" + AdSwitch.enabled);
        }
        return headers;
    }

    @Override
    public List<Interceptor> getInterceptors() {
        // The report interceptor is used only while this remote switch is on, with false as its
        // default argument. The list is built once and kept, and otherwise the base class's
        // interceptors apply.
        if(WwdzConfigHelper.switchEnable("wwdz_net_report_sign_error", false)){
            if(null==interceptors){
                interceptors = new ArrayList<>();
                interceptors.add(new NetReportInterceptor());
            }
            return interceptors;
        }
        return super.getInterceptors();
    }

    @Override
    public String getMockId() {
        // In dev builds, an enabled dev-kit switch triggers one fresh read of the mock id, which
        // is empty if none was saved, and then turns the switch off. Until the switch is enabled
        // again, the cached value is returned.
        if (Builder.isDevBuild()) {
            if (DevKitRegistry.getInstance().isEnabled()) {
                // 开关打开时重新读取模拟的用户ID，并关闭开关
                mockUserId = PreferenceUtil.getInstance().getStringOrDefault("kl_mock_user", "");
                DevKitRegistry.getInstance().setEnabled(false);
            }
            return mockUserId;
        }
        return mockUserId;
    }

    @Override
    public NetWatcher getNetWatcher() {
        if (null == wwdzNetCallback) {
            wwdzNetCallback = new WwdzNetWatcherImpl();
        }
        return wwdzNetCallback;
    }

    @Override
    public LoadingDisplay getProgressProxy() {
        if (null == progressProxy) {
            progressProxy = new ProgressProxyImpl();
        }
        return progressProxy;
    }

    @Override
    public String getSource() {
        // A channel of "store" yields the source "Android-store".
        return "Android-" + CommonUtil.getChannel();
    }

    @Override
    public String getToken() {
        return AccountUtil.getInstance().readToken();
    }

    @Override
    protected void tokenInvalid() {
        LoginActivity.toLogin();
    }

    @Override
    public void updateApp(final String message) {

        // The counting runs on the io scheduler and the dialog on the main thread, because
        // preference access and UI work need different threads.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    // The limit comes from remote config as text, defaulting to "0", which never
                    // shows the dialog. A non-numeric value throws, is logged and yields false.
                    String maxStr = WwdzConfigHelper.getConfig("appUploadByNetInterval", "0");
                    int max = Integer.parseInt(maxStr);
                    int todayCount = PreferenceUtil.getInstance().getIntOrDefault("cur_version_tip_upload_count", 0);
                    // The counter is stored before the comparison. With max 2, stored counts 0 and
                    // 1 show the dialog, and the third call, reading 2, does not.
                    PreferenceUtil.getInstance().putInt("cur_version_tip_upload_count", todayCount + 1);
                    if (todayCount < max) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return false;
                }

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        try {
                            // The callable only returns true or false, so this unboxing never
                            // meets null.
                            if (aBoolean) {
                                // Any exception while showing the dialog is caught and only
                                // logged.
                                HomeUpdateApkUtil.showUpdateDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "更新提醒", message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    @Override
    public boolean watcherEnable() {
        // Returns the remote NetWatcherEnable switch, passing true as its default argument.
        return WwdzConfigHelper.switchEnable("NetWatcherEnable", true);
    }

}
