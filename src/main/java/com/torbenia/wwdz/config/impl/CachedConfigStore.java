/*
 * Keeps an in-memory map of lower-cased config keys in front of the named storage. Incoming bean
 * lists update both the map and the storage. Reads check the map first and fall back to storage,
 * and reloadCache merges every stored entry into the map. A cached key that is on the whitelist is
 * read from storage again on each hit, and the fresh value is cached.
 */
package com.torbenia.wwdz.config.impl;

import android.content.Context;
import android.text.TextUtils;

import com.torbenia.wwdz.config.ConfigResponse;
import com.torbenia.wwdz.config.base.BaseConfigStore;
import com.torbenia.wwdz.config.util.ConfigWhitelist;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CachedConfigStore extends BaseConfigStore {
    /**
     * Every method of this class lower-cases a key before putting it here.
     */
    private Map<String, String> cache = new HashMap<>();

    public CachedConfigStore(String name, Context context) {
        super(name, context);
    }

    @Override
    public void applyConfigBeans(List<ConfigResponse.ConfigBean> configList) {
        // 将配置列表写入缓存和存储
        if (configList == null) {
            return;
        }
        for (ConfigResponse.ConfigBean bean : configList) {
            // A null key throws here. A bean whose operation is "del" drops the key from both the
            // map and the storage; any other operation overwrites it.
            String key = bean.getConfigKey().toLowerCase();
            String value = bean.getConfigValue();
            if (TextUtils.equals("del", bean.getOperation())) {
                // 处理删除的配置
                cache.remove(key);
                removeValue(key);
                continue;
            }

            cache.put(key, value);
            // 更新存储
            putValue(key, value);
        }
    }

    /**
     * 获取配置值（优先从缓存或存储获取，不请求服务）
     */
    public String getCachedValue(String configKey, String defaultValue) {
        return resolveValue(configKey, defaultValue, true);
    }

    /**
     * 从缓存或存储中获取配置值，如果 fetchIfMissing 为 true，并且缓存中没有该值，则调用 fetchValue 从存储读取，不请求服务
     *
     * @param key    配置项的key
     * @param defaultValue 配置项的默认值
     * @param fetchIfMissing 缓存中没有时是否从存储读取
     * @return 配置值
     */
    public String resolveValue(String key, String defaultValue, boolean fetchIfMissing) {
        // Example: resolveValue("Foo", "d", true) with "foo" neither cached nor stored: fetchValue
        // gives null, so "d" is returned and nothing is cached.
        key = key.toLowerCase(); // 转为小写以统一
        // 如果缓存中有值：白名单中的key重新从存储读取，其余直接返回
        if (cache.containsKey(key)) {
            if (null != ConfigWhitelist.whiteList && ConfigWhitelist.whiteList.contains(key)) {
                String value = fetchValue(key, defaultValue);
                cache.put(key, value);
                return value;
            }
            return cache.get(key);
        }

        // 如果 fetchIfMissing 为 true，从存储读取
        if (fetchIfMissing) {
            // A null default lets a missing key be told apart from a stored value.
            String value = fetchValue(key, null);
            if (value == null) {
                return defaultValue;
            }
            // A value found in storage is cached, so later calls for this key skip storage.
            cache.put(key, value); // 缓存到内存
            return value;
        }

        return defaultValue;
    }

    /**
     * 从存储中读取配置值
     */
    public String fetchValue(String configKey, String defaultValue) {
        return getString(configKey.toLowerCase(), defaultValue);
    }

    /**
     * Returns the live map, so a caller's changes affect later lookups.
     */
    public Map<String, String> getCache() {
        return cache;
    }

    public boolean reloadCache() {
        List<ConfigResponse.ConfigBean> configList = loadConfigBeans();
        for (ConfigResponse.ConfigBean bean : configList) {
            String key = bean.getConfigKey().toLowerCase();
            String value = bean.getConfigValue();
            cache.put(key, value);
        }
        // Always returns false. Entries are merged into the map, so cached keys that are absent
        // from storage stay.
        return false;
    }

}
