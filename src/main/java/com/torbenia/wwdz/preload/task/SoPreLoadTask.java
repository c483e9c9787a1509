/*
 * Copies native libraries to local storage via SoPreLoad, after setting a latch so the service's
 * next task waits until releaseLatch is called.
 */
package com.torbenia.wwdz.preload.task;

import android.util.Log;

import com.torbenia.wwdz.preload.MainPreLoadService;
import com.torbenia.wwdz.preload.PreLoadTask;
import com.torbenia.wwdz.util.soloader.SoPreLoad;

public class SoPreLoadTask extends PreLoadTask {

    @Override
    public void awaitLatch() {
        Log.e("PreLoadTask", "preloadService: task = " + SoPreLoadTask.class.getSimpleName() + " execute... " + Thread.currentThread().getName());
        MainPreLoadService.resetLatch();
        SoPreLoad.preloadSoToLocal();
    }
}
