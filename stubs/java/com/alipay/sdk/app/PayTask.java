// Stand-in for the Alipay SDK: no Alipay app or service here, so nothing is ever paid or authorised.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * An Alipay payment. payV2 answers at once with resultStatus "6001" (the user left without
 * paying).
 */
public class PayTask {
    static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Returns the result map with the keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "no Alipay here: not paid");
        return result;
    }
}
