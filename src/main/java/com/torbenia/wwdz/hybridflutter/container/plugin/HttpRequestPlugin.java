/*
 * Bridges the Flutter method "sendRequest" to a native POST. The decoded request supplies a path
 * and a data map, and the map's "kl_data" entry becomes the string body sent through WwdzNet. The
 * network callback then answers the channel with a map of "statusCode" and "responseData". Both
 * outcomes are sent with result.success, so Dart code can tell a failure apart only by the status
 * code.
 */
package com.torbenia.wwdz.hybridflutter.container.plugin;

import android.content.ContextWrapper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.normal.StringCallback;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HttpRequestPlugin extends TypedMethodPlugin<HttpRequestPlugin.FlutterRequest> {

    /**
     * Target type for the Gson decoding done in TypedMethodPlugin.dispatchCall; the serialized
     * names are the keys read from the Dart arguments.
     */
    public static class FlutterRequest implements Serializable {
        @SerializedName("path")
        public String path;
        @SerializedName("data")
        public Map data;
    }


    @Override
    public void handleCall(@NonNull FlutterRequest arguments, @NonNull final MethodChannel.Result result) {
        Log.d("flutter", "FlutterRequest");
        Object data = "";
        Map flutterData = arguments.data;
        // A missing key and a key mapped to null both leave the body as "", so String.valueOf
        // never turns null into the text "null"; any other value, such as the string "a=1", is
        // sent in its string form.
        if (flutterData != null && flutterData.containsKey("kl_data") && flutterData.get("kl_data") != null) {
            data = String.valueOf(flutterData.get("kl_data"));
        }
        Log.d("flutter", "request data:" + data);

        // Falls back to ActivityUtils.getTopActivity() when the manager holds no context.
        ContextWrapper context = FlutterContainerManager.application;
        WwdzNet.getInstance().postSimpleRequest(context != null ? context : com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                arguments.path, (String) data, new StringCallback() {
                    @Override
                    public void onSuccess(@NonNull String results) {
                        Map returnMap = new HashMap();

                        // Success always reports 200, whatever the server returned; the body text
                        // is passed through unchanged.
                        returnMap.put("statusCode", 200);
                        returnMap.put("responseData", results);

                        try {
                            result.success(returnMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable error, int code, String msg) {
                        Map returnMap = new HashMap();

                        returnMap.put("statusCode", code);
                        returnMap.put("responseData", "");

                        try {
                            result.success(returnMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public String getMethodName() {
        return "sendRequest";
    }
}
