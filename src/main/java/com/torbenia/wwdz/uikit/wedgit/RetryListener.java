package com.torbenia.wwdz.uikit.wedgit;

/**
 * Called when the user taps retry on a message-center error; code is the error that was shown.
 */
public interface RetryListener {
    void onRetry(int code);
}
