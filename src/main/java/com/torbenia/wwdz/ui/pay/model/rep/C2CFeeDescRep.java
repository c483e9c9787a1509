/*
 * Holds the withdrawal fee amount and fee rate, both as strings, read from the fee-detail response
 * that PayService.c2cFeeDetail returns.
 */
package com.torbenia.wwdz.ui.pay.model.rep;

public class C2CFeeDescRep {
    
    private String fee;
    private String feeRate;

    public String getFee() {
        return fee;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }
}
