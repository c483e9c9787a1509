/*
 * Carries one item's detail-page data as a mutable bean. Scalar fields hold prices, stock, status,
 * timing and tracing values, and nested static beans hold SKUs, service guarantees, properties,
 * encyclopedia text, author info, appraisal tags, offline notices and server-driven view tags. It
 * extends CountdownModel and supplies the remaining time through getDuration, which prefers an
 * explicit diffMillTime and otherwise subtracts nowMillTime from lastMillTime. Many getters turn a
 * null field into an empty string or an empty list so callers can skip null checks, while the rest
 * return the raw field and may yield null. Only DynamicViewTagsBean maps JSON keys through Gson's
 * SerializedName, and only ServiceItemModelsBean can also travel through an Android Parcel.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.auction.model.AuctionFestivalBannerModel;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describe: 详情内容bean
 */
public class ItemVOBean extends CountdownModel implements Serializable {

    /**
     * Plain int codes with no enum behind them, so setType accepts any other int as well. Changing
     * 51 or 16 changes what every comparison against these constants will match.
     */
    public static final int TYPE_VIP_DETAILS_AUCTION = 51; //新版拍卖详情页

    // 拍卖
    public static final int TYPE_GOODS_DETAILS_AUCTION = 16;

    /**
     * A long kept apart from lastMillTime. getDuration reads only lastMillTime, nowMillTime and
     * diffMillTime, so setting last alone never changes the countdown.
     */
    private long last;
    /**
     * End point of the fallback countdown. While diffMillTime is -1, getDuration returns
     * lastMillTime - nowMillTime; for example, 90000 - 30000 = 60000.
     */
    private long lastMillTime;
    /**
     * Subtracted from lastMillTime in getDuration, so both must use the same clock and unit. It
     * defaults to 0, so with only lastMillTime set the duration equals lastMillTime itself.
     */
    private long nowMillTime;
    /**
     * -1 is the sentinel for "not set", and the field starts there so a fresh object falls back to
     * lastMillTime - nowMillTime. A real difference of exactly -1 cannot be stored, because
     * getDuration would treat it as unset.
     */
    private long diffMillTime = -1;
    /**
     * Stored exactly as given; no check ties it to the TYPE_ constants above.
     */
    private int type;
    /**
     * This price and the other money values below are Strings kept exactly as received. No getter
     * here parses them or does arithmetic on them, so formatting and conversion belong to the
     * caller.
     */
    private String price;
    private String originPrice;
    /**
     * Raw status code. It is exposed only through getStatus, which reduces it to a boolean, so
     * callers cannot read back the exact int.
     */
    private int status;
    /**
     * 是否展示弃拍拦截
     */
    private boolean isCapped;
    /**
     * A null value reads as an empty string through getCategoryName, unlike cid, whose getter
     * returns null as is.
     */
    private String categoryName;
    private String itemId;
    /**
     * Item-level stock. Each SkuVOListBean carries its own stock and activityStock, and nothing in
     * this class keeps those numbers in step with this one.
     */
    private int stock;
    private String shopId;
    /**
     * When the value is never set, it reads as 0, the int default, which cannot be told apart from
     * an explicit 0.
     */
    private int buyLimit;
    /**
     * Defaults to false, so an item whose online flag was never set reads as offline.
     */
    private boolean online;
    private String description;
    private String title;
    private String warmDescription;

    /**
     * 创客id
     */
    private String userId;
    /**
     * Snake_case and trailing-underscore names are kept as they stand. If this bean is filled by
     * Gson without SerializedName, each field name is also the JSON key, so renaming a field drops
     * its value without any error.
     */
    private String scene_id;
    private String agentTraceInfo_;
    private String trace_id;
    /**
     * Kept as a String; getHeatValue returns an empty string in place of null.
     */
    private String heatValue;
    /**
     * freightPrice and freightPriceY are independent fields, like the other suffixed pairs below.
     * No getter derives one from the other, so both must be set separately.
     */
    private String freightPrice;
    private String freightPriceY;
    private String guaranteePrice;
    private String guaranteePriceW;
    /**
     * startPrice/startPriceW, guaranteePrice/guaranteePriceW and markupRange/markupRangeW are
     * plain text pairs with raw getters that can return null.
     */
    private String startPrice;
    private String startPriceW;
    private String markupRange;
    private String markupRangeW;
    /**
     * footPrintUrl, priceDescImg and video each read as an empty string when null, through their
     * getters.
     */
    private String footPrintUrl;
    private String priceDescImg;
    private String video;

    /**
     * Returned raw by getSkuVOList and may be null, unlike topImages and detailImages, whose
     * getters substitute an empty list.
     */
    private List<SkuVOListBean> skuVOList;
    private List<String> topImages;
    private List<String> detailImages;
    /**
     * Returned raw and may be null; platServiceImages, by contrast, yields a new empty ArrayList
     * when null.
     */
    private List<String> certificates;
    private List<String> platServiceImages;
    private ServiceGuaranteeBean serviceGuarantee;
    private String shareTradeFeeTips;
    /**
     * A long kept apart from onlineTime and lastMillTime; getDuration does not read it.
     */
    private long start;
    //拍卖结束时间
    private long onlineTime;
    private List<ItemPropertiesBean> itemProperties;
    private EncyclopediaVOBean encyclopediaVO;
    private AuthorInfoBean authorInfo;
    /**
     * Stored as an int and returned unchanged; this class attaches no meaning to its values.
     */
    private int neverOnline;
    //拍卖中:1 已结束。2 提前结束:3 流拍。-1
    //流拍状态还是走item.status
    private int auctionStatus;

    /**
     * 群发链接获取
     */
    private String massSendingUrl;

    private int channel;
    /**
     * getAppraisalTagModel returns null when the model is absent, so check it before calling
     * getViewTags on it, even though getViewTags itself never returns null.
     */
    private AppraisalTagModelBean appraisalTagModel;
    /**
     * Returned raw and may be null; the lists inside it fall back to empty ones only once the
     * holder object exists.
     */
    private DynamicViewTagsBean dynamicViewTags;
    //浏览量
    private String allExposureCount;
    //修改seo后得分类名称
    private String cid;

    //阻止二次回流 的弹窗引导信息
    private String enterGuideTip;

    /**
     * 拍卖专场
     */
    private AuctionFestivalBannerModel springFestivalBanner;

    /**
     * Returned raw by its getter; there is no default object.
     */
    private BargainPriceVOBean bargainPriceVO;

    /**
     * 异常下架标签
     */
    private AbnormalOfflineVO abnormalOfflineVO;


    /**
     * Notice data for an abnormal offline state, holding one flag, one tip text and one jump URL.
     * All getters return raw values, so the two strings may be null.
     */
    public static class AbnormalOfflineVO implements Serializable {
        private boolean abnormalOffline;
        private String abnormalOfflineTips;
        private String offLineItemJumpUrl;

        public boolean isAbnormalOffline() {
            return abnormalOffline;
        }

        public void setAbnormalOffline(boolean abnormalOffline) {
            this.abnormalOffline = abnormalOffline;
        }

        public String getAbnormalOfflineTips() {
            return abnormalOfflineTips;
        }

        public void setAbnormalOfflineTips(String abnormalOfflineTips) {
            this.abnormalOfflineTips = abnormalOfflineTips;
        }

        public String getOffLineItemJumpUrl() {
            return offLineItemJumpUrl;
        }

        public void setOffLineItemJumpUrl(String offLineItemJumpUrl) {
            this.offLineItemJumpUrl = offLineItemJumpUrl;
        }
    }

    /**
     * Returns null when no notice was supplied, so callers must check before reading
     * isAbnormalOffline.
     */
    public AbnormalOfflineVO getAbnormalOfflineVO() {
        return abnormalOfflineVO;
    }

    public void setAbnormalOfflineVO(AbnormalOfflineVO abnormalOfflineVO) {
        this.abnormalOfflineVO = abnormalOfflineVO;
    }

    public BargainPriceVOBean getBargainPriceVO() {
        return bargainPriceVO;
    }

    public void setBargainPriceVO(BargainPriceVOBean bargainPriceVO) {
        this.bargainPriceVO = bargainPriceVO;
    }

    public AuctionFestivalBannerModel getSpringFestivalBanner() {
        return springFestivalBanner;
    }

    public void setSpringFestivalBanner(AuctionFestivalBannerModel springFestivalBanner) {
        this.springFestivalBanner = springFestivalBanner;
    }

    /**
     * Pairs one jump URL with a list of view tags. Only the list has a null-safe getter;
     * getJumpUrl can return null.
     */
    public static class AppraisalTagModelBean implements Serializable {

        private String jumpUrl;
        private List<ViewTagsBean> viewTags;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        /**
         * Returns a new empty ArrayList on every call while viewTags is null. That list is not
         * stored, so items added to it are lost and two calls return different objects. Use
         * setViewTags to keep a list.
         */
        public List<ViewTagsBean> getViewTags() {
            return viewTags == null ? new ArrayList<>() : viewTags;
        }

        public void setViewTags(List<ViewTagsBean> viewTags) {
            this.viewTags = viewTags;
        }
    }

    /**
     * One tag's text and icon. Both getters return an empty string in place of null, so callers
     * can bind them straight to views.
     */
    public static class ViewTagsBean implements Serializable {

        private String content;
        private String iconUrl;

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconUrl() {
            return iconUrl == null ? "" : iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }


    /**
     * Returns null when no appraisal tag model was supplied.
     */
    public AppraisalTagModelBean getAppraisalTagModel() {
        return appraisalTagModel;
    }

    public void setAppraisalTagModel(AppraisalTagModelBean appraisalTagModel) {
        this.appraisalTagModel = appraisalTagModel;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getEnterGuideTip() {
        return enterGuideTip;
    }

    public void setEnterGuideTip(String enterGuideTip) {
        this.enterGuideTip = enterGuideTip;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public long getLastMillTime() {
        return lastMillTime;
    }

    public void setLastMillTime(long lastMillTime) {
        this.lastMillTime = lastMillTime;
    }

    public long getNowMillTime() {
        return nowMillTime;
    }

    /**
     * Affects getDuration only while diffMillTime is -1.
     */
    public void setNowMillTime(long nowMillTime) {
        this.nowMillTime = nowMillTime;
    }

    public long getDiffMillTime() {
        return diffMillTime;
    }

    /**
     * Passing -1 clears the override and restores the subtraction in getDuration. Any other value,
     * including 0 or a negative number, is returned verbatim.
     */
    public void setDiffMillTime(long diffMillTime) {
        this.diffMillTime = diffMillTime;
    }

    /**
     * Overrides CountdownModel.getDuration. With diffMillTime -1, lastMillTime 90000 and
     * nowMillTime 30000, it returns 60000; after setDiffMillTime(5000), it returns 5000 whatever
     * the other two hold. There is no clamp, so if nowMillTime passes lastMillTime the result is
     * negative.
     */
    @Override
    public long getDuration() {
        if (diffMillTime != -1) return diffMillTime;
        return lastMillTime - nowMillTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Maps the int to true for every value except -1, so the default 0 and any unknown code also
     * read as true. For example, after setStatus(2) it returns true, and after setStatus(-1) it
     * returns false.
     */
    public boolean getStatus() {
        return status != -1;
    }

    /**
     * Accepts any int; only -1 changes what getStatus reports.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Never returns null, so it is safe to call string methods on the result directly.
     */
    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null becomes an empty string here, while description and title are returned raw and may be
     * null.
     */
    public String getWarmDescription() {
        return warmDescription == null ? "" : warmDescription;
    }

    public void setWarmDescription(String warmDescription) {
        this.warmDescription = warmDescription;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    /**
     * Null becomes an empty string; the value stays text and is not parsed as a number.
     */
    public String getHeatValue() {
        return heatValue == null ? "" : heatValue;
    }

    public void setHeatValue(String heatValue) {
        this.heatValue = heatValue;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getFreightPriceY() {
        return freightPriceY;
    }

    public void setFreightPriceY(String freightPriceY) {
        this.freightPriceY = freightPriceY;
    }

    public String getGuaranteePrice() {
        return guaranteePrice;
    }

    public void setGuaranteePrice(String guaranteePrice) {
        this.guaranteePrice = guaranteePrice;
    }

    public String getGuaranteePriceW() {
        return guaranteePriceW;
    }

    public void setGuaranteePriceW(String guaranteePriceW) {
        this.guaranteePriceW = guaranteePriceW;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartPriceW() {
        return startPriceW;
    }

    public void setStartPriceW(String startPriceW) {
        this.startPriceW = startPriceW;
    }

    public String getMarkupRange() {
        return markupRange;
    }

    public void setMarkupRange(String markupRange) {
        this.markupRange = markupRange;
    }

    public String getMarkupRangeW() {
        return markupRangeW;
    }

    public void setMarkupRangeW(String markupRangeW) {
        this.markupRangeW = markupRangeW;
    }

    /**
     * Null becomes an empty string, so an empty result means either an unset value or an
     * explicitly empty URL.
     */
    public String getFootPrintUrl() {
        return footPrintUrl == null ? "" : footPrintUrl;
    }

    public void setFootPrintUrl(String footPrintUrl) {
        this.footPrintUrl = footPrintUrl;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    /**
     * Null becomes an empty string, like getVideo below.
     */
    public String getPriceDescImg() {
        return priceDescImg == null ? "" : priceDescImg;
    }

    public void setPriceDescImg(String priceDescImg) {
        this.priceDescImg = priceDescImg;
    }

    public String getVideo() {
        return video == null ? "" : video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<SkuVOListBean> getSkuVOList() {
        return skuVOList;
    }

    public void setSkuVOList(List<SkuVOListBean> skuVOList) {
        this.skuVOList = skuVOList;
    }

    /**
     * When the field is null, this returns Collections.emptyList(), which is immutable, so adding
     * to the result throws UnsupportedOperationException. A non-null field is returned as the live
     * list, so changes made through it change this bean.
     */
    public List<String> getTopImages() {
        return topImages == null ? Collections.emptyList() : topImages;
    }

    public void setTopImages(List<String> topImages) {
        this.topImages = topImages;
    }

    /**
     * Same rule as getTopImages: an immutable empty list when null, otherwise the live field.
     */
    public List<String> getDetailImages() {
        return detailImages == null ? Collections.emptyList() : detailImages;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    /**
     * Returned raw and may be null; callers must check it before iterating.
     */
    public List<String> getCertificates() {
        return certificates;
    }

    public void setCertificates(List<String> certificates) {
        this.certificates = certificates;
    }

    /**
     * Unlike getTopImages, this returns a fresh mutable ArrayList when the field is null. That
     * list is not stored, so anything added to it is discarded.
     */
    public List<String> getPlatServiceImages() {
        return platServiceImages == null ? new ArrayList<>() : platServiceImages;
    }

    public void setPlatServiceImages(List<String> platServiceImages) {
        this.platServiceImages = platServiceImages;
    }

    /**
     * Returned raw and may be null; its inner lists are also returned raw.
     */
    public ServiceGuaranteeBean getServiceGuarantee() {
        return serviceGuarantee;
    }

    public void setServiceGuarantee(ServiceGuaranteeBean serviceGuarantee) {
        this.serviceGuarantee = serviceGuarantee;
    }

    public String getShareTradeFeeTips() {
        return shareTradeFeeTips;
    }

    public void setShareTradeFeeTips(String shareTradeFeeTips) {
        this.shareTradeFeeTips = shareTradeFeeTips;
    }

    /**
     * An immutable empty list when null, otherwise the live field, as with getTopImages.
     */
    public List<ItemPropertiesBean> getItemProperties() {
        return itemProperties == null ? Collections.emptyList() : itemProperties;
    }

    public void setItemProperties(List<ItemPropertiesBean> itemProperties) {
        this.itemProperties = itemProperties;
    }

    /**
     * getEncyclopediaVO and getAuthorInfo both return null when the data is absent.
     */
    public EncyclopediaVOBean getEncyclopediaVO() {
        return encyclopediaVO;
    }

    public void setEncyclopediaVO(EncyclopediaVOBean encyclopediaVO) {
        this.encyclopediaVO = encyclopediaVO;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * Null becomes an empty string.
     */
    public String getMassSendingUrl() {
        return massSendingUrl == null ? "" : massSendingUrl;
    }

    public void setMassSendingUrl(String massSendingUrl) {
        this.massSendingUrl = massSendingUrl;
    }

    public int getNeverOnline() {
        return neverOnline;
    }

    public void setNeverOnline(int neverOnline) {
        this.neverOnline = neverOnline;
    }

    /**
     * Returned unchanged; unlike getStatus, this getter does not turn the code into a boolean.
     */
    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    /**
     * The field is named isCapped and the accessor pair is isCapped/setCapped. With Gson's default
     * naming, the JSON key would be isCapped, not capped.
     */
    public boolean isCapped() {
        return isCapped;
    }

    public void setCapped(boolean capped) {
        isCapped = capped;
    }

    public DynamicViewTagsBean getDynamicViewTags() {
        return dynamicViewTags;
    }

    public void setDynamicViewTags(DynamicViewTagsBean dynamicViewTags) {
        this.dynamicViewTags = dynamicViewTags;
    }

    /**
     * Kept as a String and never parsed here; null becomes an empty string.
     */
    public String getAllExposureCount() {
        return allExposureCount == null ? "" : allExposureCount;
    }

    public void setAllExposureCount(String allExposureCount) {
        this.allExposureCount = allExposureCount;
    }

    /**
     * Returned raw and may be null, unlike getCategoryName.
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * One SKU row. Every price is a String and both stock counts are ints that default to 0, and
     * no getter applies a null default.
     */
    public static class SkuVOListBean implements Serializable {

        private String image;
        private String itemId;
        /**
         * settlementPrice, salePrice, activityPrice and recommendSalePrice are separate strings;
         * none is computed from another in this class.
         */
        private String settlementPrice;
        private String properties;
        private String skuId;
        private String salePrice;
        private String activityPrice;

        private String recommendSalePrice;
        private int stock;
        /**
         * Independent of stock. Nothing here caps or combines the two counts.
         */
        private int activityStock;
        private String skuCode;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getSettlementPrice() {
            return settlementPrice;
        }

        public void setSettlementPrice(String settlementPrice) {
            this.settlementPrice = settlementPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getRecommendSalePrice() {
            return recommendSalePrice;
        }

        public void setRecommendSalePrice(String recommendSalePrice) {
            this.recommendSalePrice = recommendSalePrice;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getActivityStock() {
            return activityStock;
        }

        public void setActivityStock(int activityStock) {
            this.activityStock = activityStock;
        }

        public String getProperties() {
            return properties;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }
    }

    /**
     * Service guarantee block with display text, a show flag and two lists. Every getter is raw,
     * so either list can be null.
     */
    public static class ServiceGuaranteeBean implements Serializable {

        private String showBackground;
        private String showTitle;
        private String showTitleIcon;
        /**
         * An int flag returned unchanged; this class gives no meaning to particular values.
         */
        private int show;

        private String serviceTitle;
        private List<ServiceTagModelsBean> serviceTagModels;
        private List<ServiceItemModelsBean> serviceItemModels;

        /**
         * Returns null when the list was not supplied; there is no empty-list fallback in this
         * bean.
         */
        public List<ServiceTagModelsBean> getServiceTagModels() {
            return serviceTagModels;
        }

        public void setServiceTagModels(List<ServiceTagModelsBean> serviceTagModels) {
            this.serviceTagModels = serviceTagModels;
        }

        public List<ServiceItemModelsBean> getServiceItemModels() {
            return serviceItemModels;
        }

        public void setServiceItemModels(List<ServiceItemModelsBean> serviceItemModels) {
            this.serviceItemModels = serviceItemModels;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public void setServiceTitle(String serviceTitle) {
            this.serviceTitle = serviceTitle;
        }

        public String getShowBackground() {
            return showBackground;
        }

        public void setShowBackground(String showBackground) {
            this.showBackground = showBackground;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public void setShowTitle(String showTitle) {
            this.showTitle = showTitle;
        }

        public String getShowTitleIcon() {
            return showTitleIcon;
        }

        public void setShowTitleIcon(String showTitleIcon) {
            this.showTitleIcon = showTitleIcon;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        /**
         * Holds a single content string, returned raw.
         */
        public static class ServiceTagModelsBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * One service entry that is both Serializable and Parcelable. The Parcel form writes and
         * reads exactly three strings, iconUrl, description and content, in that order, and every
         * Parcel method below must keep that order or the fields will be swapped on read.
         */
        public static class ServiceItemModelsBean implements Serializable, Parcelable {

            private String iconUrl;
            private String description;
            private String content;

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
             * this one is written out to keep plain construction possible.
             */
            public ServiceItemModelsBean() {
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Refills an existing object from a Parcel in the same order that writeToParcel uses,
             * overwriting all three fields.
             */
            public void readFromParcel(Parcel source) {
                iconUrl = source.readString();
                description = source.readString();
                content = source.readString();
            }

            /**
             * Android looks up a public static CREATOR field to rebuild Parcelable objects.
             * createFromParcel delegates to the protected Parcel constructor, and newArray only
             * allocates an empty array of the given size.
             */
            public static final Creator<ServiceItemModelsBean> CREATOR = new Creator<ServiceItemModelsBean>() {
                @Override
                public ServiceItemModelsBean createFromParcel(Parcel source) {
                    return new ServiceItemModelsBean(source);
                }

                @Override
                public ServiceItemModelsBean[] newArray(int size) {
                    return new ServiceItemModelsBean[size];
                }
            };

            /**
             * Returns 0 because the flattened data holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the three strings in a fixed order. Parcel.writeString accepts null, and
             * readString returns it as null, so unset fields survive the round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.iconUrl);
                dest.writeString(this.description);
                dest.writeString(this.content);
            }

            /**
             * Reads iconUrl, description and content in the order writeToParcel wrote them; adding
             * a field means changing both methods together.
             */
            protected ServiceItemModelsBean(Parcel in) {
                this.iconUrl = in.readString();
                this.description = in.readString();
                this.content = in.readString();
            }
        }
    }

    /**
     * One category property row. h5JumpUrl and jumpUrl fall back to empty strings, while the name
     * and value getters can return null.
     */
    public static class ItemPropertiesBean implements Serializable {

        private String categoryPropertyName;
        private String categoryPropertyValue;
        private String h5JumpUrl;
        /**
         * 跳转带拍卖闪购鉴定标识
         */
        private String jumpUrl;

        /**
         * Defaults to false when never set.
         */
        private boolean supportAppraisal;

        public String getCategoryPropertyName() {
            return categoryPropertyName;
        }

        public void setCategoryPropertyName(String categoryPropertyName) {
            this.categoryPropertyName = categoryPropertyName;
        }

        public String getCategoryPropertyValue() {
            return categoryPropertyValue;
        }

        public void setCategoryPropertyValue(String categoryPropertyValue) {
            this.categoryPropertyValue = categoryPropertyValue;
        }

        /**
         * Null becomes an empty string, as it does for getJumpUrl below.
         */
        public String getH5JumpUrl() {
            return h5JumpUrl == null ? "" : h5JumpUrl;
        }

        public void setH5JumpUrl(String h5JumpUrl) {
            this.h5JumpUrl = h5JumpUrl;
        }

        public String getJumpUrl() {
            return jumpUrl == null ? "" : jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public boolean isSupportAppraisal() {
            return supportAppraisal;
        }

        public void setSupportAppraisal(boolean supportAppraisal) {
            this.supportAppraisal = supportAppraisal;
        }
    }

    /**
     * Encyclopedia text with a jump link. All four getters return raw values, so any of them may
     * be null.
     */
    public static class EncyclopediaVOBean implements Serializable {

        private String propertyName;
        private String firstDesc;
        private String lastDesc;
        private String jumpUrl;

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getFirstDesc() {
            return firstDesc;
        }

        public void setFirstDesc(String firstDesc) {
            this.firstDesc = firstDesc;
        }

        public String getLastDesc() {
            return lastDesc;
        }

        public void setLastDesc(String lastDesc) {
            this.lastDesc = lastDesc;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * Author display data. All getters return raw values and may be null.
     */
    public static class AuthorInfoBean implements Serializable {

        private String image;
        private String jumpUrl;
        private String name;
        private String authorTitle;
        private String authorId;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public void setAuthorTitle(String authorTitle) {
            this.authorTitle = authorTitle;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }
    }

    /**
     * Holds the same keys as IdlItemDetailScSpecifyBean, all as Strings, but its getters return
     * raw values, so they can yield null where the dynamic-tag beans give empty strings.
     */
    public static class BannerModelBean implements Serializable {

        private String adaptType;
        private String backgroundColor;
        private String borderColor;
        private String content;
        private String description;
        private String iconUrl;
        private String jumpUrl;
        private String order;
        private String position1;
        private String position2;
        private String textColor;
        private String traceName;
        private String viewPage;
        private String viewTagId;

        public String getAdaptType() {
            return adaptType;
        }

        public void setAdaptType(String adaptType) {
            this.adaptType = adaptType;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getPosition1() {
            return position1;
        }

        public void setPosition1(String position1) {
            this.position1 = position1;
        }

        public String getPosition2() {
            return position2;
        }

        public void setPosition2(String position2) {
            this.position2 = position2;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getTraceName() {
            return traceName;
        }

        public void setTraceName(String traceName) {
            this.traceName = traceName;
        }

        public String getViewPage() {
            return viewPage;
        }

        public void setViewPage(String viewPage) {
            this.viewPage = viewPage;
        }

        public String getViewTagId() {
            return viewTagId;
        }

        public void setViewTagId(String viewTagId) {
            this.viewTagId = viewTagId;
        }
    }

    /**
     * Groups server-driven tag lists by position key. Each list getter returns a new empty
     * ArrayList when the field is null, and that list is not stored back.
     */
    public static class DynamicViewTagsBean implements Serializable {

        /**
         * SerializedName is required here because the JSON keys contain colons, which cannot
         * appear in a Java field name. The Java field name itself does not affect parsing.
         */
        @SerializedName("IDL:ITEM_DETAIL:SC_SPECIFY")
        private List<IdlItemDetailScSpecifyBean> IdlItemDetailScSpecifyList;
        /**
         * The IDL and AID title-up keys use the same element type but are kept in separate lists,
         * so callers must read both getters to see every title tag.
         */
        @SerializedName("IDL:ITEM_DETAIL:TITLE_UP")
        private List<ItemDetailTitleUpBean> idlItemDetailTitleUpList;
        @SerializedName("IDL:ITEM_DETAIL:SC_BASE_SRV_DETAIL")
        private List<IdlItemDetailscBaseSrvDetailBean> idlItemDetailscBaseSrvDetailList;
        @SerializedName("AID:ITEM_DETAIL:TITLE_UP")
        private List<ItemDetailTitleUpBean> aidItemDetailTitleUp;
        /**
         * Its setter comes before its getter in the code, and the pair behaves like the other
         * lists: a fresh empty list when null.
         */
        @SerializedName("IDL:ITEM_DETAIL:SC_SPECIFY_DETAIL")
        private List<IdlItemDetailScSpecifyDetailBean> idlItemDetailScSpecifyDetailList;

        /**
         * Each call while the field is null builds a new list, so adding to the result never
         * reaches this bean; assign through the setter instead.
         */
        public List<IdlItemDetailScSpecifyBean> getIdlItemDetailScSpecifyList() {
            return IdlItemDetailScSpecifyList == null ? new ArrayList<>() : IdlItemDetailScSpecifyList;
        }

        public void setIdlItemDetailScSpecifyList(List<IdlItemDetailScSpecifyBean> IdlItemDetailScSpecifyList) {
            this.IdlItemDetailScSpecifyList = IdlItemDetailScSpecifyList;
        }

        public List<ItemDetailTitleUpBean> getIdlItemDetailTitleUpList() {
            return idlItemDetailTitleUpList == null ? new ArrayList<>() : idlItemDetailTitleUpList;
        }

        public void setIdlItemDetailTitleUpList(List<ItemDetailTitleUpBean> idlItemDetailTitleUpList) {
            this.idlItemDetailTitleUpList = idlItemDetailTitleUpList;
        }

        public List<IdlItemDetailscBaseSrvDetailBean> getIdlItemDetailscBaseSrvDetailList() {
            return idlItemDetailscBaseSrvDetailList == null ? new ArrayList<>() : idlItemDetailscBaseSrvDetailList;
        }

        public void setIdlItemDetailscBaseSrvDetailList(List<IdlItemDetailscBaseSrvDetailBean> idlItemDetailscBaseSrvDetailList) {
            this.idlItemDetailscBaseSrvDetailList = idlItemDetailscBaseSrvDetailList;
        }

        public List<ItemDetailTitleUpBean> getAidItemDetailTitleUp() {
            return aidItemDetailTitleUp == null ? new ArrayList<>() : aidItemDetailTitleUp;
        }

        public void setAidItemDetailTitleUp(List<ItemDetailTitleUpBean> aidItemDetailTitleUp) {
            this.aidItemDetailTitleUp = aidItemDetailTitleUp;
        }

        public void setIdlItemDetailScSpecifyDetailList(List<IdlItemDetailScSpecifyDetailBean> idlItemDetailScSpecifyDetailList) {
            this.idlItemDetailScSpecifyDetailList = idlItemDetailScSpecifyDetailList;
        }

        public List<IdlItemDetailScSpecifyDetailBean> getIdlItemDetailScSpecifyDetailList() {
            return idlItemDetailScSpecifyDetailList == null ? new ArrayList<>() : idlItemDetailScSpecifyDetailList;
        }

        /**
         * Title tag element shared by the IDL and AID title-up lists. Every String getter returns
         * an empty string in place of null.
         */
        public static class ItemDetailTitleUpBean implements Serializable {

            /**
             * An int here, while the sibling beans keep adaptType as a String. Callers must
             * compare it as a number, and a value that is never set reads as 0.
             */
            private int adaptType;
            private String backgroundColor;
            private String content;
            private String description;
            private String iconUrl;
            private String jumpUrl;
            private String borderColor;
            private String textColor;

            public int getAdaptType() {
                return adaptType;
            }

            public void setAdaptType(int adaptType) {
                this.adaptType = adaptType;
            }

            public String getBackgroundColor() {
                return backgroundColor == null ? "" : backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDescription() {
                return description == null ? "" : description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIconUrl() {
                return iconUrl == null ? "" : iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getBorderColor() {
                return borderColor == null ? "" : borderColor;
            }

            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            public String getTextColor() {
                return textColor == null ? "" : textColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }
        }

        /**
         * Specify-position tag with fourteen String fields. Every getter returns an empty string
         * in place of null, so an unset order or position reads as an empty string, not 0.
         */
        public static class IdlItemDetailScSpecifyBean implements Serializable {

            private String adaptType;
            private String backgroundColor;
            private String content;
            private String description;
            private String iconUrl;
            private String jumpUrl;
            /**
             * Order and both positions are text; sorting by them as strings puts "10" before "2".
             */
            private String order;
            private String position1;
            private String position2;
            private String borderColor;
            private String textColor;
            private String traceName;
            private String viewPage;
            private String viewTagId;

            public String getAdaptType() {
                return adaptType == null ? "" : adaptType;
            }

            public void setAdaptType(String adaptType) {
                this.adaptType = adaptType;
            }

            public String getBackgroundColor() {
                return backgroundColor == null ? "" : backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDescription() {
                return description == null ? "" : description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIconUrl() {
                return iconUrl == null ? "" : iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getOrder() {
                return order == null ? "" : order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getPosition1() {
                return position1 == null ? "" : position1;
            }

            public void setPosition1(String position1) {
                this.position1 = position1;
            }

            public String getPosition2() {
                return position2 == null ? "" : position2;
            }

            public void setPosition2(String position2) {
                this.position2 = position2;
            }

            public String getBorderColor() {
                return borderColor == null ? "" : borderColor;
            }

            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            public String getTextColor() {
                return textColor == null ? "" : textColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

            public String getTraceName() {
                return traceName == null ? "" : traceName;
            }

            public void setTraceName(String traceName) {
                this.traceName = traceName;
            }

            public String getViewPage() {
                return viewPage == null ? "" : viewPage;
            }

            public void setViewPage(String viewPage) {
                this.viewPage = viewPage;
            }

            public String getViewTagId() {
                return viewTagId == null ? "" : viewTagId;
            }

            public void setViewTagId(String viewTagId) {
                this.viewTagId = viewTagId;
            }
        }


        /**
         * Has the same fields as IdlItemDetailScSpecifyBean but is a separate type, so the two
         * lists cannot be mixed without copying.
         */
        public static class IdlItemDetailScSpecifyDetailBean implements Serializable {

            private String adaptType;
            private String backgroundColor;
            private String content;
            private String description;
            private String iconUrl;
            private String jumpUrl;
            private String order;
            private String position1;
            private String position2;
            private String borderColor;
            private String textColor;
            private String traceName;
            private String viewPage;
            private String viewTagId;

            public String getAdaptType() {
                return adaptType == null ? "" : adaptType;
            }

            public void setAdaptType(String adaptType) {
                this.adaptType = adaptType;
            }

            public String getBackgroundColor() {
                return backgroundColor == null ? "" : backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDescription() {
                return description == null ? "" : description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIconUrl() {
                return iconUrl == null ? "" : iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getOrder() {
                return order == null ? "" : order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getPosition1() {
                return position1 == null ? "" : position1;
            }

            public void setPosition1(String position1) {
                this.position1 = position1;
            }

            public String getPosition2() {
                return position2 == null ? "" : position2;
            }

            public void setPosition2(String position2) {
                this.position2 = position2;
            }

            public String getBorderColor() {
                return borderColor == null ? "" : borderColor;
            }

            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            public String getTextColor() {
                return textColor == null ? "" : textColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

            public String getTraceName() {
                return traceName == null ? "" : traceName;
            }

            public void setTraceName(String traceName) {
                this.traceName = traceName;
            }

            public String getViewPage() {
                return viewPage == null ? "" : viewPage;
            }

            public void setViewPage(String viewPage) {
                this.viewPage = viewPage;
            }

            public String getViewTagId() {
                return viewTagId == null ? "" : viewTagId;
            }

            public void setViewTagId(String viewTagId) {
                this.viewTagId = viewTagId;
            }
        }

        /**
         * Base service detail tag. It adds description2 to the common set, and every getter
         * returns an empty string in place of null.
         */
        public static class IdlItemDetailscBaseSrvDetailBean implements Serializable {

            private String adaptType;
            private String backgroundColor;
            private String borderColor;
            private String content;
            private String description;
            /**
             * Extra text line found only in this bean; null becomes an empty string.
             */
            private String description2;
            private String iconUrl;
            private String jumpUrl;
            private String order;
            private String position1;
            private String position2;
            private String textColor;
            private String traceName;
            private String viewPage;
            private String viewTagId;

            public String getAdaptType() {
                return adaptType == null ? "" : adaptType;
            }

            public void setAdaptType(String adaptType) {
                this.adaptType = adaptType;
            }

            public String getBackgroundColor() {
                return backgroundColor == null ? "" : backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getBorderColor() {
                return borderColor == null ? "" : borderColor;
            }

            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDescription() {
                return description == null ? "" : description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDescription2() {
                return description2 == null ? "" : description2;
            }

            public void setDescription2(String description2) {
                this.description2 = description2;
            }

            public String getIconUrl() {
                return iconUrl == null ? "" : iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getJumpUrl() {
                return jumpUrl == null ? "" : jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getOrder() {
                return order == null ? "" : order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getPosition1() {
                return position1 == null ? "" : position1;
            }

            public void setPosition1(String position1) {
                this.position1 = position1;
            }

            public String getPosition2() {
                return position2 == null ? "" : position2;
            }

            public void setPosition2(String position2) {
                this.position2 = position2;
            }

            public String getTextColor() {
                return textColor == null ? "" : textColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

            public String getTraceName() {
                return traceName == null ? "" : traceName;
            }

            public void setTraceName(String traceName) {
                this.traceName = traceName;
            }

            public String getViewPage() {
                return viewPage == null ? "" : viewPage;
            }

            public void setViewPage(String viewPage) {
                this.viewPage = viewPage;
            }

            public String getViewTagId() {
                return viewTagId == null ? "" : viewTagId;
            }

            public void setViewTagId(String viewTagId) {
                this.viewTagId = viewTagId;
            }
        }
    }
}
