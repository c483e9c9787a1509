/*
 * Holds the editable state of one shop goods listing as a mutable Serializable bean: title,
 * category ids and names, several price and commission figures, stock and order counts, media
 * references and application status flags. Every field is read and written only through plain
 * accessors, with no checks or conversions. An unset String, List or array comes back as null, and
 * an unset number or flag comes back as 0 or false. Prices and amounts are stored as Strings, so
 * callers must parse them before doing arithmetic. Serializing an instance also writes the lists,
 * the array and the ApplyActivity it refers to, so those element types must be serializable too.
 */
package com.torbenia.wwdz.ui.shop.model;

import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsDateModel implements Serializable {

    /**
     * type and pageType are plain int codes. Nothing here limits their range, and both stay 0
     * until a setter runs.
     */
    private int type;
    private String selectActivityId;
    private String title;
    private String cid;
    private String markupRange;
    /**
     * cidsName and cids are separate lists with no link kept between them. Code that pairs them by
     * index must keep their sizes and order in step itself.
     */
    private List<String> cidsName;
    private List<Long> cids;
    /**
     * startPrice, uaranteePrice, recommendSalePrice and the money fields below are Strings. An
     * empty or non-numeric value is stored as given and only fails when a caller parses it.
     */
    private String startPrice;
    private String itemId;
    private String uaranteePrice;
    private String recommendSalePrice;

    private String commissionMoney;
    private String salePrice;
    private String settlementPrice;
    private String commissionRate;
    /**
     * buyLimit and browseVolume are also Strings, not numbers, so a limit like "5" must be parsed
     * before it is compared with a quantity.
     */
    private String buyLimit;
    private String browseVolume;
    private String description;

    /**
     * These flags are read through isInShop() and isOffline() and written through setInShop and
     * setOffline, so the accessor names drop the field's leading "is".
     */
    private boolean isInShop;
    private boolean isOffline;

    private String video;
    private String image;
    private String last;
    private boolean isLastAppliedPass;//是否是最新一次的申请过并且通过
    /**
     * Being public, this field can be read or assigned directly as well as through
     * getLastAppliedSession and setLastAppliedSession; both paths reach the same reference.
     */
    public ApplyActivity lastAppliedSession;//最新一次的入会数据，可能是通过也可能是不通过
    private boolean isChangeableWhenPass;//再次通过后是否可以修改
    /**
     * stock and orderNum are ints with no bounds checked, so setStock accepts negatives or any
     * other value unchanged.
     */
    private int stock;
    private int orderNum;
    private List<String> detailImages;
    private List<String> serviceMetas;
    private List<GoodsClassifyModel> goodsClassifyModels;
    /**
     * mPhotoList holds LocalMedia entries kept apart from the image and detailImages String
     * fields. Its accessors keep the m prefix as getmPhotoList and setmPhotoList.
     */
    private List<LocalMedia> mPhotoList;
    private String goodsType;//商品分类
    private String code;
    private String created;
    private boolean isFrist;
    private boolean shopItemOffline;
    private int pageType;
    /**
     * getVideoIds and setVideoIds pass the array reference itself, so writing into the returned
     * array changes this model.
     */
    private String[] videoIds;
    private List<Integer> labelList;

    public String getBrowseVolume() {
        return browseVolume;
    }

    public String getBuyLimit() {
        return buyLimit;
    }

    public String getCid() {
        return cid;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing ids through it edits this
     * model. It is null until setCids runs.
     */
    public List<Long> getCids() {
        return cids;
    }

    public List<String> getCidsName() {
        return cidsName;
    }

    public String getCode() {
        return code;
    }

    public String getCommissionMoney() {
        return commissionMoney;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Like the other list getters here, this returns the live list or null, never an empty
     * default.
     */
    public List<String> getDetailImages() {
        return detailImages;
    }

    public List<GoodsClassifyModel> getGoodsClassifyModels() {
        return goodsClassifyModels;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getImage() {
        return image;
    }

    public String getItemId() {
        return itemId;
    }

    public List<Integer> getLabelList() {
        return labelList;
    }

    public String getLast() {
        return last;
    }

    public ApplyActivity getLastAppliedSession() {
        return lastAppliedSession;
    }

    public String getMarkupRange() {
        return markupRange;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getPageType() {
        return pageType;
    }

    public String getRecommendSalePrice() {
        return recommendSalePrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSelectActivityId() {
        return selectActivityId;
    }

    public List<String> getServiceMetas() {
        return serviceMetas;
    }

    public String getSettlementPrice() {
        return settlementPrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUaranteePrice() {
        return uaranteePrice;
    }

    public String getVideo() {
        return video;
    }

    public String[] getVideoIds() {
        return videoIds;
    }

    /**
     * Null until setmPhotoList is called. The returned list is the same object held by the model.
     */
    public List<LocalMedia> getmPhotoList() {
        return mPhotoList;
    }

    public boolean isChangeableWhenPass() {
        return isChangeableWhenPass;
    }

    public boolean isFrist() {
        return isFrist;
    }

    public boolean isInShop() {
        return isInShop;
    }

    public boolean isLastAppliedPass() {
        return isLastAppliedPass;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public boolean isShopItemOffline() {
        return shopItemOffline;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    public void setBuyLimit(String buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setChangeableWhenPass(boolean changeableWhenPass) {
        isChangeableWhenPass = changeableWhenPass;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCids(List<Long> cids) {
        this.cids = cids;
    }

    public void setCidsName(List<String> cidsName) {
        this.cidsName = cidsName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommissionMoney(String commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public void setFrist(boolean frist) {
        isFrist = frist;
    }

    public void setGoodsClassifyModels(List<GoodsClassifyModel> goodsClassifyModels) {
        this.goodsClassifyModels = goodsClassifyModels;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInShop(boolean inShop) {
        isInShop = inShop;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLabelList(List<Integer> labelList) {
        this.labelList = labelList;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setLastAppliedPass(boolean lastAppliedPass) {
        isLastAppliedPass = lastAppliedPass;
    }

    public void setLastAppliedSession(ApplyActivity lastAppliedSession) {
        this.lastAppliedSession = lastAppliedSession;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setRecommendSalePrice(String recommendSalePrice) {
        this.recommendSalePrice = recommendSalePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSelectActivityId(String selectActivityId) {
        this.selectActivityId = selectActivityId;
    }

    public void setServiceMetas(List<String> serviceMetas) {
        this.serviceMetas = serviceMetas;
    }

    public void setSettlementPrice(String settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public void setShopItemOffline(boolean shopItemOffline) {
        this.shopItemOffline = shopItemOffline;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoIds(String[] videoIds) {
        this.videoIds = videoIds;
    }

    public void setmPhotoList(List<LocalMedia> mPhotoList) {
        this.mPhotoList = mPhotoList;
    }

    private static final String TAG = "ShopGoodsDateModel";

    /**
     * Builds a log string from only part of the state. The commission, settlement, start and
     * guarantee prices, category, activity, code, created, label and video id fields are left out.
     * A null String prints as null inside its quotes, and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "ShopGoodsModel{" +
                "description='" + description + '\'' +
                ", isOffline=" + isOffline +
                ", isInShop=" + isInShop +
                ", itemId='" + itemId + '\'' +
                ", last='" + last + '\'' +
                ", orderNum=" + orderNum +
                ", recommendSalePrice='" + recommendSalePrice + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", stock=" + stock +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", video='" + video + '\'' +
                ", image='" + image + '\'' +
                ", browseVolume='" + browseVolume + '\'' +
                ", detailImages=" + detailImages +
                ", serviceMetas=" + serviceMetas +
                ", mPhotoList=" + mPhotoList +
                '}';
    }
}
