package com.torbenia.wwdz.config;

/**
 * Config groups: a group is one platform key of the getConfigData reply (ConfigResponse.data), stored
 * under that name. DEFAULT is the app's own group, read by ConfigUtil2.
 */
public enum ConfigGroup {
    DEFAULT("android");

    public final String groupName;

    ConfigGroup(String groupName) {
        this.groupName = groupName;
    }
}
