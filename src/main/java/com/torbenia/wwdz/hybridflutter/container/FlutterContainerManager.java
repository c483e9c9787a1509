/*
 * Sets up FlutterBoost once per process and keeps the shared static state that the Flutter
 * container reads: the plugin and event-handler maps, the host callback, the stats listener and
 * the route interceptor. initFromActivity and initFromApplication both lead to initDefault.
 * initDefault builds a router that asks the interceptor first and otherwise calls UrlRouter,
 * registers activity lifecycle callbacks that post PageRecord events, and starts FlutterBoost.
 * When the engine is created, the lifecycle listener sets up the channel bridge, hooks
 * "post_native_event" messages to eventHandlers, notifies the host and starts the heartbeat. The
 * host callback should be set before init so that its registration and lifecycle hooks run.
 */
package com.torbenia.wwdz.hybridflutter.container;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.torbenia.wwdz.config.ConfigUtil2;
import com.torbenia.wwdz.hybridflutter.container.channel.ChannelBridge;
import com.torbenia.wwdz.hybridflutter.container.heart.HeartBeatStarter;
import com.torbenia.wwdz.hybridflutter.container.model.PageRecord;
import com.torbenia.wwdz.hybridflutter.container.plugin.PluginBase;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.hybridflutter.container.router.RouteHandler;
import com.torbenia.wwdz.hybridflutter.container.router.UrlRouter;
import com.torbenia.wwdz.hybridflutter.container.stats.StatsListener;
import com.torbenia.wwdz.hybridflutter.container.support.HostCallback;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

import io.flutter.embedding.engine.FlutterShellArgs;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Flutter容器统一管理器，负责管理初始化、插件注册、路由控制、分析统计等功能。
 */
public class FlutterContainerManager {
    /** 全局 Application 实例 */
    public static Application application;

    /** 是否已完成初始化 */
    static boolean initialized;

    /** Host 层回调，用于与宿主应用交互 */
    public static HostCallback hostCallback;

    /** 插件注册表，key 为方法名，value 为对应插件 */
    public static Map<String, TypedMethodPlugin> adapters = new HashMap<>();

    /** 事件处理器注册表，key 为事件名，value 为处理插件 */
    public static Map<String, PluginBase> eventHandlers = new HashMap<>();

    /** 统计监听器，用于页面分析上报 */
    public static StatsListener analyticsReporter;

    /** 路由拦截器，可自定义路由行为 */
    static RouteHandler routeInterceptor;

    /** 标记是否已注册生命周期回调 */
    private static boolean lifecycleCallbacksRegistered = false;

    // region 公共 API

    /**
     * 注册自定义事件处理插件。
     *
     * @param eventName   事件名称
     * @param pluginBase  插件实例
     */
    public static void registerEventHandler(String eventName, PluginBase pluginBase) {
        // The first handler registered for a name wins, and later calls with the same name are
        // ignored, so replacing a handler needs a direct change to the map.
        if (!eventHandlers.containsKey(eventName)) {
            eventHandlers.put(eventName, pluginBase);
        }
    }

    /**
     * 注册类型化方法插件。
     *
     * @param plugin 插件实例
     */
    public static void registerPlugin(TypedMethodPlugin plugin) {
        if (plugin != null) {
            // The map key is taken from the plugin's own method name; a null plugin is ignored.
            putPlugin(plugin.getMethodName(), plugin);
        }
    }

    /**
     * 直接注册插件（已存在同名插件时忽略）。
     *
     * @param key    方法名
     * @param plugin 插件实例
     */
    public static void putPlugin(String key, TypedMethodPlugin plugin) {
        // Duplicate keys are ignored rather than overwritten; call unregisterPlugin first to swap
        // in a different plugin for the same method name.
        if (!adapters.containsKey(key)) {
            adapters.put(key, plugin);
        }
    }

    /**
     * 判断插件系统是否已准备就绪。
     *
     * @return true 如果已初始化且 FlutterBoost 平台配置可用
     */
    public static boolean isReady() {
        // initialized is set only at the end of initDefault, so this stays false while init is
        // still running or after it was moved to the main thread and has not run yet.
        return initialized && FlutterBoost.instance().platform() != null;
    }

    /**
     * Reads FlutterBoostPlugin's private static sInstance through reflection so that channel() is
     * not used before the plugin exists; any failure (class or field not found, access denied) is
     * logged and counts as not available.
     */
    private static boolean isPluginInstanceAvailable() {
        FlutterBoostPlugin sInstance = null;
        try {
            Class<?> clazz = Class.forName("com.idlefish.flutterboost.FlutterBoostPlugin");
            Field sInstanceField = clazz.getDeclaredField("sInstance");
            sInstanceField.setAccessible(true);
            sInstance = (FlutterBoostPlugin) sInstanceField.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sInstance != null;
    }

    /**
     * 通过 Activity 初始化 Boost，完成后结束该 Activity。
     *
     * @param context 传入的 Activity 上下文
     */
    public static void initFromActivity(Activity context) {
        // If already ready, this returns before the plugin registration and before finish(), so
        // the activity stays open in that case.
        if (FlutterContainerManager.isReady()) {
            return;
        }
        FlutterContainerManager.initDefault(context.getApplication(), true);

        // The channel bridge is set up here only when an engine provider already exists; otherwise
        // it is set up later from onEngineCreated.
        if (FlutterBoost.instance().engineProvider() != null) {
            preloadContainers();
        }

        // Host registration runs only while the adapter map is empty, so a second init does not
        // register everything again; here it runs after initDefault.
        if (hostCallback != null && FlutterContainerManager.adapters.isEmpty()) {
            hostCallback.registerPlugins();
            hostCallback.registerEventHandlers();
        }
        // The activity is only a trampoline for init and closes itself once setup is done.
        context.finish();
    }

    /**
     * 从 Application 层初始化。
     *
     * @param application 应用上下文
     */
    public static void initFromApplication(Application application) {
        if (application == null) {
            return;
        }

        // Unlike initFromActivity, registration here runs before the ready check, so it also
        // happens when Boost was already initialized but no plugins were added yet.
        if (hostCallback != null && FlutterContainerManager.adapters.isEmpty()) {
            hostCallback.registerPlugins();
            hostCallback.registerEventHandlers();
        }

        if (FlutterContainerManager.isReady()) {
            return;
        }
        FlutterContainerManager.initDefault(application, true);
        if (FlutterBoost.instance().engineProvider() != null) {
            preloadContainers();
        }
    }

    /**
     * 获取当前配置的分析统计监听器。
     *
     * @return StatsListener 实例，可能为 null
     */
    public static StatsListener getAnalyticsReporter() {
        return analyticsReporter;
    }

    /**
     * 获取容器 Activity 的类名列表，宿主未提供时返回默认列表。
     *
     * @return 容器 Activity 类名列表
     */
    public static String[] getContainerActivityNames() {
        String[] list;
        // A host list is used only when it is non-null and non-empty; otherwise the two built-in
        // container activity names are returned.
        if (hostCallback != null) {
            list = hostCallback.getContainerActivityNames();
            if (list != null && list.length != 0) {
                return list;
            }
        }

        return new String[]{
                "com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterActivity",
                "com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity"
        };
    }

    /**
     * 获取配置中的 Flutter 恢复周期，读取失败时返回 60。
     *
     * @return the recovery period
     */
    public static int getRecoveryPeriod() {
        int defaultPeriod = 60;
        try {
            // The config value is read as a string with "60" as its fallback; a non-numeric value
            // such as "abc" makes parseInt throw, and the catch returns 60.
            String period = ConfigUtil2.getString(application, "flutterRecoveryPeriod", defaultPeriod + "");
            return Integer.parseInt(period);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultPeriod;
    }

    /**
     * 以立即启动引擎的方式初始化。
     *
     * @param application 应用上下文
     */
    public static void initDefault(Application application) {
        // Same as calling the two-argument form with true, so the engine starts at once.
        initDefault(application, true);
    }

    /**
     * 初始化入口。
     * <p>此方法应在主线程调用，若当前不在主线程则切换到主线程执行。</p>
     *
     * @param application     应用上下文
     * @param engineStartWhen true 立即启动引擎，否则在任意 Activity 创建时启动
     */
    public static void initDefault(Application application, boolean engineStartWhen) {
        // 记录原始 Application 引用
        FlutterContainerManager.application = application;

        // 不在主线程时切换到主线程重新初始化
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Init is posted to the main thread and this call returns. The posted run goes through
            // the one-argument overload, so it starts the engine immediately whatever was passed
            // here.
            Log.e("flutter", "startInitialization must be called on the main thread");
            ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    FlutterContainerManager.initDefault(application);
                }
            });
            return;
        }

        long initStar = System.currentTimeMillis();

        Log.d("hqc", "Flutter init time:" + (System.currentTimeMillis() - initStar));
        // 路由适配器设置，使用Lambda简化
        INativeRouter router = (context, url, urlParams, requestCode, exts) -> {
            // If no interceptor is set, the host is asked to install one the first time a route is
            // opened.
            if (FlutterContainerManager.routeInterceptor == null && FlutterContainerManager.hostCallback != null) {
                FlutterContainerManager.hostCallback.initRouteInterceptor();
            }
            // An interceptor that returns true consumes the route, and UrlRouter is not called.
            if (FlutterContainerManager.routeInterceptor != null && FlutterContainerManager.routeInterceptor.handle(context, url, urlParams, requestCode, exts)) {
                return;
            }
            // When urlParams is non-null, the extras are merged into that same map, so the
            // caller's map is changed; an ext key such as "id" overwrites an equal key from the
            // URL params.
            Map<String, Object> params = urlParams;
            if (urlParams == null) {
                params = new HashMap<>();
            }
            if (exts != null) {
                params.putAll(exts);
            }

            UrlRouter.openUrlForResult(context, url, params, requestCode);
        };

        // The host hook runs before the Boost config is built and before init.
        if (hostCallback != null) {
            hostCallback.onBeforeInit();
        }

        // 监听器创建
        FlutterBoost.BoostLifecycleListener boostLifecycleListener = new FlutterBoost.BoostLifecycleListener() {
            @Override
            public void onEngineCreated() {
                // Order on engine creation: channel bridge, then the native event listener, then
                // the host callback, then the heartbeat on the stored application.
                FlutterContainerManager.onEngineCreated2();
                FlutterContainerManager.onEngineReady();
                if (hostCallback != null) {
                    hostCallback.onEngineCreated();
                }
                HeartBeatStarter.start(FlutterContainerManager.application);
            }

            @Override
            public void onStartEngineCreated(FlutterShellArgs args) {
                if (hostCallback != null) {
                    hostCallback.onStartEngineCreated(args);
                }
            }

            @Override
            public void onPluginsRegistered() {
                if (hostCallback != null) {
                    // The Boost plugin-registration hook is passed on to the host as its
                    // platform-view registration step.
                    hostCallback.onPlatformViewsRegistered();
                }
            }

            @Override
            public void beforeCreateEngine() {
            }

            @Override
            public void onEngineDestroy() {
            }
        };

        // Guarded by a flag, so repeated init calls add only one set of lifecycle callbacks.
        registerLifecycleCallbacks(application);

        INativeRouter routerAdapter = router;

        // true maps to IMMEDIATELY; false waits until any activity is created before starting the
        // engine.
        Platform platform = (new FlutterBoost.ConfigBuilder(application, routerAdapter))
                .whenEngineStart(engineStartWhen ? FlutterBoost.ConfigBuilder.IMMEDIATELY : FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED)
                .lifecycleListener(boostLifecycleListener)
                .build();

        FlutterBoost.instance().init(platform);
        // Set only after Boost init returns, which is what isReady checks together with the
        // platform.
        initialized = true;
    }

    /**
     * Does nothing until the Boost plugin instance exists, which is why it is called from
     * onEngineCreated.
     */
    private static void registerNativeEventListener() {
        if (!isPluginInstanceAvailable()) {
            return;
        }
        FlutterBoost.instance().channel().
                addEventListener("post_native_event", new FlutterBoostPlugin.EventListener() {
                    @Override
                    public void onEvent(String s, Map map) {
                        // The event name selects the handler from eventHandlers; names with no
                        // registered handler are dropped.
                        PluginBase pluginBase = eventHandlers.get(s);
                        if (pluginBase != null) {
                            pluginBase.execute(map);
                        }
                    }
                });
    }

    /**
     * 预加载容器通道。
     */
    private static void preloadContainers() {
        // Setup failures are only logged, so init goes on without the channel bridge.
        try {
            ChannelBridge.getInstance().setupChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册Activity生命周期监听，以便Eventbus 发送生命周期事件
     *
     * @param application 应用上下文
     */
    private static void registerLifecycleCallbacks(Application application) {
        // Checked and set on the main thread during initDefault, which keeps the callbacks single
        // per process.
        if (lifecycleCallbacksRegistered) {
            return;
        }
        lifecycleCallbacksRegistered = true;

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Each event names the activity by its hashCode together with the callback name,
                // so subscribers match events to an activity by that number and not by reference.
                EventBus.getDefault().post(new PageRecord(activity.hashCode(), "onActivityCreated"));
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                EventBus.getDefault().post(new PageRecord(activity.hashCode(), "onActivityStarted"));
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                EventBus.getDefault().post(new PageRecord(activity.hashCode(), "onActivityResumed"));
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                EventBus.getDefault().post(new PageRecord(activity.hashCode(), "onActivityPaused"));
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                EventBus.getDefault().post(new PageRecord(activity.hashCode(), "onActivityStopped"));
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
                EventBus.getDefault().post(new PageRecord(activity.hashCode(), "onActivitySaveInstanceState"));
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                EventBus.getDefault().post(new PageRecord(activity.hashCode(), "onActivityDestroyed"));
            }
        });
    }



    /**
     * 在引擎创建完成后调用，预加载容器通道。
     */
    static void onEngineCreated2() {
        // Also called directly by the init entry points when an engine provider already exists, so
        // the bridge setup can run more than once.
        preloadContainers();
    }

    /**
     * 在引擎创建完成后调用，注册原生事件监听。
     */
    static void onEngineReady() {
        registerNativeEventListener();
    }

    // endregion

    // region setter 方法
    /**
     * 解注册已注册插件。
     *
     * @param methodName 方法名
     */
    public static void unregisterPlugin(String methodName) {
        // After removal, putPlugin or registerPlugin can register a new plugin under the same
        // name.
        adapters.remove(methodName);
    }

    public static void setHostCallback(HostCallback hostCallback) {
        FlutterContainerManager.hostCallback = hostCallback;
    }

    public static void setAnalyticsReporter(StatsListener r) {
        analyticsReporter = r;
    }

    /**
     * An interceptor set here takes priority; while it is null, the router asks the host's
     * initRouteInterceptor on each route.
     */
    public static void setRouteInterceptor(RouteHandler r) {
        routeInterceptor = r;
    }

    // endregion
}
