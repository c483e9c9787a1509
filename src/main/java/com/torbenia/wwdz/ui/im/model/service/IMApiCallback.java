/*
 * Callback contract that delivers either a typed result or an error message string.
 */
package com.torbenia.wwdz.ui.im.model.service;

public interface IMApiCallback<T> {
    void onSuccess(T result);
    void onError(String errorMessage);
}
