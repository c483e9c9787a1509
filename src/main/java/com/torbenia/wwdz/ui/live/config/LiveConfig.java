/*
 * Global mutable live settings: an enabled flag, a queue limit and a counter.
 */
package com.torbenia.wwdz.ui.live.config;

/**
 * @describe:直播相关设置
 */
public class LiveConfig {

    public static boolean enabled = false;

    public static int maxQueueSize = 20;

    public static int currentCount = 0;
}
