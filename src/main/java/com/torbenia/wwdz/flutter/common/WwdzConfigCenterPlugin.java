/*
 * Handles "getWwdzConfig" by looking up the requested key in WwdzConfigHelper and replying with a
 * map that holds the key and its value as strings.
 */
package com.torbenia.wwdz.flutter.common;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取配置中心开关
 */
public class WwdzConfigCenterPlugin extends TypedMethodPlugin<WwdzConfigCenterPlugin.WwdzConfigCenter> {


    @Override
    public void handleCall(@NonNull WwdzConfigCenterPlugin.WwdzConfigCenter config,
                                 @NonNull MethodChannel.Result result1) {
        Map<String, String> map = new HashMap<>();
        map.put("key", config.key);
        // Passes "" as the default to getConfig. The key is echoed back so the Dart side can tell
        // which lookup this reply answers.
        map.put("value", WwdzConfigHelper.getConfig(config.key, ""));

        Log.d("configdev", "map:" + GsonUtil.toJson2(map));
        result1.success(map);
    }

    @Override
    public String getMethodName() {
        return "getWwdzConfig";
    }

    public static class WwdzConfigCenter implements Serializable {
        @SerializedName("key")
        public String key;
    }
}
