/*
 * Describes a shop as it appears when shared: identity, branding, score, contact details and the
 * viewer's relation to it, as a Serializable bean. Getters return fields as stored, so any of them
 * can be null. Only index, score and needScore have setters; the other fields cannot be changed
 * through this class.
 */
package com.torbenia.wwdz.ui.shop.model;

import java.io.Serializable;
import java.util.List;

public class ShopShareModel implements Serializable {

    private String shopId;
    private String name;
    private String logo;
    private String background;
    private String description;
    /**
     * score and needScore are both Strings, so comparing a score with the required minimum means
     * parsing both first. An empty or null value would fail that parse.
     */
    private String score;
    /**
     * Exposed only through its getter, which returns the stored list itself. There is no setter
     * and no empty default.
     */
    private List<String> userShopRelationResList;
    private String index; // 自定义排序
    private String statusText; // 用户与分享的店铺的关系 : “我的店铺”/“已关注”
    private String wechatNumber; // 微信号
    private String phone; // 联系电话
    private String needScore;//完善分享至少需要的吾同值。

    public String getBackground() {
        return background;
    }

    public String getDescription() {
        return description;
    }

    public String getIndex() {
        return index;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNeedScore() {
        return needScore;
    }

    public String getPhone() {
        return phone;
    }

    public String getScore() {
        return score;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStatusText() {
        return statusText;
    }

    public List<String> getUserShopRelationResList() {
        return userShopRelationResList;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setNeedScore(String needScore) {
        this.needScore = needScore;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
