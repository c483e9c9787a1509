/*
 * Carries one page of goods results and the items on it. The outer object records the page
 * position and size, the total count and an end flag, alongside the list of ItemData. Each
 * ItemData extends CountdownModel and builds its duration from two timestamps in seconds. It also
 * derives a stock percentage and in-stock, hot-seller and subsidy flags from its own fields on
 * every call. The nested SubsidyInfo, ItemTag and ItemOprBtn types hold subsidy review state,
 * display tags and action buttons for one item, and all of them, like the page and the item,
 * implement Serializable.
 */
package com.torbenia.wwdz.ui.live.goodsmanager.model;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.live.model.LiveShoppingBagMysteryBoxModel;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryResult implements Serializable {

    /**
     * The items of this page. The getter returns the stored list, or null if unset, with no
     * empty-list fallback, unlike getItemServiceTagList on ItemData.
     */
    private List<ItemData> dataList;
    /**
     * Set only through setEndFlag. This class never derives it from pageIndex, pageSize or total.
     */
    private boolean endFlag;
    /**
     * Defaults to 0 and changes only through setPageIndex.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * A plain count set through setTotal. It is not derived from the size of dataList, so the two
     * values can differ.
     */
    private int total;

    public List<ItemData> getDataList() {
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

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setDataList(List<ItemData> dataList) {
        this.dataList = dataList;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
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
     * One item on the page. It overrides getDuration from CountdownModel and adds flags that are
     * recomputed on every call from stock, liveSales, inExplanation and subsidyFlag. None of these
     * results is cached, so a setter call is reflected on the next read.
     */
    public static class ItemData extends CountdownModel implements Serializable {

        /**
         * getDescription turns null into an empty string, unlike getExtra, which returns extra
         * exactly as stored.
         */
        private String description;
        private String extra;
        /**
         * 商品id
         */
        private String itemId;
        /**
         * 商品左上角角标
         */
        private String itemImageUpperLeftMark;
        /**
         * 商品图片底部角标
         */
        private String itemImageBottomMark;
        /**
         * 当前价展示
         */
        private String salePriceStr;
        /**
         * Like description and liveItemNum, this field's getter turns null into an empty string.
         * The other price strings are returned as stored and may be null.
         */
        private String salePriceRmb;
        private String startPrice;
        /**
         * Kept as a string alongside markupRangeStr. Nothing in this class parses one or formats
         * it into the other.
         */
        private String markupRange;
        private String startPriceStr;
        private String markupRangeStr;
        private String marketReferencePriceStr;
        /**
         * 原商品售价
         */
        private String originSalePrice;
        /**
         * 原商品数量
         */
        private int originStock;
        /**
         * 直播销量
         */
        private int liveSales;
        /**
         * Held as a string, and getLiveItemNum returns an empty string when it is null.
         */
        private String liveItemNum;
        /**
         * Stored as an int, separately from planStartTimeStr. No method here converts between the
         * two.
         */
        private int planStartTime;
        /**
         * 计划开拍时间
         */
        private String planStartTimeStr;
        private int preview;
        /**
         * 商品标题
         */
        private String title;
        private int type;
        /**
         * 商品url链接
         */
        private String jumpUrl;
        /**
         * 倒计时结束时间（秒）
         */
        private long last;
        /**
         * 当前时间（秒）
         */
        private long nowTime;
        private String agentTraceInfo_;
        /**
         * 服务标签
         */
        private List<Integer> serviceMetas;
        /**
         * 当前价
         */
        private String salePrice;
        private String image;
        /**
         * Stored as an int. This class gives its values no meaning and tests none of them.
         */
        private int auctionIng;
        /**
         * 直播间id
         */
        private String roomId;
        /**
         * 参考价格
         */
        private String referPrice;
        /**
         * 拍卖小时数
         */
        private int auctionTime;
        /**
         * 拍卖描述
         */
        private String auctionDesc;
        /**
         * 商品库存
         */
        private int stock;
        /**
         * 是否首拍
         */
        private boolean isFristOffer;

        /**
         * 商品标签
         */
        @Deprecated
        private ItemTag itemTypeTag;
        /**
         * 商品是否在解说
         */
        private boolean inExplanation;
        /**
         * 服务标签
         */
        private List<ItemServiceTagModule> itemServiceTagList;
        /**
         * The list counterpart of the deprecated itemTypeTag, using the same ItemTag type. Its
         * getter returns null when unset, with no empty-list fallback.
         */
        private List<ItemTag> itemTypeTagList;
        private SubsidyInfo subsidyInfo;
        private int subsidyFlag;
        /**
         * 商品操作按钮
         */
        private List<ItemOprBtn> itemOprButtonList;
        private String userId;
        /**
         * 记录各个状态的抽盒展示数据
         */
        private LiveShoppingBagMysteryBoxModel mysteryBoxInfo;
        /**
         * 盲盒id
         */
        private String mysteryBoxId;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getAuctionDesc() {
            return auctionDesc;
        }

        public int getAuctionIng() {
            return auctionIng;
        }

        public int getAuctionTime() {
            return auctionTime;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        /**
         * Converts the countdown from seconds to milliseconds: (last - nowTime) * 1000. For last =
         * 1000 and nowTime = 940, the result is 60 * 1000 = 60000 ms. Both values are snapshots
         * set through setters, so the result changes only when they are reset, and it is negative
         * when last is earlier than nowTime. The multiplication is done in long, so large second
         * values do not overflow an int.
         */
        @Override
        public long getDuration() {
            return (last - getNowTime()) * 1000L;
        }

        public String getExtra() {
            return extra;
        }

        public String getImage() {
            return image;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemImageBottomMark() {
            return itemImageBottomMark;
        }

        public String getItemImageUpperLeftMark() {
            return itemImageUpperLeftMark;
        }

        public List<ItemOprBtn> getItemOprButtonList() {
            return itemOprButtonList;
        }

        /**
         * Never returns null. When the field is unset, each call returns a new empty ArrayList
         * that is not stored, so anything added to that returned list is lost. Call
         * setItemServiceTagList to keep a list.
         */
        public List<ItemServiceTagModule> getItemServiceTagList() {
            return itemServiceTagList == null ? new ArrayList<>() : itemServiceTagList;
        }

        public ItemTag getItemTypeTag() {
            return itemTypeTag;
        }

        public List<ItemTag> getItemTypeTagList() {
            return itemTypeTagList;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public long getLast() {
            return last;
        }

        public String getLiveItemNum() {
            return liveItemNum == null ? "" : liveItemNum;
        }

        public int getLiveSales() {
            return liveSales;
        }

        public String getMarketReferencePriceStr() {
            return marketReferencePriceStr;
        }

        public String getMarkupRange() {
            return markupRange;
        }

        public String getMarkupRangeStr() {
            return markupRangeStr;
        }

        /**
         * getDuration reads nowTime through this getter rather than the field, so a subclass that
         * overrides it changes the computed duration.
         */
        public long getNowTime() {
            return nowTime;
        }

        public String getOriginSalePrice() {
            return originSalePrice;
        }

        public int getOriginStock() {
            return originStock;
        }

        public int getPlanStartTime() {
            return planStartTime;
        }

        public String getPlanStartTimeStr() {
            return planStartTimeStr;
        }

        public int getPreview() {
            return preview;
        }

        /**
         * Remaining stock as a whole percentage of originStock, computed in double and then
         * truncated by the int cast. Stock 1 of originStock 3 gives 33.33, returned as 33; stock
         * 30 of 120 gives 25. Stock above originStock gives more than 100. When originStock is 0,
         * the division yields NaN for zero stock, which casts to 0, or Infinity for positive
         * stock, which casts to Integer.MAX_VALUE.
         */
        public int getProgressStock() {
            return (int) (((double) getStock() / getOriginStock()) * 100);
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getSalePriceRmb() {
            return salePriceRmb == null ? "" : salePriceRmb;
        }

        public String getSalePriceStr() {
            return salePriceStr;
        }

        public List<Integer> getServiceMetas() {
            return serviceMetas;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getStartPriceStr() {
            return startPriceStr;
        }

        public int getStock() {
            return stock;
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

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isFristOffer() {
            return isFristOffer;
        }

        /**
         * True only for a positive stock. A stock of zero or below counts as out of goods.
         */
        public boolean isHasGoods() {
            return getStock() > 0;
        }

        public boolean isInExplanation() {
            return inExplanation;
        }

        /**
         * Both conditions must hold. liveSales of 3 while in explanation gives true; liveSales of
         * 10 outside explanation gives false; liveSales of 2 while in explanation gives false.
         */
        public boolean isShowHotSeller() {
            return getLiveSales() >= 3 && isInExplanation();
        }

        /**
         * Only the exact value 1 yields true; 0, 2 and -1 all yield false.
         */
        public boolean isSubsidyFlag() {
            return subsidyFlag == 1;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setAuctionDesc(String auctionDesc) {
            this.auctionDesc = auctionDesc;
        }

        public void setAuctionIng(int auctionIng) {
            this.auctionIng = auctionIng;
        }

        public void setAuctionTime(int auctionTime) {
            this.auctionTime = auctionTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFristOffer(boolean fristOffer) {
            isFristOffer = fristOffer;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setInExplanation(boolean inExplanation) {
            this.inExplanation = inExplanation;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemImageBottomMark(String itemImageBottomMark) {
            this.itemImageBottomMark = itemImageBottomMark;
        }

        public void setItemImageUpperLeftMark(String itemImageUpperLeftMark) {
            this.itemImageUpperLeftMark = itemImageUpperLeftMark;
        }

        public void setItemOprButtonList(List<ItemOprBtn> itemOprButtonList) {
            this.itemOprButtonList = itemOprButtonList;
        }

        public void setItemServiceTagList(List<ItemServiceTagModule> itemServiceTagList) {
            this.itemServiceTagList = itemServiceTagList;
        }

        public void setItemTypeTag(ItemTag itemTypeTag) {
            this.itemTypeTag = itemTypeTag;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLast(long last) {
            this.last = last;
        }

        public void setLiveItemNum(String liveItemNum) {
            this.liveItemNum = liveItemNum;
        }

        public void setLiveSales(int liveSales) {
            this.liveSales = liveSales;
        }

        public void setMarketReferencePriceStr(String marketReferencePriceStr) {
            this.marketReferencePriceStr = marketReferencePriceStr;
        }

        public void setMarkupRange(String markupRange) {
            this.markupRange = markupRange;
        }

        public void setMarkupRangeStr(String markupRangeStr) {
            this.markupRangeStr = markupRangeStr;
        }

        /**
         * Resetting nowTime is the only way the value from getDuration shrinks over time, since
         * nothing here reads a live clock. Together with setLast, it fully determines the
         * countdown.
         */
        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public void setOriginSalePrice(String originSalePrice) {
            this.originSalePrice = originSalePrice;
        }

        /**
         * This is the denominator in getProgressStock, so setting it to 0 moves that result into
         * the NaN or Infinity cases described there.
         */
        public void setOriginStock(int originStock) {
            this.originStock = originStock;
        }

        public void setPlanStartTime(int planStartTime) {
            this.planStartTime = planStartTime;
        }

        public void setPlanStartTimeStr(String planStartTimeStr) {
            this.planStartTimeStr = planStartTimeStr;
        }

        public void setPreview(int preview) {
            this.preview = preview;
        }

        public void setReferPrice(String referPrice) {
            this.referPrice = referPrice;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSalePriceRmb(String salePriceRmb) {
            this.salePriceRmb = salePriceRmb;
        }

        public void setSalePriceStr(String salePriceStr) {
            this.salePriceStr = salePriceStr;
        }

        public void setServiceMetas(List<Integer> serviceMetas) {
            this.serviceMetas = serviceMetas;
        }

        public void setStartPrice(String startPrice) {
            this.startPrice = startPrice;
        }

        public void setStartPriceStr(String startPriceStr) {
            this.startPriceStr = startPriceStr;
        }

        /**
         * Drives both isHasGoods and the numerator of getProgressStock.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setSubsidyFlag(int subsidyFlag) {
            this.subsidyFlag = subsidyFlag;
        }

        public void setSubsidyInfo(SubsidyInfo subsidyInfo) {
            this.subsidyInfo = subsidyInfo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the stored box model, or null if unset, with no fallback object, unlike
         * getItemServiceTagList.
         */
        public LiveShoppingBagMysteryBoxModel getMysteryBoxInfo() {
            return mysteryBoxInfo;
        }

        public void setMysteryBoxInfo(LiveShoppingBagMysteryBoxModel mysteryBoxInfo) {
            this.mysteryBoxInfo = mysteryBoxInfo;
        }

        public String getMysteryBoxId() {
            return mysteryBoxId;
        }

        /**
         * Subsidy review details for one item, kept apart from subsidyFlag on ItemData. Nothing
         * here checks that the two agree, so isSubsidyFlag can return true while getSubsidyInfo
         * returns null. The status code and its display text are stored independently, with no
         * mapping between them in this class.
         */
        public static class SubsidyInfo implements Serializable {
            /**
             * 补贴审核不通过原因
             */
            private String subsidyAuditReason;
            /**
             * 当前补贴商品进版状态
             */
            private int subsidyItemStatus;
            /**
             * 当前补贴商品进版状态文案
             */
            private String subsidyItemStatusValue;

            public String getSubsidyAuditReason() {
                return subsidyAuditReason;
            }

            public int getSubsidyItemStatus() {
                return subsidyItemStatus;
            }

            public String getSubsidyItemStatusValue() {
                return subsidyItemStatusValue;
            }

            public void setSubsidyAuditReason(String subsidyAuditReason) {
                this.subsidyAuditReason = subsidyAuditReason;
            }

            public void setSubsidyItemStatus(int subsidyItemStatus) {
                this.subsidyItemStatus = subsidyItemStatus;
            }

            public void setSubsidyItemStatusValue(String subsidyItemStatusValue) {
                this.subsidyItemStatusValue = subsidyItemStatusValue;
            }
        }

        /**
         * Display data for one tag. The colours are kept and returned as raw strings, with no
         * parsing or validation here, and every getter returns null for a field that was never
         * set.
         */
        public static class ItemTag implements Serializable {
            /**
             * 标签适配类型
             */
            private int adaptType;
            private String backgroundColor;
            private String borderColor;
            /**
             * tag展示的内容
             */
            private String content;
            private String descriptionStr;
            private String iconUrl;
            private String textColor;

            public int getAdaptType() {
                return adaptType;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getBorderColor() {
                return borderColor;
            }

            public String getContent() {
                return content;
            }

            public String getDescriptionStr() {
                return descriptionStr;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getTextColor() {
                return textColor;
            }

            public void setAdaptType(int adaptType) {
                this.adaptType = adaptType;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDescriptionStr(String descriptionStr) {
                this.descriptionStr = descriptionStr;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }
        }

        /**
         * One action button of an item. name is the only field whose getter has a fallback,
         * turning null or empty into an empty string; checkMsg and toast come back as stored and
         * may be null.
         */
        public static class ItemOprBtn implements Serializable {

            private String checkMsg;
            /**
             * Starts false, so a button that never receives setClickable(true) reports itself as
             * not clickable.
             */
            private boolean clickable;
            private String name;
            private String toast;
            /**
             * 操作类型
             */
            private int type;

            public String getCheckMsg() {
                return checkMsg;
            }

            public String getName() {
                return TextUtils.isEmpty(name) ? "" : name;
            }

            public String getToast() {
                return toast;
            }

            public int getType() {
                return type;
            }

            public boolean isClickable() {
                return clickable;
            }

            public void setCheckMsg(String checkMsg) {
                this.checkMsg = checkMsg;
            }

            public void setClickable(boolean clickable) {
                this.clickable = clickable;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setToast(String toast) {
                this.toast = toast;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

    }

}
