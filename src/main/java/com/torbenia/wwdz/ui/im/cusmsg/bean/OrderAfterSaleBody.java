/*
 * Holds the display data for an after-sale order card: goods title, image, total price, status
 * title and jump link.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class OrderAfterSaleBody implements Serializable {

    private String goodsTitle; //商品名称
    private String image; //商品图片
    private String jumpUrl; //跳转链接
    /**
     * Price is kept as a string, so it is returned exactly as received, with no parsing, rounding
     * or currency handling here.
     */
    private String price; //商品总价格
    private String title; //退款申请中、平台介入中（标题）

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
