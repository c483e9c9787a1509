/*
 * Four payment kinds, each carrying an int code from 11 to 14 that getPayType returns.
 */
package com.torbenia.wwdz.ui.appraisal.model;

/**
 * @Describe 支付类型
 */
public enum AppraisalPayType {

    SHARE_FREE_TYPE(11), QUANYI_FREE_TYPE(12), PAY_TYPE(13),LIMITED_TIME_TYPE(14);

    int payType;

    public int getPayType() {
        return payType;
    }

    AppraisalPayType(int i) {
        this.payType = i;
    }
}
