/*
 * Inspects each response after the rest of the chain returns and updates client-side state from
 * it, without changing the response. A config-version header is forwarded to the WwdzNet listener,
 * a server-time header resets TimeUtil's clock offset, and paths whose NetConfig turns token
 * checking off are registered with the adapter.
 */
package com.torbenia.wwdz.wwdznet.interceptor;

import android.text.TextUtils;

import com.torbenia.wwdz.wwdznet.ConfigCache;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;
import com.torbenia.wwdz.wwdznet.util.TimeUtil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConfigSyncInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Everything below runs after the response exists, whatever its status code. OkHttp's
        // Headers.get matches names case-insensitively.
        Response response = chain.proceed(request);
        Headers headers = response.headers();
        String configVersion = headers.get("Kl_config_version");
        if (!TextUtils.isEmpty(configVersion)) {
            // The listener call is posted through ThreadUtils2 with a delay of 10 instead of being
            // made inline during the network call.
            ThreadUtils2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WwdzNet.getInstance().getListener().onMessage(configVersion);
                }
            },10);

        }
        String serverTime = headers.get("Kl_server_time");
        if (!TextUtils.isEmpty(serverTime)) {
            // This updates the offset that TimeUtil.getCurrentTime adds, so later kl_t values and
            // signatures follow the server clock.
            TimeUtil.syncServerTime(serverTime);
        }
        String path = request.url().encodedPath();
        NetConfig config = ConfigCache.configs.get(path);
        // The path is registered on every matching response, so the adapter may receive the same
        // path many times.
        if(config != null && !config.checkToken()){
            WwdzNet.getInstance().getAdapter().addNoCheckToken(path);
        }
        return response;
    }
}
