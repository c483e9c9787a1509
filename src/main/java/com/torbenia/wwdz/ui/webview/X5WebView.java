/*
 * Sets up a WebView from the X5 SDK with its settings, a JavaScript bridge and a custom user
 * agent, and sends page loading through an anonymous WebViewClient. The two-argument constructor
 * reads a comma-separated host list from remote config into trustUrlList. It then runs
 * initWebView, which installs the client, and initWebViewSettings, which creates the
 * JSPluginDefault bridge. The five-argument constructor skips both steps, so jsPluginDefault stays
 * null and every setter that forwards to it does nothing. The client shares needClearHistory and
 * the static pageStartedTime with the view, and on a load error it calls uploadWebViewError, which
 * gathers network details about the failing URL on an IO thread.
 */
package com.torbenia.wwdz.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ShellUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.preload.task.H5PreLoadTask;
import com.torbenia.wwdz.ui.WebH5Activity;
import com.torbenia.wwdz.ui.live.model.StoreAddressBean;
import com.torbenia.wwdz.ui.webview.upload.H5MediaUtils;
import com.torbenia.wwdz.ui.webview.utils.WebUtil;
import com.torbenia.wwdz.uikit.utils.NetworkUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.X5SdkUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.JsonUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class X5WebView extends WebView {
    public static final String TAG = "X5WebView";

    private static final String CACHE_NAME = "/cache";
    private static final String BRIDGE_NAME = "wwdzBridge";

    /**
     * Static, so it is shared by every instance: onPageFinished logs the time since the most
     * recent page start in any X5WebView, not only this one.
     */
    public static long pageStartedTime;

    private JsAccessEntrace jsAccessEntrace;
    private JSPluginDefault jsPluginDefault;
    /**
     * One-shot flag: set through setNeedClearHistory and cleared by the next onPageFinished after
     * it wipes the back stack.
     */
    private boolean needClearHistory = false;
    private boolean isScrollEnable = false;
    /**
     * Starts empty, so if reading the config throws, isTrustUrl sees size 0 and treats every URL
     * as trusted.
     */
    private List<String> trustUrlList = new ArrayList<>();

    public X5WebView(Context context, AttributeSet attrs) {
        // getFixedContext is static because it must run before super, when no instance state
        // exists yet.
        super(getFixedContext(context), attrs);
        // Init failures are caught and reported instead of thrown, so the view still inflates, but
        // without whatever part of the client, settings or bridge had not been set up yet.
        try {
            trustUrlList = getTrustUrlList();
            initWebView();
        } catch (Exception e) {
            e.printStackTrace();
            X5SdkUtil.reportX5ProblemWithThrowable("X5WebView 初始化异常", e);
        }
    }

    /**
     * Only on API 21 and 22 is the context wrapped in a configuration context built from an empty
     * Configuration; on every other level the given context is returned unchanged.
     */
    public static Context getFixedContext(Context context) {
        // 兼容 Android 5.0 ~ 5.1 版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    /**
     * Does not set trustUrlList or call initWebView, so no client, settings, user agent or bridge
     * are installed by this constructor.
     */
    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> map, boolean bool) {
        super(getFixedContext(context), attrs, defStyleAttr, map, bool);
    }

    @NonNull
    private List<String> getTrustUrlList() {
        List<String> ls = new ArrayList<>();
        // A value such as "a.com,b.com" splits into two entries; there is no trimming, so "a.com,
        // b.com" keeps the space in front of the second entry.
        String h5OverrideUrl = WwdzConfigHelper.getConfig("h5_OverrideUrl", "");
        try {
            // Arrays.asList gives a fixed-size list, so its items are copied into the ArrayList to
            // keep the result mutable.
            ls.addAll(Arrays.asList(h5OverrideUrl.split(",")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ls;
    }


    private void initWebView() {
        // 增加X5 内核 reset 异常数据逻辑
        if (PreferenceUtil.getInstance().getBooleanOrDefault("sp_h5_need_reset", false)) {
            WebStorage.getInstance().deleteAllData();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
        PreferenceUtil.getInstance().putBoolean("sp_h5_need_reset", Boolean.FALSE);
        // 增加H5 网络统计
        this.setWebViewClient(new WebViewClient() {
            // 开始加载页面的URL
            private String startUrl;
            // Limits uploads to the first error after each page start; later errors before the
            // next onPageStarted are only passed to reportX5Problem.
            private boolean started = false;
            // 记录重定向开始次数
            private int redirectStartTimes = 0;

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.i("preloadH5", ">>> onPageFinished:" + (System.currentTimeMillis() - pageStartedTime));
                if (needClearHistory) {
                    needClearHistory = false;
                    webView.clearHistory();
                }

                // Example: a redirect URL starts twice, so the count is 2; when a redirect URL
                // then finishes inside a WebH5Activity, the activity is closed and super is
                // skipped. With any other context the count is kept and super still runs.
                if (WebUtil.checkRedirectUrl(url)) {
                    if (redirectStartTimes >= 2) {
                        // 重定向情况
                        if (getContext() instanceof WebH5Activity) {
                            ((WebH5Activity) getContext()).finish();
                            redirectStartTimes = 0;
                            return;
                        }
                    }
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);

                // Remembers the URL that started last; shouldOverrideUrlLoading compares against
                // it.
                startUrl = url;

                started = true;

                // Set on every start, redirects included, so the finish log measures from the last
                // start only.
                pageStartedTime = System.currentTimeMillis();
                // 记录重定向页面的开始次数
                if (WebUtil.checkRedirectUrl(url)) {
                    redirectStartTimes++;
                }

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                if (started) {
                    // Diagnostics are gathered once per page start; started is cleared so repeated
                    // errors do not start more uploads.
                    uploadWebViewError(webView, request, error);
                    started = false;
                }
                X5SdkUtil.reportX5Problem("X5WebView onReceivedError", webView != null ? webView.getUrl() : "", null);
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // In dev builds the certificate error is accepted and loading goes on; otherwise
                // the default handling applies. In both cases the problem is reported with the
                // current URL.
                if (Builder.isDevBuild()) {
                    sslErrorHandler.proceed();
                } else {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }
                X5SdkUtil.reportX5Problem("X5WebView onReceivedSslError", webView != null ? webView.getUrl() : "", null);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                try {
                    if (TextUtils.isEmpty(url)) {
                        return super.shouldInterceptRequest(webView, url);
                    }

                    // Local media files are served before the preload switch is checked, so they
                    // are intercepted whether preloading is on or off.
                    WebResourceResponse response = H5MediaUtils.interceptLocalFile(url);
                    if (response != null) {
                        return response;
                    }

                    // With the "preloadWeb" switch on, only static resources look in the
                    // H5PreLoadTask cache; a non-static URL or a cache miss goes to the default
                    // network load.
                    if (WwdzConfigHelper.switchEnable("preloadWeb", false)) {
                        // 开关打开
                        if (!H5PreLoadTask.isStaticResource(url)) {
                            return super.shouldInterceptRequest(webView, url);
                        }
                        WebResourceResponse cachedResponse = H5PreLoadTask.loadCachedResponse(url);
                        if (cachedResponse != null) {
                            return cachedResponse;
                        }
                        return super.shouldInterceptRequest(webView, url);
                    }
                    // 开关关闭
                    return super.shouldInterceptRequest(webView, url);
                } catch (Throwable e) {
                    e.printStackTrace();
                    X5SdkUtil.reportX5ProblemWithThrowable("X5WebView shouldInterceptRequest 异常", e);
                }
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("weixin://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        webView.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Hosts outside the trust list return false, so the WebView loads them itself and
                // the bridge is not told.
                if (!isTrustUrl(url)) {
                    return false;
                }
                if (jsPluginDefault != null) {
                    jsPluginDefault.loadUrl(url);
                }
                // Example: the page started at X and now navigates to X again, so X is loaded
                // explicitly and true is returned; any other trusted URL takes the default
                // decision.
                if (!TextUtils.isEmpty(startUrl) && startUrl.equals(url)) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }

            // These overloads pass straight through; only the String overload above has
            // interception logic.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request, Bundle bundle) {
                return super.shouldInterceptRequest(webView, request, bundle);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return super.shouldInterceptRequest(webView, request);
            }
        });
        initWebViewSettings();
        // Set on getView(), the view the SDK actually renders with, not only on this wrapper.
        this.getView().setClickable(true);
    }

    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        // 使用 javascript
        webSetting.setJavaScriptEnabled(true);
        // 开启 JavaScript 弹窗
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问文件
        webSetting.setAllowFileAccess(true);
        // 排版适应屏幕
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 可以缩放
        webSetting.setSupportZoom(true);
        // 不显示webview缩放按钮
        webSetting.setBuiltInZoomControls(false);
        // 支持 viewport
        webSetting.setUseWideViewPort(true);
        // 多窗口
        webSetting.setSupportMultipleWindows(true);
        // 启用 localStorage and sessionStorage
        webSetting.setDomStorageEnabled(true);
        // 启用地理定位
        webSetting.setGeolocationEnabled(true);
        // 最大 Application Cache，单位为bytes。这里给了一个非常大的数。
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // 支持插件
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 提高渲染优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A null extension means the X5 kernel is not active; the scrollbar tweaks are skipped and
        // the failure is logged.
        if (getX5WebViewExtension() != null) {
            // 条件成立时 X5 内核，W3C 标准支持。
            getX5WebViewExtension().setVerticalScrollBarEnabled(true);
            // 不显示垂直滚动条轨道
            getX5WebViewExtension().setVerticalTrackDrawable(null);
        } else {
            X5SdkUtil.logX5Failure("X5WebView 当前非X5内核");
        }

        // The cache mode is chosen once, at init; when offline, cached pages are used even if
        // stale, and later connectivity changes do not update it.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Records the network type at init time; resetUA then adds the version and status-bar tags
        // after this suffix.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + "; netType =" + NetworkUtil.getNetworkType(getContext()));
        if (Builder.isDevBuild() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(true);
        }
        // The bridge is exposed to page JavaScript as the global object wwdzBridge; it exists only
        // when this method ran, which is why later setters check for null.
        jsPluginDefault = new JSPluginDefault(this);
        addJavascriptInterface(jsPluginDefault, BRIDGE_NAME);
        resetUA();
    }

    /**
     * 判断当前URL 是否是可信任的URL
     */
    private boolean isTrustUrl(String url) {
        if (!TextUtils.isEmpty(url) && trustUrlList.size() > 0) {
            try {
                URL url1 = new URL(url);
                String host = url1.getHost();
                for (String trustUrl : trustUrlList) {
                    if (host.contains(trustUrl)) {
                        return true;
                    }
                }
                return false;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    private void resetUA() {
        WebSettings webSetting = this.getSettings();
        String ua = webSetting.getUserAgentString();
        // Keeps the call idempotent: resetUA runs at init and again in onFinishInflate, and
        // without this check the version and status-bar tags would be added twice.
        if (ua.contains(" wwdz/")) {
            return;
        }
        if (ua.contains("UCBrowser")) {
            // Everything from the marker onward is dropped before the app tag is added, so any
            // text after the marker is lost.
            int findUc = ua.indexOf("UCBrowser");
            ua = ua.substring(0, findUc) + " wwdz/" + WwdzVersionUtils.getInstance(App.getInstance()).getVersionName();
        } else {
            ua = ua + " wwdz/" + WwdzVersionUtils.getInstance(App.getInstance()).getVersionName();
        }
        // 增加全屏幕 状态栏 高度
        int statusBarHeight = ViewUtil.statusBarHeight;
        // Uses the statusBarHeight value ViewUtil holds when this runs; it is not recomputed here.
        ua = ua + " StatusBarHeight/" + statusBarHeight;
        // 增加状态栏高度(dp)
        ua = ua + " StatusBarHeightDP/" + Math.round(statusBarHeight / getResources().getDisplayMetrics().density);
        webSetting.setUserAgentString(ua);
    }

    /**
     * 清空页面内容并销毁 JS 插件
     */
    public void destroyAll() {
        // Empty HTML replaces the page before loading stops and history is cleared; destroyAll
        // differs from releaseSelf only in calling destroy rather than release on the bridge.
        this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        this.stopLoading();
        this.clearHistory();
        if (jsPluginDefault != null) {
            jsPluginDefault.destroy();
        }
    }

    public JsAccessEntrace getJsAccessEntrace() {
        // Fetched from JsAccessEntraceImpl.getInstance on the first call and cached on this view.
        if (jsAccessEntrace == null) {
            jsAccessEntrace = JsAccessEntraceImpl.getInstance(this);
        }
        return jsAccessEntrace;
    }

    public JSPluginDefault getJsPluginDefault() {
        return jsPluginDefault;
    }

    /**
     * h5设置水平滚动方向
     */
    public void isHorizontalScrollEnable(String isEnable) {
        // Only the exact string "true" enables scrolling; any other value, null included, disables
        // it.
        isScrollEnable = "true".equals(isEnable);
    }

    /**
     * 是否可水平滚动
     */
    public boolean isScrollEnable() {
        return isScrollEnable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs again after inflation; the tag check in resetUA makes this a no-op once the tags
        // are present.
        resetUA();
    }

    public void releaseSelf() {
        this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        this.stopLoading();
        this.clearHistory();
        if (jsPluginDefault != null) {
            jsPluginDefault.release();
        }
    }

    public void setIH5ListWebView(IH5ListWebView ih5ListWebView) {
        if (jsPluginDefault != null) {
            jsPluginDefault.setIH5ListWebView(ih5ListWebView);
        }
    }

    public void setIWebView(IWebView iWebView) {
        if (jsPluginDefault != null) {
            jsPluginDefault.setIWebView(iWebView);
        }
    }

    /**
     * Takes effect at the next onPageFinished, which clears the history once and resets the flag.
     */
    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    public void setScrollEnable(boolean scrollEnable) {
        isScrollEnable = scrollEnable;
    }

    public void setShareView(WebViewShareView shareView) {
        // A null share view is ignored, so an earlier one stays set on the bridge.
        if (shareView != null && jsPluginDefault != null) {
            jsPluginDefault.setShareView(shareView);
        }
    }

    /**
     * 优惠券领取成功，调用给h5的方法
     */
    public void shopCouponSuccess() {
        if (jsPluginDefault != null) {
            jsPluginDefault.shopCouponShareSuccess();
        }
    }

    public void storeAddressSuccess(StoreAddressBean.StoreAddressJSBean storeAddressJSBean) {
        if (jsPluginDefault != null) {
            jsPluginDefault.storeAddressSuccess(storeAddressJSBean);
        }
    }

    /**
     * 收集页面加载异常信息
     */
    public void uploadWebViewError(WebView webView, WebResourceRequest request, WebResourceError error) {
        Map<String, Object> hashMap = new HashMap<>();
        // The URL is read on the calling thread, and the background task only uses this captured
        // string.
        String urlPath = webView.getUrl();
        hashMap.put("web_url", urlPath);
        // Serialization failures are ignored; the map then holds web_url and whatever entries came
        // before the failure.
        try {
            if (request != null) {
                hashMap.put("web_resource_request", JsonUtils.toJsonNoHtmlEscape(request));
            }
            if (error != null) {
                hashMap.put("web_resource_error", JsonUtils.toJsonNoHtmlEscape(error));
            }
        } catch (Exception e) {

        }
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Map<String, Object>>() {
            @Nullable
            @Override
            public Map<String, Object> doInBackground() throws Throwable {
                Map<String, Object> otherMap = new HashMap<>();
                try {
                    // Resolves the host by DNS and then runs one ping through the shell; any
                    // failure leaves these keys out and moves on to the HTTP check.
                    String ip = InetAddress.getByName(new URL(urlPath)
                            .getHost()).getHostAddress();
                    otherMap.put("web_dns_ip", ip);
                    if (!TextUtils.isEmpty(ip)) {
                        otherMap.put("web_ping_ip", ShellUtils.execCmd(String.format("ping -c 1 %s", ip), false));
                    }
                } catch (Exception e) {

                }
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                BufferedReader reader = null;
                try {
                    // 首先测试是一个get请求
                    URL url = new URL(urlPath);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(6000);
                    inputStream = connection.getInputStream();
                    reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    StringBuilder builder = null;
                    String line;
                    // Lines are joined without separators, so "a\nb" becomes "ab"; an empty body
                    // adds no web_http_response key.
                    while ((line = reader.readLine()) != null) {
                        if (builder == null) {
                            builder = new StringBuilder(line);
                        } else {
                            builder.append(line);
                        }
                    }
                    if (builder != null) {
                        otherMap.put("web_http_response", builder.toString());
                    }
                    return otherMap;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure it still returns the DNS and ping data gathered so far.
                    return otherMap;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable Map<String, Object> result) {
                if (result != null) {
                    hashMap.putAll(result);
                }
            }
        });
    }
}
