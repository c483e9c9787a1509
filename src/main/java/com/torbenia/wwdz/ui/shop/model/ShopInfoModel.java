/*
 * Carries a shop's profile as a Serializable bean: identity and branding, follower and view
 * counts, authentication and status codes, contact details, address, business categories, tags and
 * promotion ranking entries. Most String getters pass the field through TextUtils.isEmpty and
 * return "" for null or empty, so views can bind them without null checks; getGuaranteeStr and
 * getShopScore return the raw value instead. Many fields, such as shopId, name, logo, status and
 * tags, have no setter, so they cannot be changed through this class's methods.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.ui.me.model.AddressModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopInfoModel implements Serializable {

    private String shopId;
    private String name;
    private String logo;
    private String background;
    private String description;
    private int isAuthentication;//是否认证
    private int level;//等级
    private int viewNumbers;
    /**
     * status, supplyStatus, secKillStatus, guarantee and officeFlag are raw int codes. No mapping
     * to a meaning is done here, and each is 0 when absent.
     */
    private int status;
    private int followers;
    private String statusText;

    private int supplyStatus;
    private String phone;
    private String wechatNumber;
    private int authenticationStatus;//认证审核状态
    private String authenticationTypeStr;
    private int authenticationType;
    private AddressModel userAddressVO;
    /**
     * Starts as an empty ArrayList, so getCategoryVOs and getShopCategorys return a non-null list
     * unless setCategoryVOs is given null.
     */
    private List<GoodsClassifyModel.ChildrenBean> categoryVOs = new ArrayList<>();

    private String shopScore;
    private boolean whetherDecorated;
    private String categoryMessage;
    private int secKillStatus;
    private String guaranteeStr;
    private int guarantee;

    private int shopLabelCount;
    /**
     * Unlike categoryVOs, tags and promotionRankInfoList have no default and start as null, so
     * callers must check them before iterating.
     */
    private List<TagsObj> tags;

    private int lastThirtyDaysSalesNumber;
    private int officeFlag;
    private List<ShopVo.PromotionRankInfoListBean> promotionRankInfoList;
    private boolean isUpdateCategory; // 是否去修改经营范围

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public int getAuthenticationType() {
        return authenticationType;
    }

    public String getAuthenticationTypeStr() {
        // Null and empty both become "", so a caller cannot tell a missing value from an empty
        // one.
        return TextUtils.isEmpty(authenticationTypeStr) ? "" : authenticationTypeStr;
    }

    public String getBackground() {
        return TextUtils.isEmpty(background) ? "" : background;
    }

    public String getCategoryMessage() {
        return TextUtils.isEmpty(categoryMessage) ? "" : categoryMessage;
    }

    public List<GoodsClassifyModel.ChildrenBean> getCategoryVOs() {
        return categoryVOs;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public int getFollowers() {
        return followers;
    }

    public int getGuarantee() {
        return guarantee;
    }

    public String getGuaranteeStr() {
        // Returned as stored, so this can be null, unlike the normalized String getters in this
        // class.
        return guaranteeStr;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public int getLastThirtyDaysSalesNumber() {
        return lastThirtyDaysSalesNumber;
    }

    public int getLevel() {
        return level;
    }

    public String getLogo() {
        return TextUtils.isEmpty(logo) ? "" : logo;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public int getOfficeFlag() {
        return officeFlag;
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public List<ShopVo.PromotionRankInfoListBean> getPromotionRankInfoList() {
        return promotionRankInfoList;
    }

    public int getSecKillStatus() {
        return secKillStatus;
    }

    /**
     * Returns the same list object as getCategoryVOs, so a change made through either getter is
     * seen by both.
     */
    public List<GoodsClassifyModel.ChildrenBean> getShopCategorys() {
        return categoryVOs;
    }

    public String getShopId() {
        return TextUtils.isEmpty(shopId) ? "" : shopId;
    }

    public int getShopLabelCount() {
        return shopLabelCount;
    }

    public String getShopScore() {
        // Returned raw and held as a String, so it can be null and must be parsed before any
        // numeric use.
        return shopScore;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return TextUtils.isEmpty(statusText) ? "" : statusText;
    }

    public int getSupplyStatus() {
        return supplyStatus;
    }

    public List<TagsObj> getTags() {
        return tags;
    }

    public AddressModel getUserAddressVO() {
        return userAddressVO;
    }

    public int getViewNumbers() {
        return viewNumbers;
    }

    public String getWechatNumber() {
        return TextUtils.isEmpty(wechatNumber) ? "" : wechatNumber;
    }

    public boolean isUpdateCategory() {
        return isUpdateCategory;
    }

    public boolean isWhetherDecorated() {
        return whetherDecorated;
    }

    public void setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setAuthenticationType(int authenticationType) {
        this.authenticationType = authenticationType;
    }

    /**
     * Replaces the list reference, and the caller's list is kept as is. Passing null makes both
     * category getters return null.
     */
    public void setCategoryVOs(List<GoodsClassifyModel.ChildrenBean> categoryVOs) {
        this.categoryVOs = categoryVOs;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setGuarantee(int guarantee) {
        this.guarantee = guarantee;
    }

    public void setGuaranteeStr(String guaranteeStr) {
        this.guaranteeStr = guaranteeStr;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public void setOfficeFlag(int officeFlag) {
        this.officeFlag = officeFlag;
    }

    public void setPromotionRankInfoList(List<ShopVo.PromotionRankInfoListBean> promotionRankInfoList) {
        this.promotionRankInfoList = promotionRankInfoList;
    }

    public void setShopLabelCount(int shopLabelCount) {
        this.shopLabelCount = shopLabelCount;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public void setUpdateCategory(boolean updateCategory) {
        isUpdateCategory = updateCategory;
    }

    /**
     * Describes one display tag with a name, an icon and an int type. It has no setters, and
     * getName and getIcon return "" in place of null or empty values. It is a static Serializable
     * class, so tags are written along with their ShopInfoModel.
     */
    public static class TagsObj implements Serializable {
        private String name;
        private String icon;
        private int type;

        public String getIcon() {
            return TextUtils.isEmpty(icon) ? "" : icon;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public int getType() {
            return type;
        }
    }

}
