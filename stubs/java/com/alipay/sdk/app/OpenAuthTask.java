// Stand-in for the Alipay SDK: no Alipay app or service here, so nothing is ever paid or authorised.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * An Alipay authorisation (such as signing a deduct agreement). execute answers on the main
 * looper with code 4001 (Alipay is not installed), unless a test has chosen another code with
 * setTestResultCode.
 */
public class OpenAuthTask {
    static final int CODE_NOT_INSTALLED = 4001;

    private static Integer testResultCode;

    final Activity activity;

    public OpenAuthTask(Activity activity) {
        this.activity = activity;
    }

    /** What is being authorised. */
    public enum BizType {
        Deduct
    }

    /** Gets the result code, a message and extra data. */
    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bizResult);
    }

    /** For tests: the code that execute answers; null (the default) means 4001, not authorised. */
    public static void setTestResultCode(Integer resultCode) {
        testResultCode = resultCode;
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback, boolean showLoading) {
        if (callback == null) {
            return;
        }
        final int code = testResultCode != null ? testResultCode : CODE_NOT_INSTALLED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, code == CODE_NOT_INSTALLED ? "Alipay is not installed" : "", new Bundle());
            }
        });
    }
}
