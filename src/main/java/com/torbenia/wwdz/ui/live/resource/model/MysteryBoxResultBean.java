/*
 * Serializable record of one result: image, title, two price strings, user name and id, sequence
 * text, probability text, label, and a flag for rewarding self. Each string getter returns an
 * empty string in place of null, so callers never see null strings.
 */
package com.torbenia.wwdz.ui.live.resource.model;

import java.io.Serializable;

public class MysteryBoxResultBean implements Serializable {
    String image;                  // 商品图片
    String title;                  // 商品名称
    String priceValue;             // 价格
    String price;                  // 价格
    String userName;               // 用户名
    String userId;                 // 用户ID
    String seqStr;                 // 序号
    String probability;            // 概率
    String imageLabel;             // 标签
    /**
     * Primitive boolean, false until set.
     */
    boolean rewardSelf;

    public MysteryBoxResultBean() {

    }

    /**
     * Returns an empty string for a null field, which lets callers use the result without a null
     * check.
     */
    public String getImage() {
        if (image == null) return "";
        return image;
    }

    public String getImageLabel() {
        if (imageLabel == null) return "";
        return imageLabel;
    }

    public String getPrice() {
        if (price == null) return "";
        return price;
    }
    /**
     * priceValue and price are separate string fields, each read on its own.
     */
    public String getPriceValue() {
        if (priceValue == null) return "";
        return priceValue;
    }

    public String getProbability() {
        if (probability == null) return "";
        return probability;
    }

    public String getSeqStr() {
        if (seqStr == null) return "";
        return seqStr;
    }

    public String getTitle() {
        if (title == null) return "";
        return title;
    }

    public String getUserId() {
        if (userId == null) return "";
        return userId;
    }

    public String getUserName() {
        if (userName == null) return "";
        return userName;
    }

    public boolean isRewardSelf() {
        return rewardSelf;
    }

    /**
     * Setters store their argument as given, including null, which the matching getter then reads
     * as an empty string.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setImageLabel(String imageLabel) {
        this.imageLabel = imageLabel;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setRewardSelf(boolean rewardSelf) {
        this.rewardSelf = rewardSelf;
    }

    public void setSeqStr(String seqStr) {
        this.seqStr = seqStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
