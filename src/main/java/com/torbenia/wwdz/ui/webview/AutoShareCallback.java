/*
 * Receives a share outcome: whether it went to an app, plus a URI.
 */
package com.torbenia.wwdz.ui.webview;

public interface AutoShareCallback {
    void onResult(boolean toApp, String uri);
}
