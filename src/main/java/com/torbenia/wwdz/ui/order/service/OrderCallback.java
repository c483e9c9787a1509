/*
 * Reports an outcome: varargs results on success, one object on error.
 */
package com.torbenia.wwdz.ui.order.service;

public interface OrderCallback {
    void onSuccess(Object... pObjects);
    void onError(Object pErrorObj);
}
