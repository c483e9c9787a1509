/*
 * Callback that receives one text message passed as a string.
 */
package com.torbenia.wwdz.callback;

public interface MessageCallback {
    void onMessage(String message);
}
