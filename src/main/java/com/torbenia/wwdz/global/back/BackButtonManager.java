/*
 * Process-wide singleton that keeps one lifecycle-callback wrapper per key. It registers each new
 * back button with the application and stops the old wrapper when a key is reused or removed.
 * setApplication has to run before addBackButton, because registration goes through the stored
 * application.
 */
package com.torbenia.wwdz.global.back;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

public class BackButtonManager {

    private final ArrayMap<String, BackLifecycleCallbacks> backButtons = new ArrayMap<>();
    private Application application;


    public static BackButtonManager getInstance() {
        return BackButtonManager.SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final BackButtonManager INSTANCE = new BackButtonManager();
    }

    private BackButtonManager() {
    }


    public void setApplication(Application application) {
        this.application = application;
    }

    public void addBackButton(String key, BackButton backButton) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (backButton == null) {
            return;
        }

        // Re-adding a key logs an error and tears down the previous callbacks first, so at most
        // one registration per key stays active.
        if (backButtons.containsKey(key)) {
            Log.e("GlobalBack", "已经配置过相应的全局按钮信息");
            removeBackButton(key);
        }

        BackLifecycleCallbacks callbacks = new BackLifecycleCallbacks(backButton);
        callbacks.register(application);
        backButtons.put(key, callbacks);
    }

    /**
     * For an unknown key this only performs the map remove.
     */
    public void removeBackButton(String key) {
        BackLifecycleCallbacks callbacks = backButtons.get(key);
        if (callbacks != null) {
            callbacks.stop(application);
        }
        backButtons.remove(key);
    }

}
