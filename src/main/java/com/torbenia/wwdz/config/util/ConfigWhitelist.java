/*
 * Holds a process-wide list of config keys, loaded from a JSON string array stored under one key
 * in the config-center MMKV store.
 */
package com.torbenia.wwdz.config.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConfigWhitelist {
    public static List<String> whiteList = new ArrayList<>();
    // 将 JSON 字符串解析为白名单列表
    public static List<String> parseWhiteList(String rawProperty) {
        try {
            Type listType = new TypeToken<List<String>>() {}.getType();
            // Gson gives null for an empty string, which loadWhiteList turns into a cleared list.
            // Malformed JSON gives a new empty list.
            return new Gson().fromJson(rawProperty, listType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static void loadWhiteList(Context context) {
        List<String> list = ConfigWhitelist.parseWhiteList(MmkvManager.getInstance().getValue(context, "configCenterWhiteList", "").toString());
        if (null != list) {
            // This replaces the list object, so a reference taken earlier keeps the old entries,
            // while the else branch clears the shared list in place.
            whiteList = list;
        } else {
            whiteList.clear();
        }
    }
}
