/*
 * Wraps an AgentWeb instance that the constructor builds once, loading a URL into a container of
 * the given Activity. Setup takes the caller's WebViewClient and WebChromeClient, or falls back to
 * this class's own. It also rewrites the user agent, turns on WebView debugging for dev builds and
 * registers a bridge object for the page. The fallback chrome client passes page titles to the
 * OnListenerWebCallBack set through setWebviewListener. getAgentWeb calls that listener's onInit
 * when no instance exists.
 */
package com.torbenia.wwdz.ui.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.util.Builder;

public class ZDWebView {

    public static ChangeQuickRedirect changeQuickRedirect;

    AgentWeb wvWebH5;
    public JSPluginDefault mJSPluginDefault;

    /**
     * Both uses call this without a null check, so it needs to be set before a title arrives or
     * before getAgentWeb finds no instance.
     */
    OnListenerWebCallBack mListener;


    public ZDWebView(Activity activity, FrameLayout container, String mUrl) {
        this(activity, container, mUrl, null);
    }

    /**
     * Passes null clients, so init falls back to this class's own clients.
     */
    public ZDWebView(Activity activity, FrameLayout container, String mUrl, WebViewShareView webViewShareView) {
        this(activity, container, mUrl, null, null, webViewShareView);
    }

    /**
     * Every constructor ends here; init runs after the field initializers, so the fallback client
     * fields are already built when it reads them.
     */
    public ZDWebView(Activity activity, FrameLayout container, String mUrl, WebViewClient mWebViewClient, WebChromeClient mWebChromeClient, WebViewShareView webViewShareView) {
        init(activity, container, mUrl, mWebViewClient, mWebChromeClient, webViewShareView);
    }

    /**
     * When no instance exists, onInit is called first, and the field is then returned as it stands
     * after that call.
     */
    public AgentWeb getAgentWeb() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12777, new Class[0], AgentWeb.class);
        if (proxyResult.isSupported) {
            return (AgentWeb) proxyResult.result;
        }
        if (wvWebH5 == null) {
            mListener.onInit();
        }
        return wvWebH5;
    }

    public void setWebviewListener(OnListenerWebCallBack listener) {
        mListener = listener;
    }

    private void init(Activity activity, ViewGroup container, String mUrl, WebViewClient mWebViewClient, WebChromeClient mWebChromeClient, WebViewShareView webViewShareView) {
        if (PatchProxy.proxy(new Object[]{activity, container, mUrl, mWebViewClient, mWebChromeClient, webViewShareView}, this, changeQuickRedirect, false, 12778, new Class[]{Activity.class, ViewGroup.class, String.class, WebViewClient.class, WebChromeClient.class, WebViewShareView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the view and loads mUrl in one chain. The container is filled with MATCH_PARENT
        // params, and the chain also passes the agentweb_error_page layout, STRICT_CHECK and the
        // ASK way for other pages. A null client argument is replaced by the matching field of
        // this class.
        wvWebH5 = AgentWeb.a(activity).a(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).a().a(mWebChromeClient == null ? this.mWebChromeClient : mWebChromeClient).a(mWebViewClient == null ? this.mWebViewClient : mWebViewClient).a(R.layout.agentweb_error_page, -1).a(AgentWeb.SecurityType.STRICT_CHECK).a(DefaultWebClient.OpenOtherPageWays.ASK).b().a().a().a(mUrl);
        String userAgent_original = wvWebH5.d().b().getUserAgentString();
        // Everything from "UCBrowser" on, where the default user agent has it, is replaced by
        // "wwdz/" plus the app version name; a user agent without it gets that appended.
        int ucIndex = userAgent_original.indexOf("UCBrowser");
        // Without UCBrowser a space separates the default text from the suffix. With it, the text
        // before it is kept as is, so any space already there is the separator.
        String userAgent_modified = ucIndex < 0 ? userAgent_original + " " : userAgent_original.substring(0, ucIndex);
        userAgent_modified += "wwdz/" + WwdzVersionUtils.getInstance(App.getInstance()).getVersionName();
        wvWebH5.d().b().setUserAgentString(userAgent_modified);
        // Debugging is enabled only for dev builds on KITKAT or later, the first level where
        // setWebContentsDebuggingEnabled exists.
        if (Builder.isDevBuild() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvWebH5.c().b();
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The page's bridge, registered as "wwdzBridge"; the host sets its IWebView on it. With no
        // X5WebView it sends the page no answers of its own (callPage returns).
        mJSPluginDefault = new JSPluginDefault(null);
        wvWebH5.f().a("wwdzBridge", mJSPluginDefault);

    }

    /**
     * Fallback client used when the caller passes none; it keeps the default URL handling and does
     * nothing when a page starts.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 12779, new Class[]{WebView.class, WebResourceRequest.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    /**
     * Fallback chrome client: progress is ignored, and only titles are passed on.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 12780, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A title that appears inside the current URL is dropped, so only titles that differ
            // from the address reach the listener.
            if (view.getUrl().contains(title)) {
                return;
            }
            mListener.onTitle(title);
        }
    };

    /**
     * Host callbacks: onTitle gets titles not found in the URL, and onInit is called when
     * getAgentWeb finds no instance.
     */
    public interface OnListenerWebCallBack {
        void onTitle(String title);

        void onInit();
    }
}
