/*
 * Serializable data for one item share card: price, images, tags, item type and the sharing user's
 * name and avatar, handed to ShareItemCardView. Plain getters and setters, with no validation.
 */
package com.torbenia.wwdz.flutter.share.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * @fileName: ShareItemCardInfo
 */
public class ShareItemCardInfo implements Serializable {
    private String currentPrice;
    private String hangingImageUrl;
    private String itemImage;
    private List<String> itemTags;
    /**
     * An int that is 0 when never set, unlike the String fields, which stay null.
     */
    private int itemType;
    private String shareUserAvatar;
    private String shareUserName;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getHangingImageUrl() {
        return hangingImageUrl;
    }

    public String getItemImage() {
        return itemImage;
    }

    /**
     * Returns an immutable empty list when no tags are set, so callers can iterate without a null
     * check; a set list is returned as is, not copied, so later changes to it show through.
     */
    public List<String> getItemTags() {
        return itemTags == null ? Collections.emptyList() : itemTags;
    }

    public int getItemType() {
        return itemType;
    }

    public String getShareUserAvatar() {
        return shareUserAvatar;
    }

    public String getShareUserName() {
        return shareUserName;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setHangingImageUrl(String hangingImageUrl) {
        this.hangingImageUrl = hangingImageUrl;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    /**
     * Passing null is allowed and reads back as an empty list.
     */
    public void setItemTags(List<String> itemTags) {
        this.itemTags = itemTags;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setShareUserAvatar(String shareUserAvatar) {
        this.shareUserAvatar = shareUserAvatar;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }
}
