// Stand-in for the Tencent x5 web view SDK: hands the settings on to the system WebView's
// android.webkit.WebSettings. The app-cache size, plugin state and render priority, which the
// system WebView no longer uses, are only kept.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    public enum LayoutAlgorithm {
        NARROW_COLUMNS
    }

    public enum PluginState {
        ON_DEMAND
    }

    public enum RenderPriority {
        HIGH
    }

    private final android.webkit.WebSettings s;
    private long appCacheMaxSize;
    private PluginState pluginState;
    private RenderPriority renderPriority;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setJavaScriptEnabled(boolean value) {
        s.setJavaScriptEnabled(value);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean value) {
        s.setJavaScriptCanOpenWindowsAutomatically(value);
    }

    public void setAllowFileAccess(boolean value) {
        s.setAllowFileAccess(value);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm value) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(value.name()));
    }

    public void setSupportZoom(boolean value) {
        s.setSupportZoom(value);
    }

    public void setBuiltInZoomControls(boolean value) {
        s.setBuiltInZoomControls(value);
    }

    public void setUseWideViewPort(boolean value) {
        s.setUseWideViewPort(value);
    }

    public void setSupportMultipleWindows(boolean value) {
        s.setSupportMultipleWindows(value);
    }

    public void setDomStorageEnabled(boolean value) {
        s.setDomStorageEnabled(value);
    }

    public void setGeolocationEnabled(boolean value) {
        s.setGeolocationEnabled(value);
    }

    public void setAppCacheMaxSize(long value) {
        appCacheMaxSize = value;
    }

    public void setPluginState(PluginState value) {
        pluginState = value;
    }

    public void setRenderPriority(RenderPriority value) {
        renderPriority = value;
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }

    public String getUserAgentString() {
        return s.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        s.setUserAgentString(ua);
    }
}
