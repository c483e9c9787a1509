/*
 * Host operations a web view can call: finish, optionally with a result intent, load a URL, and
 * toggle the native navigation bar.
 */
package com.torbenia.wwdz.ui.webview;

import android.content.Intent;

public interface IWebView {

    Object getParentContext();

    void toFinish();

    void toFinish(Intent intent);

    void loadUrl(String url);

    void showNativeNavigation(boolean isShow);

}
