/*
 * Holds the reply to a cancel-certification request: title, content, amount, refund card number,
 * jump URL, message and two flags. Each text getter maps null or empty to "", except getJumpUrl,
 * which may return null.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

public class CancelCertificationModel {
    private String title;
    private String content;
    private String guaranteeAmt;
    private String refundBankCardNo;
    private String jumpUrl;
    private String msg;
    /**
     * This flag and isHasBindCard are false unless the data sets them.
     */
    private boolean result;
    private boolean isHasBindCard;


    public boolean isResult() {
        return result;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    public String getGuaranteeAmt() {
        return TextUtils.isEmpty(guaranteeAmt) ? "" : guaranteeAmt;
    }

    public String getRefundBankCardNo() {
        return TextUtils.isEmpty(refundBankCardNo) ? "" : refundBankCardNo;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMsg() {
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    public boolean isHasBindCard() {
        return isHasBindCard;
    }
}
