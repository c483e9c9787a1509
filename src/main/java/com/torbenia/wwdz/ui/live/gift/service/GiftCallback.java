/*
 * Receives one request's outcome; payload types differ, so callers cast them.
 */
package com.torbenia.wwdz.ui.live.gift.service;

public interface GiftCallback {
    void onError(Object error);

    void onSuccess(Object data);
}
