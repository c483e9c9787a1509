/*
 * Initialises the default group of ConfigCenter on the service thread; it sets no latch, so the
 * next task starts as soon as this returns.
 */
package com.torbenia.wwdz.preload.task;

import android.util.Log;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.preload.PreLoadTask;

/**
 * desc : App配置
 */
public class ConfigPreLoadTask extends PreLoadTask {

    @Override
    public void awaitLatch() {
        Log.e("PreLoadTask", "preloadService: task = " + ConfigPreLoadTask.class.getSimpleName() + " execute... " + Thread.currentThread().getName());
        // 配置文件
        ConfigCenter.getInstance(App.getInstance()).initDefaultGroup();
    }
}
