/*
 * One goods entry in a feed, filled by Gson from the keys named in @SerializedName. It holds ids,
 * prices, group-item details, shop data and three tag lists. The accessors differ in how they
 * handle missing data. Each tag-list getter swaps a null list for an immutable empty one.
 * getJumpUrl prefers itemDetailUrl over jumpUrl, and the remaining getters return fields
 * unchanged. Prices, ratios and sale counts are kept as strings, so nothing here does arithmetic
 * on them.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class StaticSaleGoodsFeedItemModel implements Serializable {
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;//	String	是	算法机器交互字段
    @SerializedName("cid")
    private String cid;
    /**
     * Kept as an int next to the separate display string distributedNumDesc; the two are not
     * derived from each other here.
     */
    @SerializedName("distributedNum")
    private int distributedNum;//	Int	否	已分销件数
    @SerializedName("distributedNumDesc")
    private String distributedNumDesc;//	String	否	已分销件数描述
    @SerializedName("groupId")
    private String groupId;//	String	否	组合id
    @SerializedName("groupOtherItemCountDesc")
    private String groupOtherItemCountDesc;//	String	否	组合商品外多个SPU描述
    @SerializedName("groupPriceSectionDesc")
    private String groupPriceSectionDesc;//	String	否	组合商品外多个时，价格区间描述(公式，mixRatio-maxRatio)
    /**
     * This is BannerBean.ImageBean, not the com.torbenia.wwdz.model.ImageBean used by
     * LiveChannelTopModel. The two types are not interchangeable.
     */
    @SerializedName("image")
    private BannerBean.ImageBean image;//	Object	否	商品主图
    /**
     * An int flag rather than a boolean, so callers compare against numeric values.
     */
    @SerializedName("isGroupItem")
    private int isGroupItem;//	Int	否	是否组合商品
    @SerializedName("isShowFeedback")
    private boolean isShowFeedback;//	Boolean	否	是否展示反馈按钮
    /**
     * When non-empty, this wins over jumpUrl in getJumpUrl.
     */
    @SerializedName("itemDetailUrl")
    private String itemDetailUrl;//	String	是	此字段扩展，在有些推荐结构体中，可能有此字段，直接点击进入此页面
    /**
     * A long, so ids beyond the int range parse without overflow.
     */
    @SerializedName("itemId")
    private long itemId;//	是	商品id
    @SerializedName("itemTagModels")
    private List<WwdzCommonTagView.CommonTagModel> itemTagModels;//	Array<Object>	否	商品S角标
    @SerializedName("jumpUrl")
    private String jumpUrl;//	String	是	跳转url
    @SerializedName("maxRatio")
    private String maxRatio;//	String	否	组合商品外多个时，最大比例
    /**
     * The JSON key is "mixRatio" while the field and accessors say minRatio, so JSON produced by
     * Gson from this object also uses "mixRatio".
     */
    @SerializedName("mixRatio")
    private String minRatio;//	String	否	组合商品外多个时，最小比例
    @SerializedName("onImgTagModels")
    private List<WwdzCommonTagView.CommonTagModel> onImgTagModels;//	Array<Object>	否	主图角标
    @SerializedName("presentPrice")
    private String presentPrice;//	String	否	实时价格
    @SerializedName("salePrice")
    private String salePrice;//	String	是	售卖价格
    @SerializedName("salePriceY")
    private String salePriceY;//	String	否	售卖单位（元，件）
    @SerializedName("shopInfo")
    private StaticSaleShopModel shopInfo;//	Object	否	店铺信息
    @SerializedName("supplyPriceTagModel")
    private List<WwdzCommonTagView.CommonTagModel> supplyPriceTagModel;//	Array<Object>	否	分销/店铺S角标
    @SerializedName("title")
    private String title;//	String	是	产品名称
    @SerializedName("totalSaleNum")
    private String totalSaleNum;//	String	否	总销量
    /**
     * Read by callers to choose how the entry is laid out; no value is checked or limited in this
     * class.
     */
    @SerializedName("type")
    private int type;//	Int	是	信息流结构体类型

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getCid() {
        return cid;
    }

    public int getDistributedNum() {
        return distributedNum;
    }

    public String getDistributedNumDesc() {
        return distributedNumDesc;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupOtherItemCountDesc() {
        return groupOtherItemCountDesc;
    }

    public String getGroupPriceSectionDesc() {
        return groupPriceSectionDesc;
    }

    public BannerBean.ImageBean getImage() {
        return image;
    }

    public int getIsGroupItem() {
        return isGroupItem;
    }

    public String getItemDetailUrl() {
        return itemDetailUrl;
    }

    public long getItemId() {
        return itemId;
    }

    public List<WwdzCommonTagView.CommonTagModel> getItemTagModels() {
        // A null list (key absent in JSON) becomes Collections.emptyList(), which is safe to
        // iterate but throws on add; a non-null list is returned as the same instance.
        return itemTagModels == null ? Collections.emptyList() : itemTagModels;
    }

    /**
     * Picks the detail page first. For example, itemDetailUrl "a" and jumpUrl "b" give "a";
     * itemDetailUrl null or "" gives "b", which may itself be null.
     */
    public String getJumpUrl() {
        if (!TextUtils.isEmpty(itemDetailUrl)) {
            return itemDetailUrl;
        }
        return jumpUrl;
    }

    public String getMaxRatio() {
        return maxRatio;
    }

    public String getMinRatio() {
        return minRatio;
    }

    public List<WwdzCommonTagView.CommonTagModel> getOnImgTagModels() {
        return onImgTagModels == null ? Collections.emptyList() : onImgTagModels;
    }

    public String getPresentPrice() {
        return presentPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalePriceY() {
        return salePriceY;
    }

    /**
     * May be null when the feed carries no shop object.
     */
    public StaticSaleShopModel getShopInfo() {
        return shopInfo;
    }

    /**
     * Same null-to-empty rule as the other tag lists; the JSON key is singular although it holds a
     * list.
     */
    public List<WwdzCommonTagView.CommonTagModel> getSupplyPriceTagModel() {
        return supplyPriceTagModel == null ? Collections.emptyList() : supplyPriceTagModel;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalSaleNum() {
        return totalSaleNum;
    }

    public int getType() {
        return type;
    }

    public boolean isShowFeedback() {
        return isShowFeedback;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDistributedNum(int distributedNum) {
        this.distributedNum = distributedNum;
    }

    public void setDistributedNumDesc(String distributedNumDesc) {
        this.distributedNumDesc = distributedNumDesc;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupOtherItemCountDesc(String groupOtherItemCountDesc) {
        this.groupOtherItemCountDesc = groupOtherItemCountDesc;
    }

    public void setGroupPriceSectionDesc(String groupPriceSectionDesc) {
        this.groupPriceSectionDesc = groupPriceSectionDesc;
    }

    public void setImage(BannerBean.ImageBean image) {
        this.image = image;
    }

    public void setIsGroupItem(int isGroupItem) {
        this.isGroupItem = isGroupItem;
    }

    /**
     * Setting this to a non-empty value hides whatever setJumpUrl stored from getJumpUrl.
     */
    public void setItemDetailUrl(String itemDetailUrl) {
        this.itemDetailUrl = itemDetailUrl;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemTagModels(List<WwdzCommonTagView.CommonTagModel> itemTagModels) {
        this.itemTagModels = itemTagModels;
    }

    /**
     * Stores the value but has no effect on getJumpUrl while itemDetailUrl is non-empty.
     */
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMaxRatio(String maxRatio) {
        this.maxRatio = maxRatio;
    }

    /**
     * Writes the field that Gson fills from the "mixRatio" key.
     */
    public void setMinRatio(String minRatio) {
        this.minRatio = minRatio;
    }

    public void setOnImgTagModels(List<WwdzCommonTagView.CommonTagModel> onImgTagModels) {
        this.onImgTagModels = onImgTagModels;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceY(String salePriceY) {
        this.salePriceY = salePriceY;
    }

    public void setShopInfo(StaticSaleShopModel shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setShowFeedback(boolean showFeedback) {
        isShowFeedback = showFeedback;
    }

    public void setSupplyPriceTagModel(List<WwdzCommonTagView.CommonTagModel> supplyPriceTagModel) {
        this.supplyPriceTagModel = supplyPriceTagModel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSaleNum(String totalSaleNum) {
        this.totalSaleNum = totalSaleNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
