/*
 * Holds one card-check response as a Serializable bean: plain fields are filled through setters
 * and read through getters, and a nested FloatWindowVOBean carries the floating window's title,
 * content, picture URL and button texts. Nothing is computed except getWarmReminderTip, which
 * turns a missing tip into an empty string. Four setters return the object itself for chaining and
 * the rest return void, so chained calls work only through those four.
 */
package com.torbenia.wwdz.ui.me.model.rep;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object go through Java serialization, including a
 * non-null floatWindowVO, because FloatWindowVOBean is Serializable too.
 */
public class CheckCardRep implements Serializable {

    /**
     * Backing field for isCheckcard and setCheckcard; the accessor names differ from the field
     * name.
     */
    private boolean result;
    private String agreementTip;
    private String contactCustomerTip;
    private String idCard;
    private String idCardName;
    private String redirect;
    private String redirectAuth;

    /**
     * Read through isMainPartNotEqual but written through setMainPartNotEqual, whose name drops
     * the is prefix.
     */
    private boolean isMainPartNotEqual;

    private boolean recordSign;
    private FloatWindowVOBean floatWindowVO;
    private boolean identifyShop;
    // 验证转账
    private boolean verifyTransfer;

    /**
     * Written through setWarmReminder, with the same is-prefix naming as isMainPartNotEqual; the
     * matching text is warmReminderTip.
     */
    private boolean isWarmReminder;
    private String warmReminderTip;

    public String getAgreementTip() {
        return agreementTip;
    }

    public String getContactCustomerTip() {
        return contactCustomerTip;
    }

    public FloatWindowVOBean getFloatWindowVO() {
        return floatWindowVO;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getRedirectAuth() {
        return redirectAuth;
    }

    /**
     * Returns an empty string when the tip is null or empty, so callers can use the result without
     * a null check; a null tip yields "".
     */
    public String getWarmReminderTip() {
        return TextUtils.isEmpty(warmReminderTip) ? "" : warmReminderTip;
    }

    public boolean isCheckcard() {
        return result;
    }

    public boolean isIdentifyShop() {
        return identifyShop;
    }

    public boolean isMainPartNotEqual() {
        return isMainPartNotEqual;
    }

    public boolean isRecordSign() {
        return recordSign;
    }

    public boolean isVerifyTransfer() {
        return verifyTransfer;
    }

    public boolean isWarmReminder() {
        return isWarmReminder;
    }

    public void setAgreementTip(String agreementTip) {
        this.agreementTip = agreementTip;
    }

    public void setCheckcard(boolean result) {
        this.result = result;
    }

    public void setContactCustomerTip(String contactCustomerTip) {
        this.contactCustomerTip = contactCustomerTip;
    }

    public void setFloatWindowVO(FloatWindowVOBean floatWindowVO) {
        this.floatWindowVO = floatWindowVO;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    /**
     * Returns this so the call can be chained; setRedirectAuth does the same, while the other
     * setters of this class return void.
     */
    public CheckCardRep setIdentifyShop(boolean identifyShop) {
        this.identifyShop = identifyShop;
        return this;
    }

    public void setMainPartNotEqual(boolean mainPartNotEqual) {
        isMainPartNotEqual = mainPartNotEqual;
    }

    public void setRecordSign(boolean recordSign) {
        this.recordSign = recordSign;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public CheckCardRep setRedirectAuth(String redirectAuth) {
        this.redirectAuth = redirectAuth;
        return this;
    }

    public void setWarmReminder(boolean warmReminder) {
        isWarmReminder = warmReminder;
    }

    public void setWarmReminderTip(String warmReminderTip) {
        this.warmReminderTip = warmReminderTip;
    }

    /**
     * Nested bean stored in floatWindowVO; close is its only non-String field.
     */
    public static class FloatWindowVOBean implements Serializable {

        private boolean close;
        private String buttonLeft;
        private String buttonText;
        private String content;
        private String pictureUrl;
        private String title;

        public String getButtonLeft() {
            return buttonLeft;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getContent() {
            return content;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getTitle() {
            return title;
        }

        public boolean isClose() {
            return close;
        }

        /**
         * Like setClose, returns this for chaining; the remaining setters here return void.
         */
        public FloatWindowVOBean setButtonLeft(String buttonLeft) {
            this.buttonLeft = buttonLeft;
            return this;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public FloatWindowVOBean setClose(boolean close) {
            this.close = close;
            return this;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
