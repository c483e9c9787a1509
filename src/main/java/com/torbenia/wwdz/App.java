/*
 * Acts as the Tinker application delegate that WWDZApplication loads, so lifecycle calls arrive
 * here rather than on a real Application subclass. onBaseContextAttached records startTime and
 * installs MultiDex. onCreate then publishes this instance and runs the app-wide setup in a fixed
 * order. Static fields hold process-wide handles, such as SDK API objects and the install channel,
 * which other code reads through the static getters. onTrimMemory posts the trim level on the
 * event bus and drops the image memory cache under pressure.
 */
package com.torbenia.wwdz;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.open.douyin.delegate.a_2;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.uikit.component.face.FaceComponent;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ActivityTracker;
import com.torbenia.wwdz.util.AppContextHolder;
import com.torbenia.wwdz.util.SDKUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.storage.AppDataCleaner;
import com.torbenia.wwdz.util.glide.CacheManager;
import com.torbenia.wwdz.util.safemode.SafeModeManager;

public class App extends DefaultApplicationLike {
    private static final String TAG_APP = "App";
    private static App sInstance;
    /**
     * Set when the class loads and set again in onBaseContextAttached, so it ends up marking the
     * moment the base context is attached.
     */
    public static long startTime = System.currentTimeMillis();
    private static final String TAG = "App--->";
    private static IWXAPI api;
    //抖音ApiDelegate
    private static a_2 dyApi;
    public static boolean showAdMulti = false;
    private static String mChannel = "";

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        startTime = System.currentTimeMillis();
        super.onBaseContextAttached(base);
        // MultiDex.install has to run during base-context attachment, before any class from a
        // secondary dex is used.
        MultiDex.install(getApplication());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because setLastSyncTime below loads WebUrls, whose static fields call
        // App.getInstance(), and that call fails while sInstance is still null.
        sInstance = this;
        AppDataCleaner.clearAppData(getApplication());
        Utils.init(getApplication());
        AppContextHolder.setApplication(getApplication());
        AppContextHolder.setMainHandler(new Handler(Looper.getMainLooper()));
        ToastUtils.init(getApplication());
        ActivityTracker.init(getApplication());
        // The channel stays as the empty string from its declaration until this read, and
        // getChannel returns whatever this call yields.
        mChannel = WalleChannelReader.getChannel(getApplication());
        WebUrls.setLastSyncTime(System.currentTimeMillis());
        SDKUtil.getInstance().initNetwork(this);
        SDKUtil.getInstance().attach(this);
        SafeModeManager.checkSafeMode();
        SDKUtil.getInstance().initDebugTools();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        // Forwards to the hosting Application, because this delegate is not itself an Application
        // the framework calls.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static void setApi(IWXAPI api) {
        App.api = api;
    }

    public static a_2 getDyApi() {
        return dyApi;
    }

    public static void setDyApi(a_2 dyApi) {
        App.dyApi = dyApi;
    }

    public static Application getInstance() {
        // Returns the hosting Application, not this delegate, and is only usable after onCreate
        // has assigned sInstance.
        return sInstance.getApplication();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android only calls onTerminate in emulated processes, so this release does not run when
        // a device kills the app.
        base.core.app.api.service.ServiceRegistry.getInstance().release();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Every trim level is posted as event 10001 before any threshold check.
            EventBusUtils.postEvent(new EventMessage<>(10001, level));
            // Example: level 20 (TRIM_MEMORY_UI_HIDDEN) is at least 5
            // (TRIM_MEMORY_RUNNING_MODERATE), so the memory cache is cleared; any level below 5
            // only posts the event.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
                CacheManager.getInstance().clearMemoryCache(getInstance());
                // Face resources are released only in the main process; other processes that run
                // this delegate just clear the cache.
                if (SessionWrapper.isMainProcess(getApplication())) {
                    FaceComponent.releaseMemory();
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the trim callback itself never throws.
            e.printStackTrace();
        }
    }

    public static String getChannel() {
        return mChannel;
    }
}
