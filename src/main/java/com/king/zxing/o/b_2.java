package com.king.zxing.o;

import android.util.Log;

public class b_2 {

        /**
         * Master switch; when false, no level logs.
         */
        private static boolean a = true;

        /**
         * Minimum level. 1 is below Log.VERBOSE (2), so every level passes while a is true.
         */
        private static int b = 1;

        /**
         * 打印调试日志
         */
        public static void a(String message) {
            if (a && b <= Log.DEBUG) {
                // String.valueOf logs a null message as "null".
                Log.d(d(), String.valueOf(message));
            }
        }

        /**
         * 打印错误日志
         */
        public static void b(String message) {
            if (a && b <= Log.ERROR) {
                Log.e(d(), String.valueOf(message));
            }
        }

        private static String c(StackTraceElement caller) {
            String callingClass = caller.getClassName();
            callingClass = callingClass.substring(callingClass.lastIndexOf(".") + 1);
            String tag = String.format("%s.%s(L:%d)", callingClass, caller.getMethodName(), Integer.valueOf(caller.getLineNumber()));
            tag = "ZXingLite|" + tag;
            return tag;
        }

        /**
         * 获取打印的TAG
         */
        private static String d() {
            // 跳过日志工具自身的调用帧，取日志方法的调用者
            return c(e(5));
        }

        /**
         * 获取指定深度的调用栈元素
         */
        public static StackTraceElement e(int depth) {

            // Index 5 assumes the runtime's own frames, then e, d and one logging method sit above
            // the caller. An extra wrapper or a direct call to d tags the wrong frame, and a depth
            // past the stack end throws ArrayIndexOutOfBoundsException.
            return Thread.currentThread().getStackTrace()[depth];
        }

        /**
         * 获取异常堆栈字符串
         */
        private static String f(Throwable throwable) {
            return Log.getStackTraceString(throwable);
        }

        public static void g(String message) {
            if (a && b <= Log.INFO) {
                Log.i(d(), String.valueOf(message));
            }
        }

        public static boolean h() {
            return a;
        }

        /**
         * 打印警告日志
         */
        public static void i(String message) {
            if (a && b <= Log.WARN) {
                Log.w(d(), String.valueOf(message));
            }
        }

        /**
         * 打印警告日志
         */
        public static void j(String message, Throwable cause) {
            if (a && b <= Log.WARN) {
                Log.w(d(), String.valueOf(message), cause);
            }
        }

        public static void k(Throwable cause) {
            if (a && b <= Log.WARN) {
                // Logs the whole stack trace as the message, at warn level.
                Log.w(d(), f(cause));
            }
        }

}
