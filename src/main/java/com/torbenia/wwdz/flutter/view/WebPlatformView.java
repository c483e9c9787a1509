/*
 * Exposes an X5WebView as a Flutter platform view that loads the url from its creation arguments.
 * The web view is resumed when attached to the Flutter view and paused when detached.
 */
package com.torbenia.wwdz.flutter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.webview.X5WebView;

import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public final class WebPlatformView implements PlatformView {

    private final X5WebView webView;

    private final String url;

    public WebPlatformView(@NonNull Context context, Map args) {

        webView = new X5WebView(context, null);

        // A missing or non-String url becomes empty, which skips loading on attach.
        url = (args.get("url") instanceof String) ? args.get("url").toString() : "";

    }

    @Override
    public void dispose() {
        webView.releaseSelf();
        webView.destroy();
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void onFlutterViewAttached(@NonNull View flutterView) {
        // The url is loaded again on every attach, not only the first.
        if(!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.onResume();
    }

    @Override
    public void onFlutterViewDetached() {
        webView.onPause();
    }

    @Override
    public void onInputConnectionLocked() {

    }

    @Override
    public void onInputConnectionUnlocked() {

    }
}
