/*
 * A plain holder for a follow bar's avatar, text, button label and seller user id, with one getter
 * and one setter each and no checks. Any field may be null until it is set. It implements neither
 * Serializable nor Parcelable.
 */
package com.torbenia.wwdz.ui.goods.model;

public class FollowBarBean {
    private String avatar;
    private String text;  // 文字
    private String button; // 按钮文字
    private String sellerUserId; // 卖家id

    public String getAvatar() {
        return avatar;
    }

    public String getButton() {
        return button;
    }

    public String getSellerUserId() {
        return sellerUserId;
    }

    public String getText() {
        return text;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setSellerUserId(String sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
