/*
 * Read-only reminder data: a remind flag, a contact flag, display text and icon, a jump URL, a
 * failure message and an IM type. Every field is boxed, so getters can return null.
 */
package com.torbenia.wwdz.ui.order.model;

public class RemindSendVO {

    /**
     * Initialized to true with no setter, so getCanContact reports true for instances built by
     * this constructor.
     */
    private final Boolean isCanContact = true;
    private String failMessage;
    private String iconUrl;
    private String jumpUrl;
    private Boolean isRemind;
    private String showText;
    private Integer IMType;

    public RemindSendVO() {
    }

    public Boolean getCanContact() {
        return isCanContact;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public Integer getIMType() {
        return IMType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public Boolean getRemind() {
        return isRemind;
    }

    public String getShowText() {
        return showText;
    }

}
