/*
 * Single-method callback; onCompleted() takes no arguments and returns nothing.
 */
package com.torbenia.wwdz.ui.callback3;

public interface CompletionCallback {
    void onCompleted();
}
