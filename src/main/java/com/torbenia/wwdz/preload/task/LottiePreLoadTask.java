/*
 * Unpacks bundled Lottie files, loads three animations through LottieLoader, then starts
 * preloading offline Lottie files.
 */
package com.torbenia.wwdz.preload.task;

import android.util.Log;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.preload.MainPreLoadService;
import com.torbenia.wwdz.preload.PreLoadTask;
import com.torbenia.wwdz.util.lottie.LottieFileUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.util.lottie.LottieUrls;

public class LottiePreLoadTask extends PreLoadTask {

    @Override
    public void awaitLatch() {
        Log.e("PreLoadTask", "preloadService: task = " + LottiePreLoadTask.class.getSimpleName() + " execute... " + Thread.currentThread().getName());
        LottieFileUtil.unzipPreLottie();
        // 下拉刷新Lottie
        LottieLoader refreshLottieV2Loader = LottieLoader.create();
        // This loader uses a relative path; the other two take their URLs from LottieUrls.
        refreshLottieV2Loader.setUrl("lottie/pullrefresh.json");
        refreshLottieV2Loader.load(App.getInstance());
        LottieLoader firstLoader = LottieLoader.create();
        firstLoader.setUrl(LottieUrls.jsonUrlFirst);
        firstLoader.load(App.getInstance());
        LottieLoader secondLoader = LottieLoader.create();
        secondLoader.setUrl(LottieUrls.jsonUrlSecond);
        secondLoader.load(App.getInstance());
        // Set after the three loads and before the offline preload, so the service's next task
        // waits until releaseLatch is called.
        MainPreLoadService.resetLatch();
        LottieFileUtil.preloadOfflineLottieFiles();
    }

}
