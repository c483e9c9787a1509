/*
 * Process-wide entry point of the config system: a lazily created singleton that owns the
 * ConfigStore and registers itself as the WwdzNet message listener. Each incoming message carries
 * a config version number. When that number is newer than the stored version, ConfigRequestSender
 * is called with it, while fetchConfig requests with version 0. Group lookups go through
 * ConfigStore, and in dev builds the override whitelist is loaded once, before the first request.
 */
package com.torbenia.wwdz.config;

import android.content.Context;
import android.util.Log;

import com.torbenia.wwdz.config.net.ConfigDataCallback;
import com.torbenia.wwdz.config.net.ConfigRequestSender;
import com.torbenia.wwdz.config.impl.CachedConfigStore;
import com.torbenia.wwdz.config.util.ClickThrottle;
import com.torbenia.wwdz.config.util.ConfigWhitelist;
import com.torbenia.wwdz.config.util.MmkvManager;
import com.torbenia.wwdz.wwdznet.MessageListener;
import com.torbenia.wwdz.wwdznet.WwdzNet;

import java.lang.reflect.Method;
import java.util.Map;

public class ConfigCenter implements MessageListener {
    /**
     * Set once by the static block from the isDevBuild flag, read by reflection; it stays false if
     * that lookup throws.
     */
    public static Boolean isDebug = false;
    /**
     * Records that the whitelist has already been loaded in this process.
     */
    public static boolean debugChecked = false;
    private Context context;
    private ConfigStore configStore;
    private ConfigDataCallback netClient;
    private static volatile ConfigCenter instance;

    static {
        try {
            Class<?> aClass = Class.forName("com.torbenia.wwdz.util.Builder");
            Method isChangeEnvironmentState = aClass.getMethod("isDevBuild", new Class[]{});
            Object invoke = isChangeEnvironmentState.invoke(null);
            isDebug = (Boolean) invoke;
            Log.d("Config", "isDebug:" + isDebug);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * MMKV is initialized before the ConfigStore is built, because the ConfigStore constructor
     * reads the saved version from MMKV.
     */
    private ConfigCenter(Context context) {
        this.context = context.getApplicationContext();
        MmkvManager.getInstance().init(this.context);
        this.configStore = new ConfigStore(this.context);

        WwdzNet.getInstance().setListener(this);
    }

    /**
     * Double-checked locking on the volatile field. The context from the first caller is the one
     * kept, and later contexts are ignored.
     */
    public static ConfigCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigCenter.class) {
                if (instance == null) {
                    instance = new ConfigCenter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void requestConfig(long newVersion) {
        //debug检查白名单
        if (isDebug && !debugChecked) {
            ConfigWhitelist.loadWhiteList(context);
            debugChecked = true;
        }
        //请求配置
        ConfigRequestSender.send(context, configStore, newVersion);
    }

    @Override
    public synchronized void onMessage(String configVersionStr) {
        // Messages arriving within ClickThrottle's repeat window are dropped.
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        Log.d("Config", "onConfigVersion configVersionStr:" + configVersionStr);
        try {
            // A non-numeric string throws here, is printed, and no request goes out. With a stored
            // version of 5, the message "7" calls requestConfig(7), while "5" or "3" do nothing.
            long config = Long.parseLong(configVersionStr);
            long current = configStore.getVersion();
            if (current < config) {
                requestConfig(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, String> getAllConfigs() {
        return findGroup(ConfigGroup.DEFAULT.groupName, false).getCache();
    }

    public CachedConfigStore getConfigGroup(String groupName) {
        return findGroup(groupName, false);
    }

    public CachedConfigStore findGroup(String groupName, boolean autoLoadCache) {
        return configStore.getGroup(groupName, autoLoadCache);
    }

    public ConfigDataCallback getNetClient() {
        return netClient;
    }

    //清除版本
    public void clearVersion() {
        configStore.resetVersion();
    }

    public void fetchConfig() {
        requestConfig(0);
    }

    /**
     * Loads the cache only if no earlier lookup has already created the DEFAULT group, since
     * ConfigStore returns an existing group unchanged.
     */
    public void initDefaultGroup() {
        findGroup(ConfigGroup.DEFAULT.groupName, true);
    }

    public void setNetClient(ConfigDataCallback netClient) {
        this.netClient = netClient;
    }
}
