// Stand-in for the Alipay SDK: no Alipay app or service here, so nothing is ever paid or authorised.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * An Alipay payment. payV2 answers at once with resultStatus "6001" (the user left without
 * paying), unless a test has chosen another status with setTestResultStatus.
 */
public class PayTask {
    static final String STATUS_CANCELLED = "6001";

    private static String testResultStatus;

    final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the resultStatus that payV2 answers; null (the default) means "6001", unpaid. */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Returns the result map with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testResultStatus != null ? testResultStatus : STATUS_CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_CANCELLED.equals(status) ? "no Alipay here: not paid" : "");
        return result;
    }
}
