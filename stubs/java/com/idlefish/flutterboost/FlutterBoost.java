// Stand-in for the FlutterBoost engine holder. There is no Dart VM: creating the engine runs the
// lifecycle listener's steps (before create, start with shell args, plugins registered, engine
// created) around a stand-in FlutterEngine. The engine is created at init (IMMEDIATELY), when the
// first activity is created (ANY_ACTIVITY_CREATED), or by doInitialFlutter().
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;

public class FlutterBoost {
    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        void onStartEngineCreated(FlutterShellArgs args);

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    public static class ConfigBuilder {
        public static final int IMMEDIATELY = 0;
        public static final int ANY_ACTIVITY_CREATED = 1;

        private final Application application;
        private final INativeRouter router;
        private int whenEngineStart = ANY_ACTIVITY_CREATED;
        private BoostLifecycleListener lifecycleListener;

        public ConfigBuilder(Application application, INativeRouter router) {
            this.application = application;
            this.router = router;
        }

        public ConfigBuilder whenEngineStart(int when) {
            whenEngineStart = when;
            return this;
        }

        public ConfigBuilder lifecycleListener(BoostLifecycleListener listener) {
            lifecycleListener = listener;
            return this;
        }

        public Platform build() {
            return new Platform(application, router, whenEngineStart, lifecycleListener);
        }
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final ContainerManager containerManager = new ContainerManager();
    private Platform platform;
    private FlutterEngine engine;
    private FlutterBoostPlugin plugin;
    private boolean waitingForActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void init(Platform platform) {
        this.platform = platform;
        if (platform.whenEngineStart == ConfigBuilder.IMMEDIATELY) {
            doInitialFlutter();
        } else if (!waitingForActivity && platform.application != null) {
            waitingForActivity = true;
            platform.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    doInitialFlutter();
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    /** Creates the engine once; does nothing before init or when it already exists. */
    public void doInitialFlutter() {
        if (engine != null || platform == null) {
            return;
        }
        BoostLifecycleListener l = platform.lifecycleListener;
        if (l != null) {
            l.beforeCreateEngine();
            l.onStartEngineCreated(new FlutterShellArgs(new String[0]));
        }
        engine = new FlutterEngine(platform.application);
        plugin = new FlutterBoostPlugin();
        if (l != null) {
            l.onPluginsRegistered();
            l.onEngineCreated();
        }
    }

    public Platform platform() {
        return platform;
    }

    /** The engine, or null before it is created. */
    public FlutterEngine engineProvider() {
        return engine;
    }

    /** The channel plugin, or null before the engine is created. */
    public FlutterBoostPlugin channel() {
        return plugin;
    }

    public ContainerManager containerManager() {
        return containerManager;
    }
}
