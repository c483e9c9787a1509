/*
 * Carries agreed-price data for an item: a list of offer records, an optional price-ask entry and
 * a bargain-support flag. The record and price-ask classes turn null strings into "" in their
 * getters, so display code can read them without null checks, while their setters still store null
 * as given. The outer class applies no such defaults to its list or nested object.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;
import java.util.List;

public class AgreedPriceInfoVOBean implements Serializable {
    private List<AgreedPriceRecordVOListDTO> agreedPriceRecordVOList;
    private PriceAskInfoVOBean priceAskInfoVO;
    /**
     * The getter is isSupportBargain() and the setter is setSupportBargain, each derived
     * differently from this field name.
     */
    private boolean isSupportBargain;

    public List<AgreedPriceRecordVOListDTO> getAgreedPriceRecordVOList() {
        return agreedPriceRecordVOList;
    }

    /**
     * Accessor names end in VOBean while the field is priceAskInfoVO; the getter returns the field
     * as stored, possibly null.
     */
    public PriceAskInfoVOBean getPriceAskInfoVOBean() {
        return priceAskInfoVO;
    }
    public boolean isSupportBargain() {
        return isSupportBargain;
    }

    public void setAgreedPriceRecordVOList(List<AgreedPriceRecordVOListDTO> agreedPriceRecordVOList) {
        this.agreedPriceRecordVOList = agreedPriceRecordVOList;
    }

    public void setPriceAskInfoVOBean(PriceAskInfoVOBean priceAskInfoVOBean) {
        this.priceAskInfoVO = priceAskInfoVOBean;
    }

    public void setSupportBargain(boolean supportBargain) {
        isSupportBargain = supportBargain;
    }

    /**
     * One offer record. Each getter returns "" for null, so a record with no talk set yields an
     * empty string rather than null.
     */
    public static class AgreedPriceRecordVOListDTO implements Serializable {
        private String cleanAvatar;
        private String cleanUnick;
        private String offerPrice;
        private String talk;
        private String userId;

        public String getCleanAvatar() {
            return cleanAvatar == null ? "" : cleanAvatar;
        }

        public String getCleanUnick() {
            return cleanUnick == null ? "" : cleanUnick;
        }

        public String getOfferPrice() {
            return offerPrice == null ? "" : offerPrice;
        }

        public String getTalk() {
            return talk == null ? "" : talk;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setCleanAvatar(String cleanAvatar) {
            this.cleanAvatar = cleanAvatar;
        }

        public void setCleanUnick(String cleanUnick) {
            this.cleanUnick = cleanUnick;
        }

        public void setOfferPrice(String offerPrice) {
            this.offerPrice = offerPrice;
        }

        public void setTalk(String talk) {
            this.talk = talk;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Price-ask entry. Its string getters turn null into "", and priceAskShow reads false when
     * unset.
     */
    public static class PriceAskInfoVOBean implements Serializable {
        private String imLink;
        private String imageUrl;
        private boolean priceAskShow;
        public String getImageUrl() {
            return imageUrl == null?"":imageUrl;
        }

        public String getImLink() {
            return imLink == null?"":imLink;
        }

        public boolean isPriceAskShow() {
            return priceAskShow;
        }

        public void setImLink(String imLink) {
            this.imLink = imLink;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPriceAskShow(boolean priceAskShow) {
            this.priceAskShow = priceAskShow;
        }
    }
}
