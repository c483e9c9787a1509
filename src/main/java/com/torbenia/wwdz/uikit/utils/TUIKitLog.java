package com.torbenia.wwdz.uikit.utils;

import com.tencent.imsdk.log.QLog;

/**
 * These static methods hide QLog's methods rather than override them, so only calls made through
 * TUIKitLog get the prefix.
 */
public class TUIKitLog extends QLog {

    /**
     * 给TAG加上前缀
     *
     * @param tag 当前的tag
     * @return 加了前缀后的tag
     */
    private static String prefixTag(String tag) {
        // A tag "Chat" is logged as "TUIKit-Chat".
        return "TUIKit-" + tag;
    }

    /**
     * 输出调试信息
     *
     * @param tag 调用此接口模块的tag，由开发者自己定义tag
     * @param msg 打印的日志
     */
    public static void d(String tag, String msg) {
        QLog.d(prefixTag(tag), msg);
    }

    /**
     * 输出错误信息
     *
     * @param tag 调用此接口模块的tag，由开发者自己定义tag
     * @param msg 打印的日志
     */
    public static void e(String tag, String msg) {
        QLog.e(prefixTag(tag), msg);
    }

    /**
     * 输出一般信息
     *
     * @param tag 调用此接口模块的tag，由开发者自己定义tag
     * @param msg 打印的日志
     */
    public static void i(String tag, String msg) {
        QLog.i(prefixTag(tag), msg);
    }

    /**
     * 输出警告信息
     *
     * @param tag 调用此接口模块的tag，由开发者自己定义tag
     * @param msg 打印的日志
     */
    public static void w(String tag, String msg) {
        QLog.w(prefixTag(tag), msg);
    }
}
