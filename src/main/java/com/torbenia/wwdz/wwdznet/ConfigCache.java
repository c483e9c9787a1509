/*
 * Holds a process-wide, thread-safe map from string keys to NetConfig values, shared through a
 * public static field.
 */
package com.torbenia.wwdz.wwdznet;

import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigCache {
    public static final Map<String, NetConfig> configs = new ConcurrentHashMap<>();
}
