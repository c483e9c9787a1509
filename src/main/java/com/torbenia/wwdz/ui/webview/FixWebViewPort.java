/*
 * Adds a viewport meta tag to the current page's head, which pins the width to the device width
 * and turns off zooming.
 */
package com.torbenia.wwdz.ui.webview;

import com.tencent.smtt.sdk.WebView;
import com.torbenia.wwdz.util.WwdzConfigHelper;

/**
 * 修复 webview 宽度 超过 视觉视口的宽度问题
 *
 */
public final class FixWebViewPort {

    public static void fix(WebView webView) {
        // The remote switch defaults to enabled when no value is configured.
        if (!WwdzConfigHelper.switchEnable("fixWebViewPort", true)) {
            return;
        }

        // The script runs through a javascript: URL against the current document. If the page has
        // no head element, indexing [0] yields undefined and the script throws.
        webView.loadUrl("javascript: " +
                "(function(){" +
                "var viewPortTag=document.createElement('meta');" +
                "viewPortTag.id=\"viewport\";" +
                "viewPortTag.name = \"viewport\";" +
                "viewPortTag.content = \"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\";" +
                "document.getElementsByTagName('head')[0].appendChild(viewPortTag);" +
                "})()");

    }
}
