/*
 * Turns the key/value map from an Alipay payment call into three string fields, resultStatus,
 * result and memo, and defines the status codes that callers compare resultStatus against.
 */
package com.torbenia.wwdz.pay;

import android.text.TextUtils;

import java.util.Map;

public class AliPayResult {

    private String resultStatus;

    private String result;

    private String memo;

    /**
     * 支付操作取消
     */
    public static final String ALI_CODE_BREAK = "6001";

    /**
     * 重复请求
     */
    public static final String ALI_CODE_RETRY = "5000";

    /**
     * 支付失败
     */
    public static final String ALI_CODE_FAIL = "4000";

    /**
     * 网络连接出错
     */
    public static final String ALI_CODE_NET_ERROR = "6002";

    /**
     * 支付正在处理中
     */
    public static final String ALI_CODE_HANDLE = "8000";

    /**
     * 支付结果确认中
     */
    public static final String ALI_CODE_NULL = "6004";

    /**
     * 支付成功
     */
    public static final String ALI_CODE_OK = "9000";

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }

        // Only the keys resultStatus, result and memo are copied and other keys are ignored; a
        // missing key leaves its field null, so a caller comparing getResultStatus() with
        // ALI_CODE_OK sees false.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside its braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result=" + "{" + result + "}";
    }

    public AliPayResult(String rawResult) {}
}
