/*
 * Lazily created shared holder of the large-font state. It tracks whether the feature switch in
 * the loaded config is the string "true" and which size the user picked, stored as an int under
 * SP_FONT_SIZE in the CustomFontSizeData store (1 large, 0 normal). Enabling or disabling sends a
 * fontConfigDidChange event to Flutter carrying the switch flag and the three increment entries,
 * then writes the stored value.
 */
package com.torbenia.wwdz.view.bigFont;

import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontSizeConfig {
    private static FontSizeConfig instance;
    List<Map> fontConfigList = new ArrayList<>();

    public static FontSizeConfig getInstance() {
        if (instance == null) {
            instance = new FontSizeConfig();
        }
        // Each lookup turns a stored large setting back to normal when the switch is off, which
        // also sends a disabled event to Flutter.
        if (!instance.isBigFontEnabled() && instance.isLargeFontSelected()) {
            instance.disableLargeFont();
        }
        return instance;
    }

    public boolean isBigFontEnabled() {
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean();
        String switchStr = "";
        // A missing config bean or AB section leaves the empty string, and only an exact lowercase
        // "true" turns the feature on.
        if (configBean != null && configBean.getAndroidAb() != null) {
            switchStr = configBean.getAndroidAb().getBigFontSwitch();
        }
        return "true".equals(switchStr);
    }

    public int getFontSizeSetting() {
        return PreferenceUtil.getInstance().getIntInStore("CustomFontSizeData", "SP_FONT_SIZE", 0);
    }

    /**
     * Sends an event on every call, even when the stored value already matches the outcome.
     */
    public void refreshState() {
        if (isBigFontEnabled() && isLargeFontSelected()) {
            enableLargeFont();
        } else {
            disableLargeFont();
        }
    }

    public boolean isLargeFontSelected() {
        return PreferenceUtil.getInstance().getIntInStore("CustomFontSizeData", "SP_FONT_SIZE", 0) == 1;
    }

    public void enableLargeFont() {
        Map configData = new HashMap<>();
        configData.put("switch", true);
        configData.put("configList", fontConfigList);
        Map param = new HashMap<>();
        param.put("configData", configData);
        FlutterPluginManager.sendNativeEvent("fontConfigDidChange", param);
        PreferenceUtil.getInstance().putIntInStore("CustomFontSizeData", "SP_FONT_SIZE", 1);
    }

    public void disableLargeFont() {
        Map configData = new HashMap<>();
        configData.put("switch", false);
        configData.put("configList", fontConfigList);
        Map param = new HashMap<>();
        param.put("configData", configData);
        FlutterPluginManager.sendNativeEvent("fontConfigDidChange", param);
        PreferenceUtil.getInstance().putIntInStore("CustomFontSizeData", "SP_FONT_SIZE", 0);
    }

    /**
     * Entries for types 0, 1 and 2 carry increments of 0, 2 and 4, the same amounts the custom
     * text views add.
     */
    public FontSizeConfig(){
        Map common = new HashMap<>();
        common.put("type",0);
        common.put("increment",0);
        Map big1 = new HashMap<>();
        big1.put("type",1);
        big1.put("increment",2);
        Map big2 = new HashMap<>();
        big2.put("type",2);
        big2.put("increment",4);
        fontConfigList.add(common);
        fontConfigList.add(big1);
        fontConfigList.add(big2);
    }
}
