/*
 * Hooks the host app supplies to the library: device and user identity values, headers, extra
 * interceptors, the NetWatcher, loading display, mock id and app updates. It also keeps a list of
 * API paths that are exempt from the token check. checkToken calls tokenInvalid for any path
 * outside that list.
 */
package com.torbenia.wwdz.wwdznet;

import android.text.TextUtils;

import com.torbenia.wwdz.wwdznet.util.LogUtil;
import com.torbenia.wwdz.wwdznet.view.loading.LoadingDisplay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public abstract class WwdzNetAdapter {

    private List<String> noCheckToken = null;
    private LoadingDisplay progressProxy = null;

    public WwdzNetAdapter() {
        noCheckToken = new ArrayList<>();
    }

    public void addNoCheckToken(String path) {
        // Empty paths and duplicates are ignored.
        if (!TextUtils.isEmpty(path) && !noCheckToken.contains(path)) {
            noCheckToken.add(path);
        }
    }

    public List<Interceptor> getInterceptors() {
        // By default no extra interceptors are supplied.
        return Collections.emptyList();
    }

    public abstract String getDeviceId();

    public abstract String getDeviceToken();

    public abstract String getSource();

    public abstract String getToken();

    public abstract String getAppVersion();

    public abstract Map<String, String> getHeaders();

    /**
     * API Path 没有在 noCheckToken 中时触发
     */
    protected abstract void tokenInvalid();

    /**
     * 是否开启网络日志监听
     */
    public abstract boolean watcherEnable();

    public abstract NetWatcher getNetWatcher();

    public abstract void updateApp(String newVersion);

    public abstract LoadingDisplay getProgressProxy();

    public abstract String getMockId();

    /**
     * Matches the path by exact string, so "/a" and "a" are different entries, and returns true
     * whether or not tokenInvalid ran.
     */
    public boolean checkToken(String apiPath) {
        if (!noCheckToken.contains(apiPath)) {
            LogUtil.debug("WwdzNet", "checkToken tokenInvaild");
            tokenInvalid();
        }
        return true;
    }


}
