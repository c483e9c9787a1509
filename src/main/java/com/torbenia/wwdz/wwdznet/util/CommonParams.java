/*
 * Builds the same signed header set as AuthHeaderInterceptor, but returns it as a map for callers
 * that send requests outside that interceptor. The steps run in the same order: adapter values,
 * extras, a new trace id, then SignData, with SignGenerator run last. There are three differences.
 * kl_apiver and kl_mock are fixed at "1" and "0". An empty adapter device id falls back to
 * DeviceIdUtil. Adapter headers are put before signing, and because map put replaces, they can
 * overwrite built-in keys.
 */
package com.torbenia.wwdz.wwdznet.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetAdapter;
import com.torbenia.wwdz.wwdznet.signing.SignData;
import com.torbenia.wwdz.wwdznet.signing.SignGenerator;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CommonParams {
    public static Map<String, String> buildCommonParams(Context context, String path, String body) {
        Map<String, String> headers = new HashMap<>();
        headers.put("kl_apiver","1");
        headers.put("kl_mock","0");
        WwdzNetAdapter adapter = WwdzNet.getInstance().getAdapter();
        headers.put("kl_ver", adapter.getAppVersion());
        headers.put("kl_sdk_ver", "1.0.0");
        if (!TextUtils.isEmpty(adapter.getToken())) {
            headers.put("kl_token", "Wwdz " + adapter.getToken());
        }
        String currentTime = TimeUtil.getCurrentTime();
        headers.put("kl_t", currentTime);
        headers.put("kl_source", adapter.getSource());
        headers.put("kl_os_type", "1");
        headers.put("kl_platform", "1");
        headers.put("kl_display_type", "1");
        headers.put("kl_ua", "Android/WwdzNet");

        String osVersion = WwdzNet.getInstance().getExtra("kl_os_version");
        if(!StringUtils.isEmpty(osVersion)){
            headers.put("kl_os_version",osVersion);
        }
        String deviceId = adapter.getDeviceId();
        // The fallback id is used both for the kl_device_id entry and for the signature, so the
        // two stay consistent.
        if(TextUtils.isEmpty(deviceId)){
            deviceId = DeviceIdUtil.getDeviceId(context);
        }
        headers.put("kl_device_id", deviceId);
        headers.put("kl_device_token", adapter.getDeviceToken());
        String phoneName = WwdzNet.getInstance().getExtra("kl_phone_name");
        if(!StringUtils.isEmpty(phoneName)){
            headers.put("kl_phone_name", phoneName);
        }
        String phoneType = WwdzNet.getInstance().getExtra("kl_phone_type");
        if(!StringUtils.isEmpty(phoneType)){
            headers.put("kl_phone_type", phoneType);
        }
        String clientIp = WwdzNet.getInstance().getExtra("kl_client_ip");
        if(!StringUtils.isEmpty(clientIp)){
            headers.put("kl_client_ip", clientIp);
        }

        String traceId = UUID.randomUUID().toString();
        headers.put("kl_trace_id", traceId);

        SignData signData = new SignData();
        // The body is passed as given; this method does not turn null into "" the way the
        // interceptors do.
        signData.setBody(body);
        signData.setDeviceId(deviceId);
        signData.setPath(path);
        signData.setTime(currentTime);
        signData.setToken(adapter.getToken());
        signData.setTraceId(traceId);
        headers.put("kl_sign_ver", "1.0.0");
        // An adapter entry such as kl_token replaces the built-in value here, whereas the
        // interceptor would send both values.
        Map<String, String> headerMap = adapter.getHeaders();
        if (headerMap != null && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
        String mockId = adapter.getMockId();
        if (!TextUtils.isEmpty(mockId)) {
            headers.put("kl_mock_user", mockId);
        }
        // kl_sign is put after the adapter entries, so those entries cannot overwrite it.
        String sign = SignGenerator.sign(signData);
        headers.put("kl_sign", sign);
        return headers;
    }
}
