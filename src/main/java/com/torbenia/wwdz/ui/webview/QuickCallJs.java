package com.torbenia.wwdz.ui.webview;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Calls page JavaScript functions by name with string arguments. The variant with a result
 * callback is limited to KitKat and later.
 */
public interface QuickCallJs {
    /**
     * 调用js的方法，无参数，无回调
     *
     * @param method js的函数方法
     */
    void quickCallJs(String method);

    /**
     * 调用js的方法，有参数，无回调
     *
     * @param method    js的函数方法
     * @param arguments 参数，数量任意
     */
    void quickCallJs(String method, String... arguments);

    /**
     * 调用js的方法，有参数，有回调,回调参数为String
     *
     * @param method         js的函数方法
     * @param resultCallback 回调函数
     * @param arguments      参数，数量任意
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    void quickCallJs(String method, ValueCallback<String> resultCallback, String... arguments);
}
