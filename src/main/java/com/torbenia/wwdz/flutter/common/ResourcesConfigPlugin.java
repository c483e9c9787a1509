/*
 * Sends Flutter the Android AB part of the app config as a string-keyed map. The map is produced
 * by serializing that part to JSON with GsonUtil and parsing the result back.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.util.GsonUtil;

import io.flutter.plugin.common.MethodChannel;

public class ResourcesConfigPlugin extends TypedMethodPlugin<Object> {

    @Override
    public void handleCall(@NonNull Object arguments, @NonNull MethodChannel.Result result) {
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(App.getInstance());
        // abConfig is the empty string when no config bean is loaded, the text {} when the bean
        // has no AB section, and the AB object otherwise.
        Object abConfig = "";
        if (configBean != null) {
            abConfig = "{}";
            if (configBean.getAndroidAb() != null) {
                abConfig = configBean.getAndroidAb();
            }
        }
        result.success(GsonUtil.fromJsonStringMap(GsonUtil.toJson2(abConfig)));
    }

    @Override
    public String getMethodName() {
        return "getResourcesConfig";
    }
}
