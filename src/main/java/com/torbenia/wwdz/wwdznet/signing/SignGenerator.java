/*
 * Builds a request signature by passing the data in a SignData, plus fixed signer settings, to the
 * security SDK's SignUtils.sign. The header values that take part are gathered in a map that
 * mirrors the headers sent with the request. Any failure is caught, and the method then returns an
 * empty string.
 */
package com.torbenia.wwdz.wwdznet.signing;

import android.text.TextUtils;

import com.wwdz.mall.securitysdk.model.SignParams;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetAdapter;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignGenerator {
    public static String sign(SignData signData) {
        LogUtil.debug("WwdzNet","signParams:"+signData.getPath()+" data:"+signData.getBody());
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("kl_path", signData.getPath());
        // kl_token is included only when a token exists, with the same "Wwdz " prefix the
        // interceptor puts on the header, so the signed map matches the headers actually sent.
        if (!TextUtils.isEmpty(signData.getToken())) {
            headerMap.put("kl_token", "Wwdz " + signData.getToken());
        }
        headerMap.put("kl_trace_id", signData.getTraceId());
        headerMap.put("kl_device_id", signData.getDeviceId());
        // When the body is a JSON object with a kl_data key, only that field's string value is
        // signed. For example, {"kl_data":"abc"} signs "abc". Any other body is signed unchanged.
        String data = signData.getBody();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("kl_data")) {
                data = jsonObject.optString("kl_data",data);
            }
        } catch (Exception e) {
            // not a JSON body: sign it as it is
        }
        try {
            WwdzNetAdapter adapter = WwdzNet.getInstance().getAdapter();
            // A null or non-numeric time throws here, and the catch below then returns "".
            Long time = Long.parseLong(signData.getTime());

            SignParams req = SignParams.builder()
                    .sId("200100")
                    .timestamp(time)
                    .appVersion(adapter.getAppVersion())
                    .signVersion("1.0.0")
                    .payload(data)
                    .headerMap(headerMap)
                    .build();
            return com.wwdz.mall.securitysdk.SignUtils.sign(req);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
