// Stand-in for the Alipay SDK: no Alipay app or service here, so nothing is ever paid or authorised.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * An Alipay authorisation (such as signing a deduct agreement). execute answers on the main
 * looper with code 4001 (Alipay is not installed).
 */
public class OpenAuthTask {
    static final int CODE_NOT_INSTALLED = 4001;

    public OpenAuthTask(Activity activity) {
    }

    /** What is being authorised. */
    public enum BizType {
        Deduct
    }

    /** Gets the result code, a message and extra data. */
    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bizResult);
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback, boolean showLoading) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_NOT_INSTALLED, "Alipay is not installed", new Bundle());
            }
        });
    }
}
