// Stand-in for AgentWeb (com.just.agentweb, shrunk method names as the project calls them): builds an android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A WebView put into the caller's container. Builder chain:
 * a(activity).a(parent, params).a().a(chrome).a(client).a(errorLayout, clickId).a(security).a(ways).b().a().a().a(url).
 */
public class AgentWeb {
    /** How strictly JavaScript interfaces are checked; recorded only. */
    public enum SecurityType {
        STRICT_CHECK
    }

    private final WebView webView;
    private final FrameLayout frame;

    private AgentWeb(CommonBuilder b) {
        frame = new FrameLayout(b.activity);
        webView = new WebView(b.activity);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.chromeClient != null) webView.setWebChromeClient(b.chromeClient);
        webView.setWebViewClient(new ErrorPageClient(b));
        b.parent.addView(frame, b.params);
    }

    /** a(activity): starts building for this activity. */
    public static AgentBuilder a(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** d(): settings holder. */
    public Settings d() {
        return new Settings();
    }

    /** c(): lifecycle holder. */
    public LifeCycle c() {
        return new LifeCycle();
    }

    /** f(): JavaScript interface holder. */
    public JsHolder f() {
        return new JsHolder();
    }

    public class Settings {
        /** b(): the WebView's WebSettings. */
        public WebSettings b() {
            return webView.getSettings();
        }
    }

    public class LifeCycle {
        /** b(): resumes the WebView and its timers. */
        public void b() {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public class JsHolder {
        /** a(name, object): adds the object as a JavaScript interface. */
        public JsHolder a(String name, Object object) {
            if (object != null) webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** a(parent, params): where the WebView goes. */
        public IndicatorBuilder a(ViewGroup parent, ViewGroup.LayoutParams params) {
            CommonBuilder b = new CommonBuilder();
            b.activity = activity;
            b.parent = parent;
            b.params = params;
            return new IndicatorBuilder(b);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** a(): default progress indicator (none is drawn here). */
        public CommonBuilder a() {
            return builder;
        }
    }

    public static class CommonBuilder {
        Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams params;
        WebChromeClient chromeClient;
        WebViewClient client;
        int errorLayout = -1;
        int errorClickId = -1;

        public CommonBuilder a(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public CommonBuilder a(WebViewClient client) {
            this.client = client;
            return this;
        }

        /** a(layout, clickId): layout shown when the main page fails; clickId (or the whole page) reloads. */
        public CommonBuilder a(int errorLayout, int clickId) {
            this.errorLayout = errorLayout;
            this.errorClickId = clickId;
            return this;
        }

        public CommonBuilder a(SecurityType type) {
            return this;
        }

        public CommonBuilder a(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** b(): intercept unknown URL schemes (left to the given WebViewClient here). */
        public CommonBuilder b() {
            return this;
        }

        /** a(): creates the WebView. */
        public PreAgentWeb a() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** a(): ready. */
        public PreAgentWeb a() {
            return this;
        }

        /** a(url): loads the URL. */
        public AgentWeb a(String url) {
            if (url != null) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    /** Forwards to the caller's client and shows the error layout when the main frame fails. */
    private class ErrorPageClient extends WebViewClient {
        private final CommonBuilder b;
        private View errorView;

        ErrorPageClient(CommonBuilder b) {
            this.b = b;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return b.client != null && b.client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return b.client != null && b.client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (errorView != null) errorView.setVisibility(View.GONE);
            if (b.client != null) b.client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (b.client != null) b.client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) showError(view);
            if (b.client != null) b.client.onReceivedError(view, request, error);
        }

        private void showError(final WebView view) {
            if (b.errorLayout == -1) return;
            if (errorView == null) {
                errorView = LayoutInflater.from(view.getContext()).inflate(b.errorLayout, frame, false);
                frame.addView(errorView);
                View click = b.errorClickId == -1 ? errorView : errorView.findViewById(b.errorClickId);
                if (click != null) click.setOnClickListener(v -> view.reload());
            }
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
