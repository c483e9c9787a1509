package com.torbenia.wwdz.ui.webview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.torbenia.wwdz.ui.live.model.StoreAddressBean;
import com.torbenia.wwdz.util.JsonUtils;

/**
 * The object an H5 page reaches as "wwdzBridge" (X5WebView and ZDWebView register it). It keeps
 * the page's hosts (IWebView for a full page, IH5ListWebView for a list or dialog page) and the
 * share view, and builds the scripts that answer the page. The page's calls (@JavascriptInterface)
 * arrive on the bridge's own thread and are handed on to the host on the main thread.
 * <p>
 * Answers go through getCallJSJson: quickCallJs appends "()" to what it gets, so the script is a
 * function expression that calls the page's callback.
 */
public class JSPluginDefault {

    /** Code the page treats as success; any other code goes to the error callback. */
    private static final int CODE_SUCCESS = 1001;

    /**
     * Set while a payment started by the page is open. The player page checks and clears it when
     * the pay result arrives, then answers the page once.
     */
    public boolean isJSCallPay = false;

    private X5WebView webView;
    private IWebView iWebView;
    private IH5ListWebView ih5ListWebView;
    private WebViewShareView shareView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Last url the web view was sent to. */
    private String currentUrl;

    public JSPluginDefault(X5WebView webView) {
        this.webView = webView;
    }

    /**
     * Builds the script that hands bean to the page: its successMethod for code 1001, otherwise
     * its errorMethod. The whole bean (code, message, data) is passed as a JSON object. With no
     * method name the script does nothing.
     */
    public static String getCallJSJson(JavaCallJSBean bean) {
        if (bean == null) {
            return "(function(){})";
        }
        String method = bean.getCode() == CODE_SUCCESS ? bean.getSuccessMethod() : bean.getErrorMethod();
        if (TextUtils.isEmpty(method)) {
            return "(function(){})";
        }
        String json = JsonUtils.toJsonNoHtmlEscape(bean);
        return "(function(){" + method + "(" + json + ");})";
    }

    /**
     * The page asks its host to load url. The web view's client also calls this, on the main
     * thread, for every url it is about to follow itself: that call only keeps the url.
     */
    @JavascriptInterface
    public void loadUrl(String url) {
        this.currentUrl = url;
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mHandler.post(() -> {
                if (iWebView != null) {
                    iWebView.loadUrl(url);
                }
            });
        }
    }

    @JavascriptInterface
    public void toFinish() {
        mHandler.post(() -> {
            if (iWebView != null) {
                iWebView.toFinish();
            }
        });
    }

    @JavascriptInterface
    public void showNativeNavigation(boolean isShow) {
        mHandler.post(() -> {
            if (iWebView != null) {
                iWebView.showNativeNavigation(isShow);
            }
        });
    }

    @JavascriptInterface
    public void toDismiss() {
        mHandler.post(() -> {
            if (ih5ListWebView != null) {
                ih5ListWebView.toDismiss();
            }
        });
    }

    @JavascriptInterface
    public void toShare() {
        mHandler.post(() -> {
            if (ih5ListWebView != null) {
                ih5ListWebView.toShare();
            }
        });
    }

    @JavascriptInterface
    public void toShop() {
        mHandler.post(() -> {
            if (ih5ListWebView != null) {
                ih5ListWebView.toShop();
            }
        });
    }

    public void setIWebView(IWebView iWebView) {
        this.iWebView = iWebView;
    }

    public void setIH5ListWebView(IH5ListWebView ih5ListWebView) {
        this.ih5ListWebView = ih5ListWebView;
    }

    public void setShareView(WebViewShareView shareView) {
        this.shareView = shareView;
    }

    /**
     * Tells the page that the shop coupon was shared and received.
     */
    public void shopCouponShareSuccess() {
        callPage("shopCouponShareSuccess");
    }

    /**
     * Passes the chosen store address to the page as a JSON string.
     */
    public void storeAddressSuccess(StoreAddressBean.StoreAddressJSBean storeAddressJSBean) {
        if (storeAddressJSBean == null) {
            return;
        }
        callPage("storeAddressSuccess", JsonUtils.toJsonNoHtmlEscape(storeAddressJSBean));
    }

    private void callPage(String method, String... arguments) {
        if (webView == null) {
            return;
        }
        webView.getJsAccessEntrace().quickCallJs(method, arguments);
    }

    /**
     * The web view is being reused or closed: the hosts are let go, so nothing answers a page that
     * is gone.
     */
    public void release() {
        isJSCallPay = false;
        iWebView = null;
        ih5ListWebView = null;
        shareView = null;
        currentUrl = null;
    }

    /**
     * Like release; also drops the pending async bridge tasks (AsyncCallbackManager) and lets the
     * web view go.
     */
    public void destroy() {
        release();
        AsyncCallbackManager.clear();
        webView = null;
    }
}
