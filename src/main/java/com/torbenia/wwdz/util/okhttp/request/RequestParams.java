/*
 * Builds the common HTTP headers sent with API requests and picks a media type for uploaded files.
 * getHeaders collects platform, app and OS version, a fresh timestamp, a device token, the
 * channel, a signature, the login token, an ad switch and device naming into a map. It then turns
 * that map into an OkHttp Headers object. guessMimeType asks the JDK file-name map for a type and
 * falls back to the octet-stream constant declared here.
 */
package com.torbenia.wwdz.util.okhttp.request;

import android.os.Build;
import android.text.TextUtils;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.FileChecker;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.wwdznet.util.DeviceIdUtil;

import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;

public class RequestParams {

    public static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/jpeg");
    public static final MediaType MEDIA_TYPE_VIDEO = MediaType.parse("video/mp4");
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Each call takes a new millisecond timestamp, and the sign header is derived from that same
     * timestamp and the version strings, so headers are built per request rather than reused.
     */
    public static Headers getHeaders() {
        Map<String, String> headersMap = new HashMap<>();
        String osVersion = Build.VERSION.RELEASE;
        String appVersion = AppUtils.getVersionName(App.getInstance());
        String time = System.currentTimeMillis() + "";

        headersMap.put("deviceinfo", "Android");
        headersMap.put("appversion", appVersion);
        headersMap.put("systemversion", osVersion);
        headersMap.put("timestamp", time);
        String deviceToken = PreferenceUtil.getInstance().getString("device_token");
        // With no stored device token, a fixed fallback value is sent so the header is never
        // empty.
        if(TextUtils.isEmpty(deviceToken)){
            deviceToken = "51903ee3kDMxwaSwGELmxhtGj7gIUADtWkntvTx3";
        }
        headersMap.put("deviceToken", deviceToken);
        headersMap.put("source", "Android-" + App.getChannel());
        // The signed text is "Android-<appVersion>-<osVersion>-<timestamp>-<salt>", joined with
        // dashes in that order; changing any part or the order changes the sign.
        headersMap.put("sign", FileChecker.encrypt("Android-" + appVersion + "-" + osVersion + "-" + time + "-SIGN_SALT_PLACEHOLDER"));

        String token = AccountUtil.getInstance().getToken();
        // Authorization is added only for a logged-in user; anonymous requests omit it entirely.
        if (!TextUtils.isEmpty(token)) {
            headersMap.put("Authorization", "Wwdz " + token);
        }

        // The ad switch defaults to true when never stored and is sent as the text "true" or
        // "false".
        headersMap.put("adSwitch", PreferenceUtil.getInstance().getBooleanOrDefault("sp_ad_switch", true)+"");
        
        headersMap.put("kl_phone_name", DeviceIdUtil.getDeviceName());
        headersMap.put("kl_phone_type", DeviceIdUtil.getBrandModel());

        // The source is a HashMap, so header order is not fixed between calls.
        return Headers.of(headersMap);
    }

    /**
     * 根据文件后缀名获得基本的MediaType. 若无法获得则返回 "application/octet-stream"
     *
     * @param filename 传入的文件名,包括后缀
     */
    public static MediaType guessMimeType(String filename) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // Every '#' is removed before the lookup, e.g. "pic#1.png" is looked up as "pic1.png".
        filename = filename.replace("#", "");
        String contentType = fileNameMap.getContentTypeFor(filename);
        // An unknown extension, e.g. "data.xyz", yields application/octet-stream.
        if (contentType == null) {
            return MEDIA_TYPE_STREAM;
        }
        return MediaType.parse(contentType);
    }
}
