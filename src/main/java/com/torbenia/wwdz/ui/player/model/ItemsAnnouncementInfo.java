/*
 * Holds the announcement text, list description and jump address for an item list; it has no
 * setters, and each getter may return null.
 */
package com.torbenia.wwdz.ui.player.model;

/**
 * description: 关于商品列表的公告
 */
public class ItemsAnnouncementInfo {
    /**
     * 公告内容
     */
    private String announcement;
    /**
     * 商品列表说明
     */
    private String itemListDesc;
    /**
     * 跳转url
     */
    private String jumpUrl;

    public String getAnnouncement() {
        return announcement;
    }

    public String getItemListDesc() {
        return itemListDesc;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
