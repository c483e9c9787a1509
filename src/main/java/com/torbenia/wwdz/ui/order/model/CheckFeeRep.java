/*
 * Holds a fee-check result: an integer status, tip text, and a link label with its target address.
 * Getters return stored values as they are, so unset strings read as null and an unset status
 * reads as 0.
 */
package com.torbenia.wwdz.ui.order.model;

public class CheckFeeRep {
    private String linkText;
    private String linkUrl;
    private int status;
    private String tips;

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
