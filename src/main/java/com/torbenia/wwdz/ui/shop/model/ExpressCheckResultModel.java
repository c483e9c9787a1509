/*
 * Holds a check outcome as a nullable Boolean, so callers must handle null, along with text for a
 * button.
 */
package com.torbenia.wwdz.ui.shop.model;

public class ExpressCheckResultModel {

    private String buttonText;
    private Boolean checkResult;

    public String getButtonText() {
        return buttonText;
    }

    public Boolean getCheckResult() {
        return checkResult;
    }
}
