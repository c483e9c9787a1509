/*
 * Returns font settings to Flutter as configData holding switch and configList. switch reports
 * whether large font is selected, and configList is a fixed table built once per plugin instance.
 */
package com.torbenia.wwdz.flutter.common;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.view.bigFont.FontSizeConfig;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontConfigPlugin extends TypedMethodPlugin<Object> {

    /**
     * Holds three entries mapping types 0, 1 and 2 to increments 0, 2 and 4. The same list object
     * goes into every reply, so changing it changes all later replies.
     */
    List<Map> configList = new ArrayList<>();

    public FontConfigPlugin() {
        Map configZeroMap = new HashMap();
        configZeroMap.put("type", 0);
        configZeroMap.put("increment", 0);
        Map configOneMap = new HashMap();
        configOneMap.put("type", 1);
        configOneMap.put("increment", 2);
        Map configTwoMap = new HashMap();
        configTwoMap.put("type", 2);
        configTwoMap.put("increment", 4);
        configList.add(configZeroMap);
        configList.add(configOneMap);
        configList.add(configTwoMap);
    }

    @Override
    public void handleCall(@NonNull Object arguments, @NonNull MethodChannel.Result result) {
        Map configDataMap = new HashMap();
        configDataMap.put("switch", FontSizeConfig.getInstance().isLargeFontSelected());
        configDataMap.put("configList", configList);

        Map resultMap = new HashMap();
        resultMap.put("configData", configDataMap);
        result.success(resultMap);
    }

    @Override
    public String getMethodName() {
        return "getFontConfig";
    }
}
