/*
 * Contract for a direct-login auth provider: attach a context, set a UI handler, request a token
 * with a timeout given as text, and start, reset or destroy it.
 */
package com.torbenia.wwdz.ui.account.direct;

import android.content.Context;

import com.torbenia.wwdz.ui.account.direct.callback.DirectLoginMarker;
import com.torbenia.wwdz.ui.account.direct.callback.DirectResultCallback;

public interface DirectAuthProvider {
    void attach(Context context);

    void setUiHandler(DirectLoginMarker connector);

    void requestToken(String timeout, DirectResultCallback callback);

    void start();

    void reset();

    void destroy();
}
