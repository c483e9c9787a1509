/*
 * Runs JavaScript on an X5WebView from any thread. On the main thread, callJs hands the script
 * straight to the base class; from any other thread it posts the call to a main-looper Handler.
 */
package com.torbenia.wwdz.ui.webview;

import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.ValueCallback;

public class JsAccessEntraceImpl extends BaseJsAccessEntrace<X5WebView> {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private JsAccessEntraceImpl(X5WebView webView) {
        super(webView);
    }

    /**
     * Calls callJs again rather than super.callJs. Because it now runs on the main thread, the
     * thread check passes and the call reaches the base implementation.
     */
    private void callSafeCallJs(final String js, final ValueCallback valueCallback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callJs(js, valueCallback);
            }
        });
    }

    /**
     * Each call builds a new bridge for the given web view; nothing is cached.
     */
    public static JsAccessEntraceImpl getInstance(X5WebView webView) {
        return new JsAccessEntraceImpl(webView);
    }

    @Override
    public void callJs(String js, ValueCallback<String> callback) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            callSafeCallJs(js, callback);
        } else {
            super.callJs(js, callback);
        }
    }
}
