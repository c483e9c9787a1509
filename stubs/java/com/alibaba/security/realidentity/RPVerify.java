// Stand-in for the Alibaba Cloud real-person verification SDK: no face check can run here, so every verification ends "not verified".
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Starts a verification. */
public class RPVerify {
    /** The stand-in's own code for "no verification ran". */
    private static final String CODE_NOT_VERIFIED = "-1";

    public static void init(Context context) {
    }

    /** Reports AUDIT_NOT on the main looper, as no verification screen can run here. */
    public static void startByNative(Context context, String verifyToken, final RPEventListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, CODE_NOT_VERIFIED, "real-person verification is not available here");
            }
        });
    }
}
