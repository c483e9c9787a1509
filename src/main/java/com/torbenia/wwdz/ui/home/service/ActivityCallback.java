/*
 * Callback contract with a typed success result and an untyped error payload.
 */
package com.torbenia.wwdz.ui.home.service;

public interface ActivityCallback<T> {
    void onSuccess(T data);

    void onError(Object data);
}
