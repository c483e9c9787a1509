/*
 * Central registry and entry point for the native side of the Flutter container. A static block
 * builds two lists when the class is first used, one of typed method plugins and one of container
 * event plugins, and initialize hands them to FlutterContainerManager keyed by each plugin's
 * method name. Pages and dialogs first check the FlutterEnable switch. Page, dialog and fragment
 * openers then ask SoLoadUtil to load the Flutter native library, show a loading dialog while it
 * downloads and a toast if it fails, and route only once loading succeeds. The send methods
 * forward to FlutterBridge only when the library is loaded.
 */
package com.torbenia.wwdz.flutter;

import android.content.Context;
import android.content.Intent;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.flutter.biz.AuctionFloatPlugin;
import com.torbenia.wwdz.flutter.biz.AuctionRecordShowPlugin;
import com.torbenia.wwdz.flutter.biz.C2cMessagePlugin;
import com.torbenia.wwdz.flutter.biz.FloatingViewOfferSuccessPlugin;
import com.torbenia.wwdz.flutter.biz.FloatingViewShowPlugin;
import com.torbenia.wwdz.flutter.biz.GlobalBackPlugin;
import com.torbenia.wwdz.flutter.biz.ItemAgreedPriceOfferPlugin;
import com.torbenia.wwdz.flutter.biz.LiveManagerPlugin;
import com.torbenia.wwdz.flutter.biz.TeenagerSwitchPlugin;
import com.torbenia.wwdz.flutter.biz.livewindow.GlobalLiveVisiblePlugin;
import com.torbenia.wwdz.flutter.common.FlutterCreditSignPlugin;
import com.torbenia.wwdz.flutter.common.FlutterCreditSignTipPlugin;
import com.torbenia.wwdz.flutter.common.FlutterEnterInfoPayDepositPlugin;
import com.torbenia.wwdz.flutter.common.FlutterPrivacyProtectPlugin;
import com.torbenia.wwdz.flutter.common.FlutterShareTrackerPlugin;
import com.torbenia.wwdz.flutter.common.FlutterSyncRtpCntPlugin;
import com.torbenia.wwdz.flutter.common.FlutterToastPlugin;
import com.torbenia.wwdz.flutter.common.FlutterTrackerPlugin;
import com.torbenia.wwdz.flutter.common.FlutterTrackersPlugin;
import com.torbenia.wwdz.flutter.common.MessageNoticePlugin;
import com.torbenia.wwdz.flutter.common.WwdzConfigCenterPlugin;
import com.torbenia.wwdz.flutter.common.SyncDrawCardTipCountPlugin;
import com.torbenia.wwdz.flutter.common.IsPlayerPlugin;
import com.torbenia.wwdz.flutter.common.DrawCardTaskFinishPlugin;
import com.torbenia.wwdz.flutter.common.JumpToLoginPagePlugin;
import com.torbenia.wwdz.flutter.common.CloseContainerPlugin;
import com.torbenia.wwdz.flutter.common.CheckPlatformViewEnvPlugin;
import com.torbenia.wwdz.flutter.common.QueryConfigMapPlugin;
import com.torbenia.wwdz.flutter.common.TokenPlugin;
import com.torbenia.wwdz.flutter.common.IsLoginPlugin;
import com.torbenia.wwdz.flutter.common.PhotoAlbumPlugin;
import com.torbenia.wwdz.flutter.common.QueryRTPMapPlugin;
import com.torbenia.wwdz.flutter.common.PostNativeEventPlugin;
import com.torbenia.wwdz.flutter.common.ResourcesConfigPlugin;
import com.torbenia.wwdz.flutter.common.FontConfigPlugin;
import com.torbenia.wwdz.flutter.common.DrawCardEntrancePlugin;
import com.torbenia.wwdz.flutter.common.DrawCardBrowseTimePlugin;
import com.torbenia.wwdz.flutter.event.PostEventPlugin;
import com.torbenia.wwdz.flutter.image.PickImageFromPhotoAlbumPlugin;
import com.torbenia.wwdz.flutter.image.UploadImagePlugin;
import com.torbenia.wwdz.flutter.image.ImagePreviewPlugin;
import com.torbenia.wwdz.flutter.net.CurrentUrlPlugin;
import com.torbenia.wwdz.flutter.net.KunlunNetHeaderPlugin;
import com.torbenia.wwdz.flutter.share.FlutterSharePlugin;
import com.torbenia.wwdz.flutter.share.OpenSharePlugin;
import com.torbenia.wwdz.flutter.share.CheckShareEnvPlugin;
import com.torbenia.wwdz.flutter.test.KnifeEnablePlugin;
import com.torbenia.wwdz.flutter.video.VideoBrowsePlugin;
import com.torbenia.wwdz.flutter.view.CommonLivePlayerWindowPlugin;
import com.torbenia.wwdz.hybridflutter.container.FlutterBridge;
import com.torbenia.wwdz.hybridflutter.container.FlutterContainerManager;
import com.torbenia.wwdz.hybridflutter.container.router.UrlRouter;
import com.torbenia.wwdz.hybridflutter.container.plugin.PluginBase;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.hybridflutter.container.vc.WwdzFlutterFragment;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.soloader.SoLoadUtil;
import com.torbenia.wwdz.util.soloader.SoLoader;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterPluginManager {
    /**
     * Typed method plugins registered by registerPlugins. Adding an instance here is enough for
     * initialize to register it.
     */
    static List<TypedMethodPlugin> plugins = new ArrayList<>();

    /**
     * Plugins registered as container event handlers rather than as method plugins.
     */
    static List<PluginBase> containerPlugins = new ArrayList<>();
    static {
        FlutterSharePlugin sharePlugin = new FlutterSharePlugin();
        plugins.add(sharePlugin);

        plugins.add(new OpenSharePlugin());

        plugins.add(new CheckShareEnvPlugin());

        plugins.add(new PostEventPlugin());

        plugins.add(new CurrentUrlPlugin());

        plugins.add(new CurrentHtmlUrlPlugin());

        KunlunNetHeaderPlugin kunlunNetHeaderPlugin = new KunlunNetHeaderPlugin(App.getInstance());
        plugins.add(kunlunNetHeaderPlugin);

        FlutterShareTrackerPlugin flutterShareTrackerPlugin = new FlutterShareTrackerPlugin();
        plugins.add(flutterShareTrackerPlugin);

        JumpToLoginPagePlugin jumpToLoginPagePlugin = new JumpToLoginPagePlugin();
        plugins.add(jumpToLoginPagePlugin);

        FlutterToastPlugin flutterToastPlugin = new FlutterToastPlugin();
        plugins.add(flutterToastPlugin);

        plugins.add(new ImagePreviewPlugin());

        plugins.add(new PickImageFromPhotoAlbumPlugin());

        plugins.add(new UploadImagePlugin());

        plugins.add(new VideoBrowsePlugin());

        plugins.add(new KnifeEnablePlugin());

        FlutterSyncRtpCntPlugin  flutterSyncRtpCntPlugin = new FlutterSyncRtpCntPlugin();
        plugins.add(flutterSyncRtpCntPlugin);

        FlutterTrackerPlugin flutterTrackerPlugin =  new FlutterTrackerPlugin();
        plugins.add(flutterTrackerPlugin);

        FlutterTrackersPlugin flutterTrackersPlugin = new FlutterTrackersPlugin();
        plugins.add(flutterTrackersPlugin);

        plugins.add(new TokenPlugin());

        plugins.add(new WwdzConfigCenterPlugin());

        plugins.add(new IsLoginPlugin());

        plugins.add(new GlobalLiveVisiblePlugin());

        plugins.add(new ResourcesConfigPlugin());

        plugins.add(new QueryRTPMapPlugin());

        plugins.add(new MessageNoticePlugin());

        plugins.add(new AuctionFloatPlugin());

        plugins.add(new LiveManagerPlugin());

        plugins.add(new PhotoAlbumPlugin());

        plugins.add(new C2cMessagePlugin());

        plugins.add(new FlutterBridgePlugin());
        plugins.add(new FontConfigPlugin());

        plugins.add(new QueryConfigMapPlugin());

        plugins.add(new GlobalBackPlugin());

        plugins.add(new DrawCardTaskFinishPlugin());

        plugins.add(new DrawCardEntrancePlugin());

        plugins.add(new SyncDrawCardTipCountPlugin());

        plugins.add(new DrawCardBrowseTimePlugin());

        plugins.add(new CommonLivePlayerWindowPlugin());

        plugins.add(new LivePlugin());

        plugins.add(new CheckPlatformViewEnvPlugin());

        plugins.add(new IsPlayerPlugin());

        plugins.add(new FlutterCreditSignPlugin());

        plugins.add(new FlutterCreditSignTipPlugin());

        plugins.add(new FloatingViewShowPlugin());
        plugins.add(new FloatingViewOfferSuccessPlugin());
        plugins.add(new AuctionRecordShowPlugin());

        plugins.add(new TeenagerSwitchPlugin());
        plugins.add(new CloseContainerPlugin());

        plugins.add(new CommentInputDialogPlugin());
        plugins.add(new ItemAgreedPriceOfferPlugin());
        plugins.add(new FlutterPrivacyProtectPlugin());
        plugins.add(new FlutterEnterInfoPayDepositPlugin());
        // The only container event plugin, so it goes into the second list and not into plugins.
        containerPlugins.add(new PostNativeEventPlugin());
    }

    /**
     * Registers each container plugin as an event handler under its own method name.
     */
    public static void registerContainerPlugins() {
        for (PluginBase plugin : containerPlugins) {
            FlutterContainerManager.registerEventHandler(plugin.getMethodName(), plugin);
        }
    }
    /**
     * A null plugin is ignored. Otherwise the plugin is stored under its method name, the same key
     * that unregisterPlugin removes.
     */
    public static void registerPlugin(TypedMethodPlugin plugin) {
        if (plugin == null) {
            return;
        }
        FlutterContainerManager.putPlugin(plugin.getMethodName(), plugin);
    }

    /**
     * Puts every plugin from the static list into the container manager under its method name.
     */
    public static void registerPlugins() {
        for (TypedMethodPlugin plugin : plugins) {
            FlutterContainerManager.putPlugin(plugin.getMethodName(), plugin);
        }
    }

    /**
     * 加载 Flutter 插件后创建 Flutter Fragment
     *
     * @param routeUrl 路由地址
     * @param params 参数
     * @param callback 回调，接收创建的 Fragment
     */
    public static void loadFlutterFragment(String routeUrl, Map<String, Object> params, FlutterFragmentCallback callback) {
        // A null params map is replaced by an empty one, and a non-null map is passed on
        // unchanged.
        final Map<String, Object> urlParams = (params == null) ? new HashMap<>() : params;
        // The fragment arrives through the callback, not as a return value, and only after the
        // Flutter library has loaded. On failure the callback is never called and a toast is shown
        // instead.
        SoLoadUtil.loadFlutterSo(new SoLoader.SoLoadCallback() {
            @Override
            public void onSuccess() {
                try {
                    // 有回调时才创建 WwdzFlutterFragment 实例并通知调用方
                    if (callback != null) {
                        // With no callback, no fragment is created at all.
                        callback.onFragmentReady(UrlRouter.openFlutterPage(routeUrl, urlParams));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToastMessage("插件加载失败: " + msg);
            }

            @Override
            public void onDownloading(boolean isLoading) {
                // While downloading, a loading dialog is shown over the current top activity. When
                // downloading ends, every loading dialog is dismissed.
                if (isLoading) {
                    LoadingDialogManager.showWithOptions(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "初始化插件中，请稍后...", false);
                } else {
                    LoadingDialogManager.dismissAll();
                }
            }
        });
    }

    /**
     * Fragment 加载回调接口
     */
    public interface FlutterFragmentCallback {
        /**
         * Fragment 创建完成
         *
         * @param fragment WwdzFlutterFragment 实例
         */
        void onFragmentReady(WwdzFlutterFragment fragment);
    }

    /**
     * Registers both plugin lists, with the typed plugins first.
     */
    public static void initialize() {
        registerPlugins();
        registerContainerPlugins();
    }

    /**
     * Events are sent only when the Flutter library is loaded. Before that they are dropped
     * without notice.
     */
    public static void sendEvent(String method, Map<String, String> params) {
        if (SoLoadUtil.isFlutterSoLoaded()) {
            FlutterBridge.sendEvent2(method, params);
        }
    }

    /**
     * When the library is not loaded, the result is never answered, so a caller waiting on it gets
     * no reply.
     */
    public static void sendEventWithResult(String method, Map<String, String> params, MethodChannel.Result result) {
        if (SoLoadUtil.isFlutterSoLoaded()) {
            FlutterBridge.invokeMethod(method, params, result);
        }
    }

    /**
     * 打开 Flutter 弹窗
     *
     * @param activity     上下文
     * @param routeUrl     路由地址
     * @param params       参数
     * @return Flutter 未启用时返回 false
     */
    public static boolean openDialog(Context activity, String routeUrl, Map<String, Object> params) {
        // The switch defaults to enabled. Turning it off makes the method return false without
        // loading anything.
        boolean contain = WwdzConfigHelper.switchEnable("FlutterEnable", true);
        if (!contain) {
            return false;
        }
        final Map<String, Object> urlParams = (params == null) ? new HashMap<>() : params;
        SoLoadUtil.loadFlutterSo(new SoLoader.SoLoadCallback() {
            @Override
            public void onSuccess() {
                try {
                    // These keys are written into the caller's own map when one was passed,
                    // overwriting any values already stored under the same names.
                    urlParams.put("routeUrl", routeUrl);
                    urlParams.put("nativeReplaceUrl", "");
                    UrlRouter.openUrl(activity, "zdwh://wwdz/flutter/dialog", urlParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToastMessage("插件加载失败: " + msg);
            }

            @Override
            public void onDownloading(boolean isLoading) {
                if (isLoading) {
                    LoadingDialogManager.showWithOptions(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "初始化插件中，请稍后...", false);
                } else {
                    LoadingDialogManager.dismissAll();
                }
            }
        });

        // True only means that loading was started. The library may still fail to load, or routing
        // may throw, and the caller is not told.
        return true;
    }

    /**
     * 打开 Flutter 页面
     *
     * @param activity     上下文
     * @param routeUrl     路由地址
     * @param params       参数
     * @return Flutter 未启用时返回 false
     */
    public static boolean openPage(Context activity, String routeUrl, Map<String, Object> params) {
        // requestCode 0 is passed through to openUrlForResult.
        return openFlutterPage(activity, routeUrl, params, 0);
    }
    /**
     * Opens the page container URL for a result with the given requestCode once the library loads,
     * and adds routeUrl to the caller's map. It returns false only when the switch is off.
     */
    public static boolean openFlutterPage(Context activity, String routeUrl, Map<String, Object> params, int requestCode) {
        boolean contain = WwdzConfigHelper.switchEnable("FlutterEnable", true);
        if (!contain) {
            return false;
        }
        final Map<String, Object> urlParams = (params == null) ? new HashMap<>() : params;
        SoLoadUtil.loadFlutterSo(new SoLoader.SoLoadCallback() {
            @Override
            public void onSuccess() {
                try {
                    urlParams.put("routeUrl", routeUrl);
                    UrlRouter.openUrlForResult(activity, "zdwh://wwdz/flutter/page", urlParams, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToastMessage("插件加载失败: " + msg);
            }

            @Override
            public void onDownloading(boolean isLoading) {
                if (isLoading) {
                    LoadingDialogManager.showWithOptions(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "初始化插件中，请稍后...", false);
                } else {
                    LoadingDialogManager.dismissAll();
                }
            }
        });

        return true;
    }

    /**
     * Follows the same steps as openFlutterPage.
     */
    public static boolean openFlutterPageWithCode(Context activity, String routeUrl, Map<String, Object> params, int requestCode) {
        boolean contain = WwdzConfigHelper.switchEnable("FlutterEnable", true);
        if (!contain) {
            return false;
        }
        final Map<String, Object> urlParams = (params == null) ? new HashMap<>() : params;
        SoLoadUtil.loadFlutterSo(new SoLoader.SoLoadCallback() {
            @Override
            public void onSuccess() {
                try {
                    urlParams.put("routeUrl", routeUrl);
                    UrlRouter.openUrlForResult(activity, "zdwh://wwdz/flutter/page", urlParams, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToastMessage("插件加载失败: " + msg);
            }

            @Override
            public void onDownloading(boolean isLoading) {
                if (isLoading) {
                    LoadingDialogManager.showWithOptions(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "初始化插件中，请稍后...", false);
                } else {
                    LoadingDialogManager.dismissAll();
                }
            }
        });

        return true;
    }

    /**
     * Forwards the raw map only when the library is loaded, and otherwise drops the event.
     */
    public static void sendNativeEvent(String method, Map parameters) {
        if (SoLoadUtil.isFlutterSoLoaded()) {
            FlutterBridge.sendNativeEvent(method, parameters);
        }
    }

    /**
     * Removes the entry stored under the plugin's method name, so the plugin must not be null.
     */
    public static void unregisterPlugin(TypedMethodPlugin plugin) {
        FlutterContainerManager.unregisterPlugin(plugin.getMethodName());
    }

    /**
     * 发送事件
     *
     * @param eventName 事件名称
     * @param data 事件数据
     */
    @Deprecated
    public static void sendLegacyEvent(String eventName, String data) {
        // The event is dropped when the library is not loaded.
        if (SoLoadUtil.isFlutterSoLoaded()) {
            FlutterBridge.sendEventWithCode(eventName, data);
        }
    }

    /**
     * 发送带参数的事件
     *
     * @param eventName 事件名称
     * @param data 事件数据
     * @param params 参数Map
     */
    @Deprecated
    public static void sendLegacyEventWithParams(String eventName, String data, Map params) {
        // Forwards the name, data and params together, and drops them when the library is not
        // loaded.
        if (SoLoadUtil.isFlutterSoLoaded()) {
            FlutterBridge.dispatchEvent(eventName, data, params);
        }
    }

    /**
     * 通知原生视图显示/隐藏状态
     * @param isVisible 是否可见
     */
    @Deprecated
    public static void notifyNativeViewVisibility(boolean isVisible) {
        if (SoLoadUtil.isFlutterSoLoaded()) {
            // For isVisible true this sends the event NativeViewEvent with data "visible" and
            // params {visible: "true"}.
            Map params = new HashMap<>();
            params.put("visible", String.valueOf(isVisible));
            sendLegacyEventWithParams("NativeViewEvent", "visible", params);
        }
    }

    public static Intent attachParams(Intent intent, HashMap params) {
        // A null intent is replaced with a new one, so the method never returns null. A given
        // intent is filled by setPageResult and returned as the same object.
        if (intent == null) {
            intent = new Intent();
        }
        FlutterBridge.setPageResult(intent, params);
        return intent;
    }
}
