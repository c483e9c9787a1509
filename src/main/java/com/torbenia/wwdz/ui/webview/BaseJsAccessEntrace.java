package com.torbenia.wwdz.ui.webview;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * Runs JavaScript in a web view. quickCallJs builds "javascript:method(arg1,arg2,...)"; every
 * argument is put in single quotes, with quotes and backslashes escaped.
 */
public class BaseJsAccessEntrace<T extends WebView> implements JsAccessEntrace {

    private final T mWebView;

    protected BaseJsAccessEntrace(T webView) {
        this.mWebView = webView;
    }

    @Override
    public void callJs(String js) {
        callJs(js, null);
    }

    /**
     * The result callback gets the value of the script; it is only called when one is given.
     */
    @Override
    public void callJs(String js, ValueCallback<String> callback) {
        if (mWebView == null || js == null) {
            return;
        }
        if (callback == null) {
            mWebView.loadUrl(js.startsWith("javascript:") ? js : "javascript:" + js);
        } else {
            mWebView.evaluateJavascript(js.startsWith("javascript:") ? js.substring("javascript:".length()) : js, callback);
        }
    }

    @Override
    public void quickCallJs(String method) {
        quickCallJs(method, (String[]) null);
    }

    @Override
    public void quickCallJs(String method, String... arguments) {
        quickCallJs(method, null, arguments);
    }

    @Override
    public void quickCallJs(String method, ValueCallback<String> resultCallback, String... arguments) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:").append(method).append("(");
        if (arguments != null) {
            for (int i = 0; i < arguments.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append("'").append(escape(arguments[i])).append("'");
            }
        }
        sb.append(")");
        callJs(sb.toString(), resultCallback);
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
