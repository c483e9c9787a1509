/*
 * Answers Flutter with a map holding one browseTime entry, taken from the Android AB section of
 * the app config when it is present and otherwise set to 10.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.util.ValueUtils;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DrawCardBrowseTimePlugin extends TypedMethodPlugin<Object> {
    @Override
    public void handleCall(@NonNull Object arguments, @NonNull MethodChannel.Result result) {
        Map resultMap = new HashMap();
        // The config bean, its AB section and the browse duration are each checked for null. The
        // duration is parsed with parseIntSafe only when all three exist; otherwise the default of
        // 10 is used.
        if (ConfigUtil.getInstance().getConfigBean() != null
                && ConfigUtil.getInstance().getConfigBean().getAndroidAb() != null
                && ConfigUtil.getInstance().getConfigBean().getAndroidAb().getBrowseDuration() != null) {
            resultMap.put("browseTime", ValueUtils.parseIntSafe(ConfigUtil.getInstance().getConfigBean().getAndroidAb().getBrowseDuration()));
        } else {
            resultMap.put("browseTime", 10);
        }
        result.success(resultMap);
    }

    @Override
    public String getMethodName() {
        return "getDrawCardBrowseTime";
    }
}
