/*
 * Holds mutable static settings for IM top push notices, shared across the whole process. None of
 * them are final.
 */
package com.torbenia.wwdz.ui.im;

/**
 * im push 顶部通知的配置
 */
public class ImPushConfig {
    /**
     * 是否开启
     */
    public static boolean enabled;
    /**
     * 是否开启声音
     */
    public static boolean soundEnabled = true;
    public static String defaultTarget;
    public static String chatId = "16448766";
}
