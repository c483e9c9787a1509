/*
 * Holds the config version and one CachedConfigStore per group name, creating each group on its
 * first request. The version is kept in memory and in MMKV under wwdz_config_version. setVersion
 * changes only the in-memory value, so it survives a restart only after saveVersion.
 */
package com.torbenia.wwdz.config;

import android.content.Context;

import com.torbenia.wwdz.config.base.ConfigBeanConsumer;
import com.torbenia.wwdz.config.impl.CachedConfigStore;
import com.torbenia.wwdz.config.util.MmkvManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigStore {
    private Context context;
    private Map<String, CachedConfigStore> groups;
    private volatile long version;

    ConfigStore(Context context) {
        this.context = context.getApplicationContext();
        groups = new HashMap<>();
        loadVersion();
    }

    public long getVersion() {
        return version;
    }

    /**
     * autoLoadCache matters only when the group is created; an existing group is returned as it
     * is.
     */
    CachedConfigStore getGroup(String groupName, boolean autoLoadCache) {
        // 如果已经存在，则返回缓存的分组实例
        if (groups.containsKey(groupName)) {
            return groups.get(groupName);
        }

        // 如果不存在，则创建分组
        CachedConfigStore group = new CachedConfigStore(groupName, context);

        if (autoLoadCache) {
            group.reloadCache();
        }

        groups.put(groupName, group);
        return group;
    }

    public void loadVersion() {
        try {
            // Reads 0 when nothing has been saved. If the stored value is not a long, the cast
            // throws and the version keeps its previous value.
            Object cv = MmkvManager.getInstance().getValue(context, "wwdz_config_version", 0L);
            version = (long) cv;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetVersion() {
        version = 0;
        MmkvManager.getInstance().putValue(context, "wwdz_config_version", 0L);
    }

    public void applyConfigs(String groupName, List<ConfigResponse.ConfigBean> configs) {
        // 从缓存获取
        ConfigBeanConsumer configStore;
        if (groups.containsKey(groupName)) {
            configStore = groups.get(groupName);
        } else {
            // 获取分组
            configStore = getGroup(groupName, false);
        }

        // 将配置设置进本地
        configStore.applyConfigBeans(configs);
    }

    public void saveVersion() {
        MmkvManager.getInstance().putValue(context, "wwdz_config_version", version);
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
