// Stand-in for the Tinker hot-fix SDK: no patch is ever loaded or applied; the app runs as shipped.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;

import com.tencent.tinker.entry.ApplicationLike;

import java.lang.reflect.Constructor;

/**
 * The Application Android creates. It builds the delegate named by its class-name string with the
 * delegate's (Application, int, boolean, long, long, Intent) constructor and forwards the lifecycle
 * to it. The loader class name is kept only as a name: there is no patch to load.
 */
public class TinkerApplication extends Application {
    private final int tinkerFlags;
    private final String delegateClassName;
    private final boolean tinkerLoadVerifyFlag;
    private final long startElapsed = SystemClock.elapsedRealtime();
    private final long startMillis = System.currentTimeMillis();
    private ApplicationLike delegate;

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag, boolean useDelegateLastClassLoader) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    private ApplicationLike delegate() {
        if (delegate == null) {
            try {
                Class<?> cls = Class.forName(delegateClassName, true, getClass().getClassLoader());
                Constructor<?> c = cls.getConstructor(Application.class, int.class, boolean.class,
                        long.class, long.class, Intent.class);
                delegate = (ApplicationLike) c.newInstance(this, tinkerFlags, tinkerLoadVerifyFlag,
                        startElapsed, startMillis, new Intent());
            } catch (Exception e) {
                throw new IllegalStateException("cannot create application delegate " + delegateClassName, e);
            }
        }
        return delegate;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        delegate().onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delegate().onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        delegate().onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        delegate().onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        delegate().onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate().onConfigurationChanged(newConfig);
    }
}
