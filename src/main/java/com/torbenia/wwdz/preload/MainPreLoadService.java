/*
 * Starts a one-off background preload once all four home tabs report loading or a 30-second timer
 * fires, then runs a fixed list of tasks in order on the IntentService worker thread.
 * tryStartPreload collects distinct tab tags in triggers, and the started flag stops a second
 * start. Between tasks, a shared static CountDownLatch lets one task hold back the next: a task
 * calls resetLatch, and the loop's next awaitLatch blocks until releaseLatch counts it down.
 */
package com.torbenia.wwdz.preload;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.preload.task.LottiePreLoadTask;
import com.torbenia.wwdz.preload.task.SoPreLoadTask;
import com.torbenia.wwdz.preload.task.ConfigPreLoadTask;
import com.torbenia.wwdz.preload.task.H5PreLoadTask;
import com.torbenia.wwdz.preload.task.UtilInitPreLoadTask;
import com.torbenia.wwdz.util.MainThreadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * 预加载特定任务服务 : 进入到APP首页且加载完毕后执行, 若30s后仍未加载完毕, 同样执行
 */
public class MainPreLoadService extends IntentService {

    /**
     * Order matters: each entry runs only after any latch left by the entry before it is released.
     */
    private final List<PreLoadTask> tasks = new ArrayList<>();
    public static final Set<String> triggers = new HashSet<>(4);
    public volatile static boolean started = false;

    public MainPreLoadService() {
        super("MainPreLoadService");
        tasks.add(new ConfigPreLoadTask());
        tasks.add(new SoPreLoadTask());
        tasks.add(new LottiePreLoadTask());
        tasks.add(new UtilInitPreLoadTask());
        tasks.add(new H5PreLoadTask());
    }

    /**
     * 尝试等待预加载任务的完成(若完成, 在此布置后续依赖任务)
     * : 调用处依赖到srv的执行, 须要手动调用 {@link MainPreLoadService#releaseLatch()} 释放门闩, 按需而置
     */
    public static void awaitLatch() {
        // Waits only if a task has set a latch, and clears it afterwards so each latch gates just
        // the one following task; on interruption or any error the latch is dropped so later tasks
        // are not held.
        try {
            if (null != preloadLatch) {
                preloadLatch.await();
                preloadLatch = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            preloadLatch = null;
        }
    }

    public static void resetLatch() {
        preloadLatch = new CountDownLatch(1);
    }

    public static void releaseLatch() {
        try {
            if (null != preloadLatch) {
                preloadLatch.countDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CountDownLatch preloadLatch;

    public static void scheduleDelayedPreload() {
        try {
            Log.e("PreLoadTask", "preloadDelayCheck 开始计时... " + Thread.currentThread().getName());
            // 计时30s, 到时同样触发预加载
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("PreLoadTask", "preloadDelayCheck 30s到了 preload... " + Thread.currentThread().getName());
                    tryStartPreload("startPreload");
                }
            }, 30000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tryStartPreload(String tag) {
        try {
            if (started) {
                return;
            }
            // The timer tag skips the tab count, while any other tag is counted once, so tags
            // arriving as a, b, a, c, d start the preload only at d.
            if (!"startPreload".equals(tag)) {
                if (triggers.contains(tag)) {
                    return;
                }
                triggers.add(tag);
                if (triggers.size() < 4) {
                    // 首页4个Tab页都加载完毕后才开始执行预加载
                    return;
                }
            }
            Log.e("PreLoadTask", "startPreload 真正开始preload... " + ("startPreload".equals(tag) ? "30s计时结束... " : "首页tab加载完毕... ") + Thread.currentThread().getName());
            App.getInstance().startService(new Intent(App.getInstance(), MainPreLoadService.class));
            // Set after startService, so an exception from startService leaves it false and a
            // later call can try again.
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.e("PreLoadTask", "preloadService: tasks start... " + Thread.currentThread().getName());
        try {
            // Gives the app five more seconds before any task runs.
            Thread.sleep(5000L); // 延迟5s再执行预加载任务
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failing task is only logged, so the remaining tasks still run.
        for (PreLoadTask task : tasks) {
            try {
                // 等待上一个任务的门闩被释放
                awaitLatch();
                // 执行预加载任务
                task.awaitLatch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("PreLoadTask", "preloadService: tasks complete... " + Thread.currentThread().getName());
    }

}
