/*
 * Adds identity, version, clock and signature headers to each outgoing OkHttp request, then passes
 * the request on down the chain. Per-path settings come from ConfigCache.configs, keyed by the
 * encoded URL path. Everything else comes from the WwdzNet singleton's adapter and its extras. The
 * timestamp, device id, trace id, token and body collected here are the same values handed to
 * SignGenerator, so kl_sign is computed over exactly what the kl_t, kl_device_id, kl_trace_id and
 * kl_token headers carry.
 */
package com.torbenia.wwdz.wwdznet.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.torbenia.wwdz.wwdznet.ConfigCache;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetAdapter;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;
import com.torbenia.wwdz.wwdznet.signing.SignData;
import com.torbenia.wwdz.wwdznet.signing.SignGenerator;
import com.torbenia.wwdz.wwdznet.util.BodyReader;
import com.torbenia.wwdz.wwdznet.util.LogUtil;
import com.torbenia.wwdz.wwdznet.util.TimeUtil;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {
    /**
     * When false, kl_mock is sent as "0" even if the path's NetConfig sets a mock value. The
     * Context passed to the constructor is not stored.
     */
    private boolean mockEnabled;
    public AuthHeaderInterceptor(Context context, boolean mockEnabled) {
        this.mockEnabled = mockEnabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Headers.Builder headers = request.headers().newBuilder();
        String path = request.url().encodedPath();
        // The lookup uses the encoded path only, so the query string plays no part. A path with no
        // entry falls back to apiver "1" and mock "0".
        NetConfig config = ConfigCache.configs.get(path);
        if(config != null){
            headers.add("kl_apiver",String.valueOf(config.apiVer()));
            headers.add("kl_mock",mockEnabled ? String.valueOf(config.mock()) : "0");
        } else {
            headers.add("kl_apiver","1");
            headers.add("kl_mock","0");
        }
        // Headers.Builder.add appends rather than replaces, so a name the incoming request already
        // carries goes out with both values.
        WwdzNetAdapter adapter = WwdzNet.getInstance().getAdapter();
        headers.add("kl_ver", adapter.getAppVersion());
        headers.add("kl_sdk_ver", "1.0.0");
        if (!TextUtils.isEmpty(adapter.getToken())) {
            headers.add("kl_token", "Wwdz " + adapter.getToken());
        }
        // The value is server-adjusted epoch seconds from TimeUtil. It is reused in signData so
        // the signed time equals the kl_t header.
        String currentTime = TimeUtil.getCurrentTime();
        headers.add("kl_t", currentTime);
        headers.add("kl_source", adapter.getSource());
        headers.add("kl_os_type", "1");
        headers.add("kl_platform", "1");
        headers.add("kl_display_type", "1");
        headers.add("kl_ua", "Android/WwdzNet");
        String osVersion = WwdzNet.getInstance().getExtra("kl_os_version");
        if(!StringUtils.isEmpty(osVersion)){
            headers.add("kl_os_version",osVersion);
        }
        String deviceId = adapter.getDeviceId();
        headers.add("kl_device_id", deviceId);
        headers.add("kl_device_token", adapter.getDeviceToken());

        String phoneName = WwdzNet.getInstance().getExtra("kl_phone_name");
        if(!StringUtils.isEmpty(phoneName)){
            headers.add("kl_phone_name",phoneName);
        }
        String phoneType = WwdzNet.getInstance().getExtra("kl_phone_type");
        if(!StringUtils.isEmpty(phoneType)){
            headers.add("kl_phone_type",phoneType);
        }
        String clientIp = WwdzNet.getInstance().getExtra("kl_client_ip");
        if(!StringUtils.isEmpty(clientIp)){
            headers.add("kl_client_ip",clientIp);
        }

        // A fresh UUID is made on every pass, so a retried call that runs through this interceptor
        // again gets a new trace id and a new signature.
        String traceId = UUID.randomUUID().toString();
        headers.add("kl_trace_id", traceId);
        SignData signData = new SignData();
        String body = BodyReader.read(request);
        // A missing or empty body is signed as the empty string, so the signature input is never
        // null here.
        if (TextUtils.isEmpty(body)) {
            LogUtil.debug("WwdzNet","empty body");
            body = "";
        }
        signData.setBody(body);
        signData.setDeviceId(deviceId);
        signData.setPath(path);
        signData.setTime(currentTime);
        signData.setToken(adapter.getToken());
        signData.setTraceId(traceId);
        headers.add("kl_sign_ver", "1.0.0");
        // SignGenerator returns "" when signing throws, and in that case the header is still sent,
        // with an empty value.
        headers.add("kl_sign", SignGenerator.sign(signData));
        String mockId = adapter.getMockId();
        if (!TextUtils.isEmpty(mockId)) {
            headers.add("kl_mock_user", mockId);
        }
        // These entries are added after the signature is computed, so they are not part of the
        // signed data. Because add appends, a name that matches a built-in header is sent twice.
        Map<String, String> headerMap = adapter.getHeaders();
        if (headerMap != null && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                headers.add(entry.getKey(), entry.getValue());
            }
        }
        builder.headers(headers.build());
        return chain.proceed(builder.build());
    }
}
