/*
 * Holds the data for the consignment edit screen: option lists for auction delay and duration,
 * selectable item services, the consignment record itself, and price and timing values. Three
 * static nested beans describe the list elements and the consignment record, and the outer class
 * only stores references to them. Apart from getSeconds, which turns null or "" into "", every
 * accessor passes values through unchanged, so lists and nested objects are null until set.
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 委托编辑model
 */
public class ConsignMentEditModel {

    /**
     * Integer elements, so a null entry unboxes to NullPointerException if read into an int.
     */
    private List<Integer> auctionDelayTimeSelection;
    /**
     * Each element carries its own name, pointTime and seconds as Strings; no ordering or
     * validation is applied here.
     */
    private List<AuctionDurationSelectionBean> auctionDurationSelection;
    /**
     * Primitive int stored apart from auctionDelayTimeSelection; nothing in this class checks that
     * it is one of the listed options.
     */
    private int delayTime;
    private boolean isDisplayMarketPriceSelection;
    /**
     * Elements carry default and required selection flags plus a sort value; the list is stored as
     * given, not sorted by sort.
     */
    private List<ItemServiceShowVOSBean> itemServiceShowVOS;
    private LiveConsignmentInfoBean liveConsignmentInfo;
    /**
     * Prices and range are Strings here, so parsing and number formatting are up to the caller.
     */
    private String marketReferencePriceStr;
    private String markupRange;
    /**
     * Distinct from the seconds field inside each AuctionDurationSelectionBean; only this outer
     * one is normalized by its getter.
     */
    private String seconds;
    private String startPrice;


    public List<Integer> getAuctionDelayTimeSelection() {
        return auctionDelayTimeSelection;
    }

    public List<AuctionDurationSelectionBean> getAuctionDurationSelection() {
        return auctionDurationSelection;
    }

    public int getDelayTime() {
        return delayTime;
    }


    public List<ItemServiceShowVOSBean> getItemServiceShowVOS() {
        return itemServiceShowVOS;
    }

    public LiveConsignmentInfoBean getLiveConsignmentInfo() {
        return liveConsignmentInfo;
    }

    public String getMarketReferencePriceStr() {
        return marketReferencePriceStr;
    }

    public String getMarkupRange() {
        return markupRange;
    }

    public String getSeconds() {
        // null or "" both come back as "", so callers can parse or display without a null check;
        // the other getters return null when unset.
        return TextUtils.isEmpty(seconds) ? "" : seconds;
    }

    public String getStartPrice() {
        return startPrice;
    }

    /**
     * Getter name keeps the field's is prefix, so it reads isIsDisplayMarketPriceSelection;
     * renaming it breaks callers that use this exact name.
     */
    public boolean isIsDisplayMarketPriceSelection() {
        return isDisplayMarketPriceSelection;
    }

    public void setAuctionDelayTimeSelection(List<Integer> auctionDelayTimeSelection) {
        this.auctionDelayTimeSelection = auctionDelayTimeSelection;
    }

    public void setAuctionDurationSelection(List<AuctionDurationSelectionBean> auctionDurationSelection) {
        this.auctionDurationSelection = auctionDurationSelection;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIsDisplayMarketPriceSelection(boolean isDisplayMarketPriceSelection) {
        this.isDisplayMarketPriceSelection = isDisplayMarketPriceSelection;
    }

    public void setItemServiceShowVOS(List<ItemServiceShowVOSBean> itemServiceShowVOS) {
        this.itemServiceShowVOS = itemServiceShowVOS;
    }

    public void setLiveConsignmentInfo(LiveConsignmentInfoBean liveConsignmentInfo) {
        this.liveConsignmentInfo = liveConsignmentInfo;
    }

    public void setMarketReferencePriceStr(String marketReferencePriceStr) {
        this.marketReferencePriceStr = marketReferencePriceStr;
    }

    public void setMarkupRange(String markupRange) {
        this.markupRange = markupRange;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }


    /**
     * Static nested, so it can be built without an outer instance; all three fields are Strings,
     * and seconds is stored exactly as set.
     */
    public static class AuctionDurationSelectionBean {

        private String name;
        private String pointTime;
        private String seconds;

        public String getName() {
            return name;
        }

        public String getPointTime() {
            return pointTime;
        }

        public String getSeconds() {
            return seconds;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPointTime(String pointTime) {
            this.pointTime = pointTime;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }
    }


    /**
     * One selectable item service; both flags are primitives, so an unset flag reads as false and
     * an unset sort reads as 0.
     */
    public static class ItemServiceShowVOSBean {

        private boolean isDefaultSelected;
        private boolean isRequiredSelected;
        private String name;
        private String serviceId;
        private int sort;

        public String getName() {
            return name;
        }

        public String getServiceId() {
            return serviceId;
        }

        public int getSort() {
            return sort;
        }

        /**
         * Getter and setter names differ in form (isDefaultSelected and setIsDefaultSelected), so
         * keep both when renaming.
         */
        public boolean isDefaultSelected() {
            return isDefaultSelected;
        }

        public boolean isRequiredSelected() {
            return isRequiredSelected;
        }

        public void setIsDefaultSelected(boolean isDefaultSelected) {
            this.isDefaultSelected = isDefaultSelected;
        }

        public void setIsRequiredSelected(boolean isRequiredSelected) {
            this.isRequiredSelected = isRequiredSelected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }


    /**
     * Mirrors ConsignMentGoodsModel.DataListBean, but here consignorUserId and dataEntryEmployeeId
     * are Strings, not long and int, so values cannot be copied between the two without
     * conversion.
     */
    public static class LiveConsignmentInfoBean {

        private String consignmentCoverImgUrl;
        /**
         * Each amount has a long field and a String partner (consignmentEvaluationStr,
         * consignmentExpectPriceStr); this class never derives one from the other, so they can
         * disagree.
         */
        private long consignmentEvaluation;
        private String consignmentEvaluationStr;
        private long consignmentExpectPrice;
        private String consignmentExpectPriceStr;
        private String consignmentId;
        private String consignmentStatusDesc;
        private String consignmentTitle;
        private String consignorAddress;
        private String consignorPhone;
        private String consignorUserId;
        private String dataEntryEmployeeId;
        private String remark;
        /**
         * Primitive int, so an unset status reads as 0, while consignmentStatusDesc is a separate
         * String that is not derived from it.
         */
        private int status;
        private String trusteeRoomId;
        /**
         * Returned and stored by reference, so edits to the list are seen by every holder of this
         * bean.
         */
        private List<String> consignmentImageList;

        public String getConsignmentCoverImgUrl() {
            return consignmentCoverImgUrl;
        }

        public long getConsignmentEvaluation() {
            return consignmentEvaluation;
        }

        public String getConsignmentEvaluationStr() {
            return consignmentEvaluationStr;
        }

        public long getConsignmentExpectPrice() {
            return consignmentExpectPrice;
        }

        public String getConsignmentExpectPriceStr() {
            return consignmentExpectPriceStr;
        }

        public String getConsignmentId() {
            return consignmentId;
        }

        public List<String> getConsignmentImageList() {
            return consignmentImageList;
        }

        public String getConsignmentStatusDesc() {
            return consignmentStatusDesc;
        }

        public String getConsignmentTitle() {
            return consignmentTitle;
        }

        public String getConsignorAddress() {
            return consignorAddress;
        }

        public String getConsignorPhone() {
            return consignorPhone;
        }

        public String getConsignorUserId() {
            return consignorUserId;
        }


        public String getDataEntryEmployeeId() {
            return dataEntryEmployeeId;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getTrusteeRoomId() {
            return trusteeRoomId;
        }

        public void setConsignmentCoverImgUrl(String consignmentCoverImgUrl) {
            this.consignmentCoverImgUrl = consignmentCoverImgUrl;
        }

        public void setConsignmentEvaluation(long consignmentEvaluation) {
            this.consignmentEvaluation = consignmentEvaluation;
        }

        public void setConsignmentEvaluationStr(String consignmentEvaluationStr) {
            this.consignmentEvaluationStr = consignmentEvaluationStr;
        }

        public void setConsignmentExpectPrice(long consignmentExpectPrice) {
            this.consignmentExpectPrice = consignmentExpectPrice;
        }

        public void setConsignmentExpectPriceStr(String consignmentExpectPriceStr) {
            this.consignmentExpectPriceStr = consignmentExpectPriceStr;
        }

        public void setConsignmentId(String consignmentId) {
            this.consignmentId = consignmentId;
        }

        public void setConsignmentImageList(List<String> consignmentImageList) {
            this.consignmentImageList = consignmentImageList;
        }

        public void setConsignmentStatusDesc(String consignmentStatusDesc) {
            this.consignmentStatusDesc = consignmentStatusDesc;
        }

        public void setConsignmentTitle(String consignmentTitle) {
            this.consignmentTitle = consignmentTitle;
        }

        public void setConsignorAddress(String consignorAddress) {
            this.consignorAddress = consignorAddress;
        }

        public void setConsignorPhone(String consignorPhone) {
            this.consignorPhone = consignorPhone;
        }

        public void setConsignorUserId(String consignorUserId) {
            this.consignorUserId = consignorUserId;
        }


        public void setDataEntryEmployeeId(String dataEntryEmployeeId) {
            this.dataEntryEmployeeId = dataEntryEmployeeId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTrusteeRoomId(String trusteeRoomId) {
            this.trusteeRoomId = trusteeRoomId;
        }
    }
}
