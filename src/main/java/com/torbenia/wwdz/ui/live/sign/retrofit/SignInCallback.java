/*
 * Reports a sign-in request: data holds the payload, or the error message on failure.
 */
package com.torbenia.wwdz.ui.live.sign.retrofit;

public interface SignInCallback {
    void onResult(boolean success, Object data);
}
