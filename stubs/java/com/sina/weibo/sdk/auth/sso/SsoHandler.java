// Stand-in for the Sina Weibo SDK: no Weibo app here, so it is not installed, nothing is shared and nobody is signed in.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Weibo sign-in. authorize reports onFailure on the main looper (not signed in) unless a test
 * has set a signed-in user with setTestUser; then it reports onSuccess with that user.
 */
public class SsoHandler {
    /** The stand-in's own failure code. */
    static final String CODE_NOT_SIGNED_IN = "-1";

    private static String testUid;
    private static String testToken;

    final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the user that authorize signs in; a null token (the default) means nobody. */
    public static void setTestUser(String uid, String token) {
        testUid = uid;
        testToken = token;
    }

    public void authorize(final WbAuthListener listener) {
        if (listener == null) {
            return;
        }
        final String uid = testUid;
        final String token = testToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onSuccess(new Oauth2AccessToken(uid, token));
                } else {
                    listener.onFailure(new WbConnectErrorMessage(CODE_NOT_SIGNED_IN, "Weibo sign-in is not available (no Weibo app)"));
                }
            }
        });
    }

    /** Results come only from a Weibo screen, and there is none here: nothing to do. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
