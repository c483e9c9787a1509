/*
 * Sets up the Flutter container for the host app and supplies the host-side hooks it calls. The
 * constructor merges the built-in page titles with titles from remote config and stores the result
 * in PageTitleRegistry. initFlutter always runs on the main thread; it installs the route
 * interceptor, the analytics reporter and this object as the HostCallback, and then calls
 * initDefault. Among the overridden hooks, registerEventHandlers hooks activity lifecycle, maps
 * event codes to Flutter event names and registers plugins. Another hook registers the platform
 * view factory, and another loads a hot patch.
 */
package com.torbenia.wwdz.flutter;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;
import com.torbenia.wwdz.flutter.event.EventBridge;
import com.torbenia.wwdz.flutter.intercept.FlutterRouteInterceptor;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.hybridflutter.container.support.HostCallback;
import com.torbenia.wwdz.hybridflutter.container.vc.PageTitleRegistry;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class FlutterInitializer extends HostCallback {

    private final Application application;

    /**
     * Static but reassigned in each constructor call; it then refers to the same map object as
     * PageTitles.pageTitles, not a copy.
     */
    private static Map<String, String> titleOverrides = new HashMap<>();


    public FlutterInitializer(Application application) {
        this.application = application;
        // 页面标题
        titleOverrides = PageTitles.pageTitles;
        // 线上配置的页面标题，未配置的页面补上默认标题
        String config = WwdzConfigHelper.getConfig("flutterPageTitle", "");
        // A blank config string is parsed as "{}", so the merge below always starts from a map.
        Map<String, String> oldFlutterPageTitle = GsonUtil.fromJsonStringMap(
                TextUtils.isEmpty(config) ? "{}" : config);
        // A null parse result is replaced by an empty map, so every built-in title still gets
        // installed.
        if (oldFlutterPageTitle == null) {
            oldFlutterPageTitle = new HashMap<>();
        }
        // Remote titles win: a built-in entry is added only when its key is absent. For example, a
        // config of {"gallery":"X"} keeps "X" for gallery.
        for (Map.Entry<String, String> entry : titleOverrides.entrySet()) {
            if (!oldFlutterPageTitle.containsKey(entry.getKey())) {
                oldFlutterPageTitle.put(entry.getKey(), entry.getValue());
            }
        }
        // Blank remote values are backfilled with the built-in title, or "" if there is none. For
        // example, {"gallery":""} becomes "查看大图". Only values of existing keys change, so the map
        // keeps its structure during iteration.
        for (Map.Entry<String, String> entry : oldFlutterPageTitle.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                String defaultTitle = titleOverrides.get(entry.getKey());
                if (!TextUtils.isEmpty(entry.getKey())) {
                    oldFlutterPageTitle.put(entry.getKey(), TextUtils.isEmpty(defaultTitle) ? "" : defaultTitle);
                }
            }
        }
        // putAll overwrites any registry entries that have the same keys.
        PageTitleRegistry.pageTitles.putAll(oldFlutterPageTitle);
    }

    @Override
    public void onEngineCreated() {
        FlutterPluginManager.registerContainerPlugins();
    }

    @Override
    public void registerPlugins() {
        FlutterPluginManager.registerPlugins();
    }

    @Override
    public void registerEventHandlers() {
        // Several codes can map to one Flutter event name; for example, 1005, 8033 and 8032 all
        // raise "mineOrderRefresh".
        ActivityStackManager.registerLifecycle(application);
        EventBridge.getInstance().register();
        EventBridge.getInstance().registerCallback(1005, "mineOrderRefresh");
        EventBridge.getInstance().registerCallback(8033, "mineOrderRefresh");
        EventBridge.getInstance().registerCallback(8032, "mineOrderRefresh");
        EventBridge.getInstance().registerCallback(6105, "orderPaySuccess");
        EventBridge.getInstance().registerCallback(10012, "shareReduceSuccess");
        EventBridge.getInstance().registerCallback(10013, "fontConfigDidChange");
        EventBridge.getInstance().registerCallback(30006, "auction_goods_show_dialog");
        EventBridge.getInstance().registerCallback(10033, "vipSelectedOffer");
        EventBridge.getInstance().registerCallback(10034, "itemAgreedPriceOffer");
        // Ordinary plugins are registered before the container plugins that onEngineCreated adds.
        registerPlugins();
        onEngineCreated();
    }

    @Override
    public void onPlatformViewsRegistered() {
        // The type string "plugins.wwdz/views" is what Flutter code must use to request views from
        // WwdzPlatformViewFactory.
        FlutterBoost.instance().engineProvider().getPlatformViewsController()
                .getRegistry()
                .registerViewFactory("plugins.wwdz/views", new WwdzPlatformViewFactory(StandardMessageCodec.INSTANCE));
    }

    @Override
    public void initRouteInterceptor() {
        FlutterContainerManager.setRouteInterceptor(new FlutterRouteInterceptor());
    }

    /**
     * 启动flutter引擎时调用，开关开启时进行flutterPatch操作
     */
    @Override
    public void onStartEngineCreated(FlutterShellArgs shellArgs) {
        if (WwdzConfigHelper.switchEnable("flutterHotPatch", true)) {
            Log.e("FlutterTask", "log -> onStartEngined: flutter patch start...");
            FlutterHotPatch.loadPatchedLibrary(application);
        }
    }

    /**
     * 初始化需要在主线程，非主线程调用时切到主线程执行
     */
    public void initFlutter() {
        // The reposted call repeats this check on the main thread and falls through. The early
        // return keeps the body from also running on the calling thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadUtils2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    initFlutter();
                }
            });
            return;
        }
        Log.e("FlutterTask", "log -> execute: flutter init start... " + Thread.currentThread().getName());
        FlutterContainerManager.setRouteInterceptor(new FlutterRouteInterceptor());
        FlutterContainerManager.setAnalyticsReporter(new FlutterLogTrackerImpl());
        // This object is registered as the host callback before initDefault runs, so its overrides
        // are in place by then.
        FlutterContainerManager.setHostCallback(this);
        FlutterContainerManager.initDefault(application);
    }

    @Override
    public String[] getContainerActivityNames() {
        // An empty array adds no extra container activity names.
        return new String[0];
    }
}
