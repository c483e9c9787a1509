package com.king.zxing.util;

import android.util.Log;

public class LogUtils {

        /**
         * Master switch; when false, no level logs.
         */
        private static boolean isShowLog = true;

        /**
         * Minimum level. 1 is below Log.VERBOSE (2), so every level passes while isShowLog is true.
         */
        private static int priority = 1;

        /**
         * 打印调试日志
         */
        public static void d(String message) {
            if (isShowLog && priority <= Log.DEBUG) {
                // String.valueOf logs a null message as "null".
                Log.d(getCallerStackLogTag(), String.valueOf(message));
            }
        }

        /**
         * 打印错误日志
         */
        public static void e(String message) {
            if (isShowLog && priority <= Log.ERROR) {
                Log.e(getCallerStackLogTag(), String.valueOf(message));
            }
        }

        private static String generateTag(StackTraceElement caller) {
            String callingClass = caller.getClassName();
            callingClass = callingClass.substring(callingClass.lastIndexOf(".") + 1);
            String tag = String.format("%s.%s(L:%d)", callingClass, caller.getMethodName(), Integer.valueOf(caller.getLineNumber()));
            tag = "ZXingLite|" + tag;
            return tag;
        }

        /**
         * 获取打印的TAG
         */
        private static String getCallerStackLogTag() {
            // 跳过日志工具自身的调用帧，取日志方法的调用者
            return generateTag(getStackTraceElement(5));
        }

        /**
         * 获取指定深度的调用栈元素
         */
        public static StackTraceElement getStackTraceElement(int depth) {

            // Index 5 assumes the runtime's own frames, then getStackTraceElement, getCallerStackLogTag
            // and one logging method sit above the caller. An extra wrapper or a direct call to
            // getCallerStackLogTag tags the wrong frame, and a depth past the stack end throws
            // ArrayIndexOutOfBoundsException.
            return Thread.currentThread().getStackTrace()[depth];
        }

        /**
         * 获取异常堆栈字符串
         */
        private static String getStackTraceString(Throwable throwable) {
            return Log.getStackTraceString(throwable);
        }

        public static void i(String message) {
            if (isShowLog && priority <= Log.INFO) {
                Log.i(getCallerStackLogTag(), String.valueOf(message));
            }
        }

        public static boolean isShowLog() {
            return isShowLog;
        }

        /**
         * 打印警告日志
         */
        public static void w(String message) {
            if (isShowLog && priority <= Log.WARN) {
                Log.w(getCallerStackLogTag(), String.valueOf(message));
            }
        }

        /**
         * 打印警告日志
         */
        public static void w(String message, Throwable cause) {
            if (isShowLog && priority <= Log.WARN) {
                Log.w(getCallerStackLogTag(), String.valueOf(message), cause);
            }
        }

        public static void w(Throwable cause) {
            if (isShowLog && priority <= Log.WARN) {
                // Logs the whole stack trace as the message, at warn level.
                Log.w(getCallerStackLogTag(), getStackTraceString(cause));
            }
        }

}
