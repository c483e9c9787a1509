/*
 * Holds an item card for chat: image, title, price text, tag icon and ids, plus two int flags
 * whose values are given by the notes. There are only plain getters and setters; nothing is
 * checked or derived.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class GoodsBody implements Serializable {

    private String image;        //图片
    /**
     * 1 : 公共商品；2：委托商品
     */
    private int isPublicFlow;
    private String itemId;   //商品id
    /**
     * Kept as text; any numeric parsing is up to callers.
     */
    private String price;   //商品价格
    private String shopId;
    private String tagIcon;   //图标
    private String title;   //标题
    /**
     * 1 : 普通商品；2：竞拍商品；3：图册商品
     */
    private int type;


    public String getImage() {
        return image;
    }

    public int getIsPublicFlow() {
        return isPublicFlow;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPrice() {
        return price;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsPublicFlow(int isPublicFlow) {
        this.isPublicFlow = isPublicFlow;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
