package com.torbenia.wwdz.ui.live.link.model;

/**
 * Extend of a link cancel/refuse message: the toast to show, if the server sent one.
 */
public class LiveLinkRefuseExtendModel {
    private String toast;

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
