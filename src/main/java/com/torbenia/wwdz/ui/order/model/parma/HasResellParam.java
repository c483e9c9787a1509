/*
 * Lists the three source kinds a resell check can name, and each one carries a string equal to its
 * own constant name.
 */
package com.torbenia.wwdz.ui.order.model.parma;

public enum HasResellParam {
    C2C_ORDER("C2C_ORDER"),
    C2C_IMAGE_TEXT_APPRAISALID("C2C_IMAGE_TEXT_APPRAISALID"),
    C2C_LIVE_APPRAISALID("C2C_LIVE_APPRAISALID");
    String sourceType;

    HasResellParam(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
