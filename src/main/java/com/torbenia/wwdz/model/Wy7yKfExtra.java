/*
 * Serializable bag of seven string fields (shop id and name, title, desc, note, message, picture)
 * with plain setters and null-safe getters.
 */
package com.torbenia.wwdz.model;

import java.io.Serializable;

public class Wy7yKfExtra implements Serializable {
    private String shopId,
            shopName,
            title,
            desc,
            note,
            message,
            picture;

    /**
     * Each getter maps only null to "" and returns an empty string as is. Setters store whatever
     * they get, null included, so a field may hold null while its getter never returns it.
     */
    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public String getPicture() {
        return picture == null ? "" : picture;
    }

    public String getShopId() {
        return shopId == null ? "" : shopId;
    }

    public String getShopName() {
        return shopName == null ? "" : shopName;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
