/*
 * Returns every config value held by ConfigCenter to Flutter, as the map that getAllConfigs gives.
 * Before replying, it logs that map as JSON at debug level.
 */
package com.torbenia.wwdz.flutter.common;

import android.util.Log;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.GsonUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * 获取配置Map插件
 */
public class QueryConfigMapPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object object, @NonNull MethodChannel.Result result) {
        Map map = ConfigCenter.getInstance(App.getInstance()).getAllConfigs();
        // The whole map is serialized for this log on every call.
        Log.d("QueryConfigMap", "map:" + GsonUtil.toJson2(map));
        result.success(map);
    }

    @Override
    public String getMethodName() {
        return "queryConfigMap";
    }
}
