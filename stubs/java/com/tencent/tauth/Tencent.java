// Stand-in for the Tencent QQ open SDK: no QQ app here, so QQ is not installed and nothing is shared.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The QQ API object. QQ is not installed, so shareToQQ can reach no app and reports onError on
 * the main looper.
 */
public class Tencent {
    /** The stand-in's own error code. */
    static final int ERROR_NO_QQ = -1;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NO_QQ, "no QQ app to share to"));
            }
        });
    }
}
