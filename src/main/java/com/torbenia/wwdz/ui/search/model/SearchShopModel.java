/*
 * Holds one shop in search results, read from JSON by the annotated keys: ids, name, logo, level,
 * favourite count and label, background, tags and link. shopTags has no annotation, so it maps
 * under its field name or is filled through its setter.
 */
package com.torbenia.wwdz.ui.search.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.auction.model.ShopTagVo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public final class SearchShopModel {

    @SerializedName("shopId")
    private String shopId;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("logo")
    private String logo;
    /**
     * Both level and itemFav read 0 when they are absent from the JSON.
     */
    @SerializedName("level")
    private int level;
    @SerializedName("itemFav")
    private int itemFav;
    @SerializedName("itemFavName")
    private String itemFavName;
    @SerializedName("background")
    private String background;
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;

    private List<ShopTagVo> shopTags;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getBackground() {
        return background;
    }

    public int getItemFav() {
        return itemFav;
    }

    public String getItemFavName() {
        return itemFavName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getLogo() {
        return logo;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Unlike getTags, this returns null when unset.
     */
    public List<ShopTagVo> getShopTags() {
        return shopTags;
    }

    /**
     * Falls back to a shared immutable empty list, so callers can iterate without a null check but
     * must not add to it.
     */
    public List<String> getTags() {
        return tags == null ? Collections.emptyList() : tags;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setShopTags(List<ShopTagVo> shopTags) {
        this.shopTags = shopTags;
    }
}
