/*
 * Delivers a request's outcome: varargs data on success, a message on failure.
 */
package com.torbenia.wwdz.ui.callback2;

/**
 * 请求结果回调，成功时返回的数据封装为 Object...
 */
public interface RequestCallback {
    void onSuccess(Object... response);
    void onError(String errMsg);
}
