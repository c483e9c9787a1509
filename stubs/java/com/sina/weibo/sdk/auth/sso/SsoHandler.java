// Stand-in for the Sina Weibo SDK: no Weibo app here, so it is not installed, nothing is shared and nobody is signed in.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Weibo sign-in. authorize reports onFailure on the main looper (not signed in).
 */
public class SsoHandler {
    /** The stand-in's own failure code. */
    static final String CODE_NOT_SIGNED_IN = "-1";

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage(CODE_NOT_SIGNED_IN, "Weibo sign-in is not available (no Weibo app)"));
            }
        });
    }

    /** Results come only from a Weibo screen, and there is none here: nothing to do. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
