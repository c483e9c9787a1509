/*
 * Debounces clicks using static timestamps shared across the whole process. Each check first asks
 * isDuplicateStackCall whether the same stack frame called last time. If it did not, the click is
 * accepted and only the timestamp is reset. If it did, the gap since the last accepted click is
 * compared with a threshold. The listener helpers wrap an OnClickListener so it runs only when the
 * check passes.
 */
package com.torbenia.wwdz.util;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 点击过滤
 */
public class ClickFilter {

    /**
     * Shared by isFastClick, isFastClickWithin and isQuickClick, so a click accepted by one
     * shortens the window seen by the others.
     */
    private static long lastClickTime;
    private static long lastClickTimeAlt;

    /**
     * Hash of the caller frame seen on the previous check. It is updated by every check, including
     * isRapidClick.
     */
    private static long lastStackHash;

    /**
     * 是否快速点击
     * @return true-小于1秒，过滤  false-不过滤
     */
    public static synchronized boolean isFastClick() {
        // A call from a different frame than last time is never filtered, so two different buttons
        // tapped quickly both pass.
        if (!isDuplicateStackCall()) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. Accepted at 0 ms, rejected at 700 ms, accepted again at 1100 ms.
        if (timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 是否在指定时间内快速点击
     * @param milliseconds 指定的最小点击间隔时间（毫秒）
     * @return true-小于指定时间，过滤 false-不过滤
     */
    public static synchronized boolean isFastClickWithin(long milliseconds) {
        if (!isDuplicateStackCall()) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < milliseconds) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 是否快速点击
     * @return true-小于0.6秒，过滤  false-不过滤
     */
    public static synchronized boolean isQuickClick() {
        if (!isDuplicateStackCall()) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 600) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    // 与 isFastClick 判断相同，但使用单独的点击时间记录
    public static synchronized boolean isRapidClick() {
        if (!isDuplicateStackCall()) {
            lastClickTimeAlt = System.currentTimeMillis();
            return false;
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTimeAlt;
        if (timeD < 1000) {
            return true;
        }
        lastClickTimeAlt = time;
        return false;
    }

    /**
     * 设置点击监听（含点击防抖）
     * {@link View#setOnClickListener(View.OnClickListener)}
     * @param view        view
     * @param timeSeconds 最小点击间隔（秒）
     * @param listener    {@link View.OnClickListener} 或 Lambda  注意：快速点击时无方法回调
     */
    @SuppressLint("CheckResult")
    public static void setDebouncedClickListener(View view, long timeSeconds, View.OnClickListener listener) {
        if (null == view) return;
        view.setOnClickListener(v -> {
            // Seconds become milliseconds here, so 1 gives 1000 ms. Only the listener call is
            // skipped on a fast click; no other callback runs.
            if (!ClickFilter.isFastClickWithin(timeSeconds * 1000)) {
                listener.onClick(v);
            }
        });
    }

    /**
     * 设置点击监听（含点击防抖）
     * {@link View#setOnClickListener(View.OnClickListener)}
     * 点击间隔不超过1s视为快速点击，快速点击时无方法回调
     *
     * @param view     view
     * @param listener {@link View.OnClickListener} 或 Lambda
     */
    @SuppressLint("CheckResult")
    public static void setSafeClickListener(View view, View.OnClickListener listener) {
        // Sets a one-second interval. Like every wrapper here, it shares the global timestamp with
        // the other checks.
        setDebouncedClickListener(view, 1, listener);
    }

    /**
     * Returns true only when the frame at index 4 hashes the same as on the previous call. It
     * stores the new hash every time. A stack shorter than five frames always returns false and
     * leaves the stored hash as it was.
     */
    private static synchronized boolean isDuplicateStackCall() {
        StackTraceElement[] stackTraceElements = Thread.currentThread()
                .getStackTrace();
        boolean result = false;
        if (stackTraceElements != null && stackTraceElements.length >= 5) {
            StackTraceElement stackTraceElement = stackTraceElements[4];
            long stackHash = stackTraceElement.hashCode();
            result = stackHash == lastStackHash;
            lastStackHash = stackHash;
        }
        return result;
    }
}
