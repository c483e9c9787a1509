/*
 * Holds whether forwarding is on and the user id to forward to, both set through plain setters.
 */
package com.torbenia.wwdz.ui.im.model;

public class ForwardInfoModel {
    private boolean openForward;
    private String forwardUserId;

    public String getForwardUserId() {
        // Only null becomes an empty string; an empty id is returned as is.
        return forwardUserId == null ? "" : forwardUserId;
    }

    public boolean isOpenForward() {
        return openForward;
    }

    public void setForwardUserId(String forwardUserId) {
        this.forwardUserId = forwardUserId;
    }

    public void setOpenForward(boolean openForward) {
        this.openForward = openForward;
    }
}
