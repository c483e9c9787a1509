// Stand-in for the Sina Weibo SDK: no Weibo app here, so it is not installed, nothing is shared and nobody is signed in.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/** SDK set-up: keeps the app's AuthInfo. */
public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
