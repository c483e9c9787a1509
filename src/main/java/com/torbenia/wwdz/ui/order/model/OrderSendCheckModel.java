/*
 * Result of a check that holds a pass flag, a message text, two button titles and a URL tied to
 * the handle button. String getters turn null into an empty string. Serializable lets the whole
 * object be put into an Intent or Bundle.
 */
package com.torbenia.wwdz.ui.order.model;

import java.io.Serializable;

public class OrderSendCheckModel implements Serializable  {
    private String cancelButtonTitle;
    private String handleButtonTitle;
    private String handleButtonUrl;
    private boolean pass;
    private String text;

    public String getCancelButtonTitle() {
        return cancelButtonTitle == null ? "" : cancelButtonTitle;
    }

    public String getHandleButtonTitle() {
        return handleButtonTitle == null ? "" : handleButtonTitle;
    }

    public String getHandleButtonUrl() {
        return handleButtonUrl == null ? "" : handleButtonUrl;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public boolean isPass() {
        // A primitive flag, so it reads false unless pass is set to true.
        return pass;
    }

    public void setCancelButtonTitle(String cancelButtonTitle) {
        this.cancelButtonTitle = cancelButtonTitle;
    }

    public void setHandleButtonTitle(String handleButtonTitle) {
        this.handleButtonTitle = handleButtonTitle;
    }

    public void setHandleButtonUrl(String handleButtonUrl) {
        this.handleButtonUrl = handleButtonUrl;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setText(String text) {
        this.text = text;
    }
}
