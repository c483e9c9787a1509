/*
 * Serves the Flutter "headers" call. The incoming NetHeaders carries a request path and a
 * parameter map, and GsonUtil serializes the map to JSON. CommonParams.buildCommonParams then
 * builds a string map from the application, the path and that JSON, and the map is returned over
 * the channel.
 */
package com.torbenia.wwdz.flutter.net;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.wwdznet.util.CommonParams;
import com.torbenia.wwdz.wwdznet.util.GsonUtil;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class KunlunNetHeaderPlugin extends TypedMethodPlugin<KunlunNetHeaderPlugin.NetHeaders> {

    private final Application application;

    public KunlunNetHeaderPlugin(Application application) {
        this.application = application;
    }

    @Override
    public void handleCall(@NonNull NetHeaders headers,
                           @NonNull MethodChannel.Result result) {

        // Without params an empty string is passed in place of JSON.
        String paramsStr = "";
        if (headers.params != null) {
            paramsStr = GsonUtil.toJson4(headers.params);
        }
        Map<String, String> buildParams = CommonParams.buildCommonParams(application,
                headers.path, paramsStr);
        result.success(buildParams);
    }

    @Override
    public String getMethodName() {
        return "headers";
    }

    /**
     * Argument shape decoded from the channel call; the fields match the JSON keys "params" and
     * "path".
     */
    public static class NetHeaders implements Serializable {
        @SerializedName("params")
        public HashMap<String, Object> params;

        @SerializedName("path")
        public String path;
    }
}
