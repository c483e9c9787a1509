package com.torbenia.wwdz.common.libmethodcost;

import android.util.Log;

import java.util.ArrayDeque;

/**
 * Logs how long a stretch of code takes: start() marks the beginning on the calling thread,
 * end(depth) takes the latest mark of that thread and logs the elapsed milliseconds under the name
 * of the method found depth frames above end() (2 = the method that called end()). Marks nest per
 * thread; an end() without a start() logs nothing.
 */
public final class MethodTrace {
    private static final String TAG = "MethodTrace";

    private static final ThreadLocal<ArrayDeque<Long>> MARKS = new ThreadLocal<ArrayDeque<Long>>() {
        @Override
        protected ArrayDeque<Long> initialValue() {
            return new ArrayDeque<>();
        }
    };

    private MethodTrace() {
    }

    public static void start() {
        MARKS.get().push(System.nanoTime());
    }

    public static void end(int depth) {
        ArrayDeque<Long> marks = MARKS.get();
        if (marks.isEmpty()) {
            return;
        }
        long costMs = (System.nanoTime() - marks.pop()) / 1000000L;
        // [0] is getStackTrace, [1] is end itself, so depth 2 is end()'s caller.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String method = depth >= 0 && depth < stack.length
                ? stack[depth].getClassName() + "." + stack[depth].getMethodName()
                : "?";
        Log.d(TAG, method + " cost " + costMs + "ms");
    }
}
