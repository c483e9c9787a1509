/*
 * Holds one page of goods for managing a live room: per-kind counts, paging numbers, a consignment
 * entrance flag and the goods entries themselves. Each entry carries prices, stock, auction,
 * subsidy and service data; three price getters substitute "0" for a null or empty string, while
 * all other getters return what was stored. The whole model, its entries and their SubsidyInfo
 * implement Serializable, so a page can be passed whole through Java serialization as long as
 * every stored value is serializable.
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GoodsManagerListModel implements Serializable {
    private int liveUserType;
    /**
     * fixedNumber, auctionNumber and hideNumber are separate counts kept as received; nothing
     * checks that they add up to total or match the size of dataList.
     */
    private int fixedNumber;
    private int auctionNumber;
    private int hideNumber;
    private int total;
    private int pageSize;
    private int pageIndex;
    private List<DataListBean> dataList;
    /**
     * Read through isShowConsignmentCreatEntrance and written through
     * setShowConsignmentCreatEntrance, whose parameter is named canComShowMent.
     */
    private boolean isShowConsignmentCreatEntrance;

    public boolean isShowConsignmentCreatEntrance() {
        return isShowConsignmentCreatEntrance;
    }

    public int getLiveUserType() {
        return liveUserType;
    }

    public int getFixedNumber() {
        return fixedNumber;
    }

    public int getAuctionNumber() {
        return auctionNumber;
    }

    public int getHideNumber() {
        return hideNumber;
    }

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setShowConsignmentCreatEntrance(boolean canComShowMent) {
        isShowConsignmentCreatEntrance = canComShowMent;
    }

    public void setLiveUserType(int liveUserType) {
        this.liveUserType = liveUserType;
    }

    public void setFixedNumber(int fixedNumber) {
        this.fixedNumber = fixedNumber;
    }

    public void setAuctionNumber(int auctionNumber) {
        this.auctionNumber = auctionNumber;
    }

    public void setHideNumber(int hideNumber) {
        this.hideNumber = hideNumber;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }


    /**
     * One goods entry. Only some fields have setters; itemId, title, image, the price strings and
     * auctionEndTime have none, so they keep whatever value the object was filled with.
     */
    public static class DataListBean implements Serializable {

        private String auctionDesc;
        private int auctionIng;
        /**
         * Kept as a string exactly as received; it is not parsed into a time here.
         */
        private String auctionEndTime;

        private int itemBtnTextType;
        private int type;
        private String itemId;

        private int originStock;
        /**
         * salePrice and referPrice are returned as stored, without the "0" fallback that the
         * getters for markupRange, showPrice and startPrice apply.
         */
        private String salePrice;
        private String referPrice;

        private String startPrice;
        private boolean isFristOffer;

        private String title;

        private String image;
        // 库存
        private int stock;

        private List<String> itemServiceList;

        // 拍卖抽佣出价幅度
        private String markupRange;
        // 一口价价格
        private String showPrice;
        // 保证金
        private String uaranteePrice;
        private boolean top;
        // 是否有补贴商品
        private int subsidyFlag;
        // 补贴信息
        private SubsidyInfo subsidyInfo;
        // 直播间id
        private int roomId;
        // 用户Id
        private Object userId;
        private String commissionRate;
        // 讲解文案
        private String interpretation;

        private String buyEarnMoney;
        private String sellEarnMoney;

        private String agentTraceInfo_;

        //标记商品是否下架
        private boolean offline;

        // 商品预告配置
        private int preview;

        private String planStartTimeStr;

        // 已售数量
        private String soldNumber;

        // 商品服务
        private List<Integer> serviceMetas;

        public int getItemBtnTextType() {
            return itemBtnTextType;
        }

        /**
         * roomId is an int here, while the live list types in FootLive hold roomId as a string.
         */
        public int getRoomId() {
            return roomId;
        }

        /**
         * userId is typed Object, so callers must check its runtime type before use; Java
         * serialization of this entry also needs that object to be Serializable.
         */
        public Object getUserId() {
            return userId;
        }

        public boolean isTop() {
            return top;
        }

        /**
         * True only for a stored value of 1; 0, 2 or any other value gives false, while
         * getSubsidyFlag returns the raw int.
         */
        public boolean isSubsidyFlag() {
            return subsidyFlag == 1;
        }

        public int getSubsidyFlag() {
            return subsidyFlag;
        }

        public SubsidyInfo getSubsidyInfo() {
            return subsidyInfo;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public void setItemBtnTextType(int itemBtnTextType) {
            this.itemBtnTextType = itemBtnTextType;
        }

        public int getStock() {
            return stock;
        }

        public List<String> getItemServiceList() {
            return itemServiceList;
        }

        public int getType() {
            return type;
        }

        /**
         * TextUtils.isEmpty is true for null and for a zero-length string, so both give "0"; a
         * value such as "5" comes back unchanged, and a string of spaces is not empty, so it also
         * comes back unchanged.
         */
        public String getMarkupRange() {
            return TextUtils.isEmpty(markupRange) ? "0" : markupRange;
        }

        /**
         * Same fallback as getMarkupRange: null or "" gives "0".
         */
        public String getShowPrice() {
            return TextUtils.isEmpty(showPrice) ? "0" : showPrice;
        }

        /**
         * No fallback here, so this can return null or an empty string.
         */
        public String getUaranteePrice() {
            return uaranteePrice;
        }

        /**
         * Same fallback: an unset startPrice reads as "0", so callers cannot tell a missing start
         * price from an explicit "0".
         */
        public String getStartPrice() {
            return TextUtils.isEmpty(startPrice) ? "0" : startPrice;
        }


        public String getItemId() {
            return itemId;
        }

        public int getOriginStock() {
            return originStock;
        }

        public String getAuctionEndTime() {
            return auctionEndTime;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getAuctionDesc() {
            return auctionDesc;
        }

        public boolean isFristOffer() {
            return isFristOffer;
        }

        public int getAuctionIng() {
            return auctionIng;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public String getInterpretation() {
            return interpretation;
        }

        public String getBuyEarnMoney() {
            return buyEarnMoney;
        }

        public String getSellEarnMoney() {
            return sellEarnMoney;
        }

        public String getSoldNumber() {
            return soldNumber;
        }

        public int getPreview() {
            return preview;
        }

        public String getPlanStartTimeStr() {
            return planStartTimeStr;
        }

        public List<Integer> getServiceMetas() {
            return serviceMetas;
        }

        public boolean isOffline() {
            return offline;
        }

        public void setAuctionIng(int auctionIng) {
            this.auctionIng = auctionIng;
        }

        public void setInterpretation(String interpretation) {
            this.interpretation = interpretation;
        }

        public void setOriginStock(int originStock) {
            this.originStock = originStock;
        }

        public void setReferPrice(String referPrice) {
            this.referPrice = referPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public void setSubsidyInfo(SubsidyInfo subsidyInfo) {
            this.subsidyInfo = subsidyInfo;
        }

        public void setSubsidyFlag(int subsidyFlag) {
            this.subsidyFlag = subsidyFlag;
        }

        /**
         * Writes stock only; originStock has its own setter and is not changed here.
         */
        public void setStock(int stock){
            this.stock = stock;
        }

        /**
         * Subsidy review data attached to an entry; the status is a raw int, and the reason string
         * may be null.
         */
        public static class SubsidyInfo implements Serializable {
            private int subsidyItemStatus;
            private String subsidyAuditReason;

            public int getSubsidyItemStatus() {
                return subsidyItemStatus;
            }

            public String getSubsidyAuditReason() {
                return subsidyAuditReason;
            }

            public void setSubsidyItemStatus(int subsidyItemStatus) {
                this.subsidyItemStatus = subsidyItemStatus;
            }

            public void setSubsidyAuditReason(String subsidyAuditReason) {
                this.subsidyAuditReason = subsidyAuditReason;
            }

        }
        
    }
}
