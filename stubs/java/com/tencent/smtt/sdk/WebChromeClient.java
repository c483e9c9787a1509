// Stand-in for the Tencent x5 web view SDK: browser-chrome events of a page. The x5 WebView
// stand-in hands on the system WebView's android.webkit.WebChromeClient events to it.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
