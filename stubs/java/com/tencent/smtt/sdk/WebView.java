// Stand-in for the Tencent x5 web view SDK: hands on to the system android.webkit.WebView. Like the
// x5 view it is a FrameLayout holding the web view that really loads the pages (this way
// getSettings() can answer the x5 WebSettings type that the app asks for); the x5 clients are
// adapted to the system ones, and the inner view's scrolls reach onScrollChanged. There is never an
// x5 core, so getX5WebViewExtension() is null.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import java.util.Map;

public class WebView extends FrameLayout {
    private final android.webkit.WebView web;
    private WebSettings settings;

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new Inner(context);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javaScriptInterfaces,
                   boolean privateBrowsing) {
        super(context, attrs, defStyleAttr);
        web = new Inner(context);
        addView(web, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (javaScriptInterfaces != null) {
            for (Map.Entry<String, Object> e : javaScriptInterfaces.entrySet()) {
                web.addJavascriptInterface(e.getValue(), e.getKey());
            }
        }
    }

    /** The system web view scrolls inside; its scrolls are reported as this view's. */
    private class Inner extends android.webkit.WebView {
        Inner(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            WebView.this.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** Extra crash text of the x5 core; there is none. */
    public static String getCrashExtraMessage(Context context) {
        return "";
    }

    public View getView() {
        return web;
    }

    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(web.getSettings());
        }
        return settings;
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    /**
     * Runs the script in the page; the result (as JSON text) goes to callback, which may be null.
     */
    public void evaluateJavascript(String script, final ValueCallback<String> callback) {
        web.evaluateJavascript(script, callback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.onReceiveValue(value);
            }
        });
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        web.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void reload() {
        web.reload();
    }

    public void stopLoading() {
        web.stopLoading();
    }

    public boolean canGoBack() {
        return web.canGoBack();
    }

    public void goBack() {
        web.goBack();
    }

    public void clearHistory() {
        web.clearHistory();
    }

    public String getUrl() {
        return web.getUrl();
    }

    public int getContentHeight() {
        return web.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float getScale() {
        return web.getScale();
    }

    public void onPause() {
        web.onPause();
    }

    public void onResume() {
        web.onResume();
    }

    public void destroy() {
        removeView(web);
        web.destroy();
    }

    public void addJavascriptInterface(Object object, String name) {
        web.addJavascriptInterface(object, name);
    }

    public void setWebChromeClient(final WebChromeClient client) {
        web.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }

    public void setWebViewClient(final WebViewClient client) {
        web.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, request(request));
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                             WebResourceRequest request) {
                WebResourceResponse r = client.shouldInterceptRequest(WebView.this, request(request));
                if (r == null) {
                    return null;
                }
                android.webkit.WebResourceResponse out =
                        new android.webkit.WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getData());
                if (r.getResponseHeaders() != null) {
                    out.setResponseHeaders(r.getResponseHeaders());
                }
                return out;
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request,
                                        final android.webkit.WebResourceError error) {
                client.onReceivedError(WebView.this, request(request),
                        new LoadError(error.getErrorCode(), String.valueOf(error.getDescription())));
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                           SslError error) {
                client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, new com.tencent.smtt.export.external.interfaces.SslError() {
                });
            }
        });
    }

    /** A system load error as plain fields (the app serializes it into its error report). */
    private static final class LoadError implements WebResourceError {
        final int errorCode;
        final String description;

        LoadError(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }
    }

    private static com.tencent.smtt.export.external.interfaces.WebResourceRequest request(final WebResourceRequest r) {
        return new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return r.getUrl();
            }
        };
    }
}
