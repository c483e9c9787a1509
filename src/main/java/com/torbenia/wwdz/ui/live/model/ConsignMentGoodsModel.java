/*
 * Holds one page of consignment goods: the page index, page size, total count and the rows for
 * that page. Each row is a DataListBean with the consignment record plus the consignor's avatar,
 * level and nickname. The class computes nothing from these values; paging arithmetic, such as
 * whether more pages remain, is left to the caller.
 */
package com.torbenia.wwdz.ui.live.model;

import java.util.List;

/**
 * 委托商品列表
 */
public class ConsignMentGoodsModel {

    /**
     * All three counters are primitive ints and read as 0 when absent, so a 0 total cannot be told
     * apart from a missing one here.
     */
    private int pageIndex;
    private int pageSize;
    private int total;
    /**
     * null until set; an empty page and a missing list look different to callers, so check for
     * both.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the caller's list reference as is, with no copy.
     */
    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested row type; it shares most fields with
     * ConsignMentEditModel.LiveConsignmentInfoBean but adds consignor avatar, level and nickname.
     */
    public static class DataListBean {

        /**
         * Cover image URL is held apart from consignmentImageList; nothing here keeps the two
         * consistent.
         */
        private String consignmentCoverImgUrl;
        /**
         * The long amount and its Str partner are set separately, and no getter formats or parses
         * between them.
         */
        private long consignmentEvaluation;
        private String consignmentEvaluationStr;
        private long consignmentExpectPrice;
        private String consignmentExpectPriceStr;
        /**
         * consignmentId is a String while consignorUserId below is a long, so the two ids need
         * different handling in maps or comparisons.
         */
        private String consignmentId;
        private String consignmentStatusDesc;
        private String consignmentTitle;
        private String consignorAddress;
        private String consignorPhone;
        private String consignorUserAvatar;
        /**
         * long here but String in LiveConsignmentInfoBean, so data moved between the two models
         * needs explicit conversion.
         */
        private long consignorUserId;
        private int consignorUserLevel;
        private String consignorUserNick;
        /**
         * int here, String in the edit model's consignment record; an unset value reads as 0.
         */
        private int dataEntryEmployeeId;
        private String remark;
        /**
         * Primitive int defaulting to 0 when absent; consignmentStatusDesc is the display text and
         * is stored separately.
         */
        private int status;
        private String trusteeRoomId;
        /**
         * null when absent; the getter returns the same list reference, so edits made through it
         * change this row.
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

        /**
         * No copy is made, so callers share and can change the stored list.
         */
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

        public String getConsignorUserAvatar() {
            return consignorUserAvatar;
        }

        /**
         * Returns 0 when the id was never set, since the field is primitive.
         */
        public long getConsignorUserId() {
            return consignorUserId;
        }

        public int getConsignorUserLevel() {
            return consignorUserLevel;
        }

        public String getConsignorUserNick() {
            return consignorUserNick;
        }

        public int getDataEntryEmployeeId() {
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

        public void setConsignorUserAvatar(String consignorUserAvatar) {
            this.consignorUserAvatar = consignorUserAvatar;
        }

        public void setConsignorUserId(long consignorUserId) {
            this.consignorUserId = consignorUserId;
        }

        public void setConsignorUserLevel(int consignorUserLevel) {
            this.consignorUserLevel = consignorUserLevel;
        }

        public void setConsignorUserNick(String consignorUserNick) {
            this.consignorUserNick = consignorUserNick;
        }

        public void setDataEntryEmployeeId(int dataEntryEmployeeId) {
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
