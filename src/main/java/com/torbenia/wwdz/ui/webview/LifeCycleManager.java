/*
 * Maps lifecycle event names to script strings registered by the page, and runs the stored script
 * through quickCallJs when the host pauses or resumes. The map is static, so a registration lasts
 * until clear is called. A later registration for the same event replaces the earlier one.
 */
package com.torbenia.wwdz.ui.webview;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.webview.model.LifeCycleModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 生命周期管理器
 *
 */
public final class LifeCycleManager {
    /**
     * ConcurrentHashMap rejects nulls, so registering a null event or a null id throws
     * NullPointerException.
     */
    private static final Map<String, String> LIFE_CYCLE_CACHE = new ConcurrentHashMap<>();

    public static void clear() {
        LIFE_CYCLE_CACHE.clear();
    }

    /**
     * 生命周期
     */
    public static void onPause(JsAccessEntrace jsAccessEntrace) {
        // Only the "onPause" key is looked up. With no script registered, nothing runs. Any error
        // from the bridge is swallowed.
        String script = LIFE_CYCLE_CACHE.get("onPause");
        if (TextUtils.isEmpty(script)) {
            return;
        }
        try {
            jsAccessEntrace.quickCallJs(script);
        } catch (Throwable ignored) {

        }
    }

    public static void onResume(JsAccessEntrace jsAccessEntrace) {
        String script = LIFE_CYCLE_CACHE.get("onResume");
        if (TextUtils.isEmpty(script)) {
            return;
        }
        try {
            jsAccessEntrace.quickCallJs(script);
        } catch (Throwable ignored) {

        }
    }

    /**
     * 注册
     */
    static void registered(LifeCycleModel lifeCycleModel, String registeredId) {
        // The registered id is stored as the value, and that value is the script later passed to
        // quickCallJs.
        LIFE_CYCLE_CACHE.put(lifeCycleModel.getEvent(), registeredId);
    }
}
