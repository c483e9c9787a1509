package com.torbenia.wwdz.ui.static_sale.model;

import java.io.Serializable;

/**
 * Result of the resale-cart check: status true lets the user go on to jumpUrl; otherwise message
 * says why not.
 */
public class ResaleCartCheckAndJumpModel implements Serializable {
    private boolean status;
    private String message;
    private String jumpUrl;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
