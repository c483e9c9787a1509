// Stand-in for the Tencent x5 web view SDK: hands on to the system android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void removeAllCookies(final ValueCallback<Boolean> callback) {
        android.webkit.CookieManager.getInstance().removeAllCookies(callback == null ? null
                : new android.webkit.ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        callback.onReceiveValue(value);
                    }
                });
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
