/*
 * Reports a failed request to the adapter's NetWatcher as ERROR_SUPER, but only when watching is
 * enabled and a watcher is set. It packs the path, HTTP status and timing into a synthetic
 * WwdzNetResponse with code -1.
 */
package com.torbenia.wwdz.wwdznet.retrofit;

import com.torbenia.wwdz.wwdznet.NetWatcher;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

import okhttp3.Response;

public class NetErrorReporter {
    public static void reportError(String apiPath, Response response, Throwable th) {
        // 是否允许请求监听
        if (!WwdzNet.getInstance().getAdapter().watcherEnable()) {
            return;
        }

        NetWatcher watcher = WwdzNet.getInstance().getAdapter().getNetWatcher();
        if (watcher != null) {
            WwdzNetResponse wwdzNetResponse = new WwdzNetResponse();
            long duration = 0;
            if (response != null) {
                // Duration comes from OkHttp's send and receive timestamps. A 500 reply sent at
                // 1,000 and received at 1,250 gives 250, reported as "httpcode:500 http msg:...
                // duration:250".
                duration = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
                wwdzNetResponse.setMessage("httpcode:" + response.code() + " http msg:" + response.message() + " duration:"
                        + duration);
            } else {
                wwdzNetResponse.setMessage("服务器异常，请稍后重试");
            }
            wwdzNetResponse.setRequestDuration(duration);
            wwdzNetResponse.setCode(-1);
            wwdzNetResponse.setApiPath(apiPath);
            LogUtil.debug("WwdzNet", "上报网络错误信息Super:" + wwdzNetResponse.getMessage());
            // With no throwable given, an Exception carrying the built message is passed instead,
            // so the watcher always receives a non-null cause.
            watcher.onFailure(WwdzNetErrorType.ERROR_SUPER, wwdzNetResponse, th == null ? new Exception(wwdzNetResponse.getMessage()) : th);
        }
    }

}
