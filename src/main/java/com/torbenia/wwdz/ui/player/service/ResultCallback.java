/*
 * Asynchronous result sink: success data comes as varargs, failure as one object.
 */
package com.torbenia.wwdz.ui.player.service;

public interface ResultCallback {
    void onSuccess(Object... data);

    void onError(Object data);
}
