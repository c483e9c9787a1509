/*
 * A serializable service tag holding text, an icon URL and an order priority. The two string
 * getters return an empty string in place of null, while the priority is returned exactly as set.
 */
package com.torbenia.wwdz.ui.live.goodsmanager.model;

import java.io.Serializable;

public class ItemServiceTagModule implements Serializable {
    private String content;
    private String iconUrl;
    private int orderPriority;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public int getOrderPriority() {
        return orderPriority;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOrderPriority(int orderPriority) {
        this.orderPriority = orderPriority;
    }
}
