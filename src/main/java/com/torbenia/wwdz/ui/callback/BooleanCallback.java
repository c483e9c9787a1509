/*
 * Single-method callback that hands a boolean result back to its caller.
 */
package com.torbenia.wwdz.ui.callback;

public interface BooleanCallback {
    void onResult(boolean bool);
}
