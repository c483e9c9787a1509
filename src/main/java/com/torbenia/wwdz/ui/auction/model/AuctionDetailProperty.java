/*
 * Serializable record of one category property attached to an item: its property id, name and
 * value, a display order, a jump link, and row metadata such as creator, modifier, created and
 * updated values, and a deletion marker. Every field has a plain getter and setter with no
 * defaulting or validation, so unset strings read as null and unset ints read as 0.
 */
package com.torbenia.wwdz.ui.auction.model;

import java.io.Serializable;

public class AuctionDetailProperty implements Serializable {

    private String categoryPropertyName;
    /**
     * created and updated are ints while id, itemId and creatorId are strings, and modifierId is
     * an int even though creatorId is a String, so the two cannot be compared directly without
     * conversion.
     */
    private int created;
    private String creatorId;
    private String id;
    private int isDeleted;
    private String itemId;
    private String jumpUrl;
    private int modifierId;
    private int updated;
    private int categoryPropertyId;
    /**
     * Sort position held as an int; the class itself never sorts or compares by it.
     */
    private int order;
    private String categoryPropertyValue;

    public int getCategoryPropertyId() {
        return categoryPropertyId;
    }

    public String getCategoryPropertyName() {
        return categoryPropertyName;
    }

    public String getCategoryPropertyValue() {
        return categoryPropertyValue;
    }

    public int getCreated() {
        return created;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getItemId() {
        return itemId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getModifierId() {
        return modifierId;
    }

    public int getOrder() {
        return order;
    }

    public int getUpdated() {
        return updated;
    }

    public void setCategoryPropertyId(int categoryPropertyId) {
        this.categoryPropertyId = categoryPropertyId;
    }

    public void setCategoryPropertyName(String categoryPropertyName) {
        this.categoryPropertyName = categoryPropertyName;
    }

    public void setCategoryPropertyValue(String categoryPropertyValue) {
        this.categoryPropertyValue = categoryPropertyValue;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setModifierId(int modifierId) {
        this.modifierId = modifierId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }
}
