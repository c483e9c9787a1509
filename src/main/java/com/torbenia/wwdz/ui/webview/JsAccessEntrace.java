/*
 * Bridge for running JavaScript in the page, with an optional callback that receives the script's
 * string result.
 */
package com.torbenia.wwdz.ui.webview;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * js桥  其中回调接口给每个请求的回复，快速接口是 发起请求
 *
 */

public interface JsAccessEntrace extends QuickCallJs {

    void callJs(String js);

    void callJs(String js, ValueCallback<String> callback);
}
