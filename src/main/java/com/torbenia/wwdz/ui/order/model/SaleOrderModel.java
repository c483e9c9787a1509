/*
 * Holds one sale-order entry as three parts: a list of ButtonInfo entries, the item's detail and
 * the user's detail, each nested bean reached through its getter. ItemDetailResDTOBean in turn
 * carries a CoinPropertyDTOBean, so reading coin data takes the chain
 * getItemDetailResDTO().getCoinProperties(). Any link in that chain may be null, because no field
 * is initialized. Every class here implements Serializable, so the whole graph can go through Java
 * serialization as long as ButtonInfo is serializable too. Two getters substitute defaults for
 * missing strings; the rest return fields unchanged.
 */
package com.torbenia.wwdz.ui.order.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Plain mutable bean with no constructor logic; every field starts null until its setter runs.
 */
public class SaleOrderModel implements Serializable {
    /**
     * Button entries for this order, kept in the order supplied; the list is stored and returned
     * by reference, so changes made through getButtonResDTOs show up here.
     */
    private List<ButtonInfo> buttonResDTOs;
    private ItemDetailResDTOBean itemDetailResDTO;
    private UserDetailResDTOBean userDetailResDTO;

    public List<ButtonInfo> getButtonResDTOs() {
        return buttonResDTOs;
    }

    public ItemDetailResDTOBean getItemDetailResDTO() {
        return itemDetailResDTO;
    }

    public UserDetailResDTOBean getUserDetailResDTO() {
        return userDetailResDTO;
    }

    public void setButtonResDTOs(List<ButtonInfo> buttonResDTOs) {
        this.buttonResDTOs = buttonResDTOs;
    }

    public void setItemDetailResDTO(ItemDetailResDTOBean itemDetailResDTO) {
        this.itemDetailResDTO = itemDetailResDTO;
    }

    public void setUserDetailResDTO(UserDetailResDTOBean userDetailResDTO) {
        this.userDetailResDTO = userDetailResDTO;
    }

    /**
     * Coin data attached to an item; all three values are kept as strings, so a numeric score must
     * be parsed by the caller.
     */
    public static class CoinPropertyDTOBean implements Serializable{
        private String coinName;
        private String coinScore;
        private String coinType;

        public String getCoinName() {
            return coinName;
        }

        public String getCoinScore() {
            return coinScore;
        }

        public String getCoinType() {
            return coinType;
        }

        public void setCoinName(String coinName) {
            this.coinName = coinName;
        }

        public void setCoinScore(String coinScore) {
            this.coinScore = coinScore;
        }

        public void setCoinType(String coinType) {
            this.coinType = coinType;
        }
    }

    /**
     * Item detail; int fields read as 0 when never set, while string fields read as null except
     * where the getters below substitute a value.
     */
    public static class ItemDetailResDTOBean implements Serializable{
        private String adviceColor;
        private CoinPropertyDTOBean coinProperties;
        private String coverUrl;
        private String icon;
        private String iconArea;
        /**
         * Stored as an int, not a boolean; 0 is also what an unset value reads as, so 0 cannot
         * tell "not set" apart from a real 0.
         */
        private int inWarehouse;
        private String inWarehouseURL;
        private String itemId;
        private int itemStatus;
        private String jumpUrl;
        private String priceAdvice;
        private String salePrice;
        private String saleTime;
        private int stock;
        private String title;
        private String totalPrice;

        public String getAdviceColor() {
            return adviceColor;
        }

        public CoinPropertyDTOBean getCoinProperties() {
            return coinProperties;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * A null or empty iconArea yields "12": after setIconArea("") this returns "12", while
         * after setIconArea("8") it returns "8".
         */
        public String getIconArea() {
            return TextUtils.isEmpty(iconArea) ? "12" : iconArea;
        }

        public int getInWarehouse() {
            return inWarehouse;
        }

        public String getInWarehouseURL() {
            return inWarehouseURL;
        }

        public String getItemId() {
            return itemId;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPriceAdvice() {
            return priceAdvice;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getSaleTime() {
            return saleTime;
        }

        public int getStock() {
            return stock;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Turns null into an empty string so callers can use the text without a null check; an
         * empty value comes back as "" as well.
         */
        public String getTotalPrice() {
            return TextUtils.isEmpty(totalPrice) ? "" : totalPrice;
        }

        public void setAdviceColor(String adviceColor) {
            this.adviceColor = adviceColor;
        }

        public void setCoinProperties(CoinPropertyDTOBean coinProperties) {
            this.coinProperties = coinProperties;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconArea(String iconArea) {
            this.iconArea = iconArea;
        }

        public void setInWarehouse(int inWarehouse) {
            this.inWarehouse = inWarehouse;
        }

        public void setInWarehouseURL(String inWarehouseURL) {
            this.inWarehouseURL = inWarehouseURL;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPriceAdvice(String priceAdvice) {
            this.priceAdvice = priceAdvice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }

    /**
     * User detail for the order; userId is an int, so a missing value reads as 0.
     */
    public static class UserDetailResDTOBean implements Serializable{
        private String avatar;
        private String unick;
        private int userId;

        public String getAvatar() {
            return avatar;
        }

        public String getUnick() {
            return unick;
        }

        public int getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUnick(String unick) {
            this.unick = unick;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
