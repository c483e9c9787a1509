/*
 * Static shortcuts that read a key from the DEFAULT group's cache through the ConfigCenter
 * singleton.
 */
package com.torbenia.wwdz.config;

import android.content.Context;
import android.text.TextUtils;

public class ConfigUtil2 {
    public static String getString(Context context, String key, String defaultValue) {
        return ConfigCenter.getInstance(context).getConfigGroup(ConfigGroup.DEFAULT.groupName).getCachedValue(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        String v = ConfigCenter.getInstance(context).getConfigGroup(ConfigGroup.DEFAULT.groupName).getCachedValue(key, String.valueOf(defaultValue));
        // Only the exact string "true" gives true, so "True" or "1" read as false.
        return TextUtils.equals("true", v);
    }
}
