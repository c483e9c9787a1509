/*
 * Serializable entry for one good inside a mystery box. It holds the image, corner label,
 * probability text, the price in two forms, and the title, with plain getters and setters.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;

public class LiveMysteryBoxGoodsModel implements Serializable {

    /**
     * 商品图
     */
    private String image;

    /**
     * 图片角标
     */
    private String imageLabel;

    /**
     * 概率
     */
    private String probability;

    /**
     * 价格
     */
    private int price;

    /**
     * 价格String
     */
    private String priceValue;

    private String title;

    public String getImage() {
        return image;
    }

    public String getImageLabel() {
        return imageLabel;
    }

    /**
     * The int price and the priceValue string are stored independently, and setPrice does not
     * touch priceValue. The displayed text can therefore disagree with the number if only one of
     * them is set.
     */
    public int getPrice() {
        return price;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public String getProbability() {
        return probability;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageLabel(String imageLabel) {
        this.imageLabel = imageLabel;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
