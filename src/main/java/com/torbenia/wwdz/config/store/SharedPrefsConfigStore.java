/*
 * Stores config strings in an MMKV instance whose id is the given name plus a fixed prefix, and
 * trims and lower-cases keys. getAll instead reads the SharedPreferences file of the same name. In
 * debug mode the first write loads the whitelist, and writes of whitelisted keys are skipped.
 */
package com.torbenia.wwdz.config.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.config.util.ConfigWhitelist;
import com.torbenia.wwdz.config.util.MmkvManager;
import com.tencent.mmkv.MMKV;

import java.util.Map;

/**
 * 实现ConfigStorage接口，读写通过MMKV完成，getAll读取同名的SharedPreferences。
 */
public class SharedPrefsConfigStore implements ConfigStorage {
    private Context appContext;

    private String prefsName;

    public SharedPrefsConfigStore(Context context, String name) {
        this.appContext = context.getApplicationContext();
        // Example: name "app" gives the id "wwdz_config_app", which is used for both MMKV and
        // SharedPreferences.
        this.prefsName = "wwdz_config_" + name;
    }

    @Override
    public void put(String key, String value) {
        // 延迟初始化白名单
        if (ConfigCenter.isDebug && !ConfigCenter.debugChecked) {
            ConfigWhitelist.loadWhiteList(appContext);
            ConfigCenter.debugChecked = true;
        }

        // The whitelist check uses the untrimmed lower-cased key, so " Foo" does not match the
        // entry "foo" yet is stored as "foo". Empty keys are dropped.
        if (!TextUtils.isEmpty(key) && !ConfigWhitelist.whiteList.contains(key.toLowerCase())) {
            key = key.trim().toLowerCase();
            MmkvManager.getInstance().putValueIn(appContext, prefsName, key, value);
        }
    }

    @Override
    public String get(String key, String targetValue) {
        if (!TextUtils.isEmpty(key)) {
            key = key.trim().toLowerCase();
            // An unopenable store gives the default rather than the text "null"; a null default
            // gives null for a missing key.
            MMKV mmkv = MmkvManager.getInstance().getMmkv(prefsName);
            return mmkv == null ? targetValue : mmkv.getString(key, targetValue);
        }

        return targetValue;
    }

    @Override
    public Map<String, ?> getAll() {
        // Reads the SharedPreferences file directly, not the MMKV store that put, get and remove
        // use.
        SharedPreferences sp = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    @Override
    public void remove(String key) {
        if (!TextUtils.isEmpty(key)) {
            key = key.trim().toLowerCase();
            MmkvManager.getInstance().remove(prefsName, key);
        }
    }
}
