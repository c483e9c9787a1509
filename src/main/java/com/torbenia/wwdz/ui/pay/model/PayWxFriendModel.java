/*
 * Mutable holder for an item's id, image and title plus share title, content and link. It has
 * plain getters and setters and no @SerializedName, so any Gson mapping relies on the field names.
 * Every field starts null.
 */
package com.torbenia.wwdz.ui.pay.model;

public class PayWxFriendModel {
    private String itemId;
    private String itemImg;
    private String itemTitle;
    private String shareContent;
    private String shareLink;
    private String shareTitle;

    public String getItemId() {
        return itemId;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    /**
     * Returned as stored, so it is null if never set.
     */
    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
