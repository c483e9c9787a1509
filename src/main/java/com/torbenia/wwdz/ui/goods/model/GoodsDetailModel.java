/*
 * Carries the data of one listed item (prices, tags, share texts, shop and live-room fields, and
 * nested promotion, activity and resource records), filled by Gson through @SerializedName keys
 * or, for unannotated fields, by field name, and by setters called afterwards. Many string getters
 * turn null or empty into a fallback so views can bind without checks, while most list and object
 * getters hand back the stored reference, null included. isActive derives a flag from the nested
 * seckill record, and getDuration turns the stored last and nowTime values into milliseconds for
 * the CountdownModel parent. getmTraceQRQMBean caches a trace bean built from the three trace
 * strings on its first call, so those strings must be set before it is first read.
 */
package com.torbenia.wwdz.ui.goods.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.BannerModelSingle;
import com.torbenia.wwdz.ui.auction.model.ServiceGuaranteeModel;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.ui.home.model.HomeRecommendClassifyToUserModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.model.ShowTagModel;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.share.model.ResourceImageModel;
import com.torbenia.wwdz.ui.shop.model.ShopInfoModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GoodsDetailModel extends CountdownModel implements Serializable {

    /**
     * Integer codes for kinds of rows; the one-argument constructor stores such a code in
     * itemType. The codes sit at distinct values (8888, 9999, 10000 to 10004, 19999), so a new
     * code that reused one of them could not be told apart by value.
     */
    public static final int NO_MORE_TYPE = 19999;                   // 没有更多商品
    public static final int EMPTY_HEADER_TYPE = 9999;               // 空商品Header
    public static final int COLLECT_EMPTY_HEADER_TYPE = 8888;       // 收藏夹空商品Header
    public static final int DATE_TYPE = 10000;                      //日期
    public static final int FOOTER_TYPE = 10001;                    //底部
    public static final int GUESS_YOU_LIKE_HEADER_TYPE = 10002;     // 猜你喜欢header
    public static final int GOOD_TYPE = 10003;                      // 商品
    public static final int GUESS_YOU_LIKE_IMAGE_TYPE = 10004;      // 猜你喜欢图片

    /**
     * 拍品开拍状态 --预展未开始
     */
    public static final int ACTIVE_PREVIEW_NOT_START = 0;
    /**
     * 拍品开拍状态 --预展中
     */
    public static final int ACTIVE_PREVIEWING = 1;
    /**
     * 拍品开拍状态 --拍卖中
     */
    public static final int ACTIVE_STARTED = 2;
    /**
     * 拍品开拍状态 --已结束
     */
    public static final int ACTIVE_FINISH = 3;

    /**
     * Kept as a String and returned unchanged by getHasSale, so it is null when the key is absent;
     * nothing in these members turns it into a boolean.
     */
    @SerializedName("hasSale")
    String hasSale;

    @SerializedName("bottomTitle")
    String bottomTitle;

    @SerializedName("name")
    String name;

    /**
     * Returned raw by getRecommendSalePrice, with no empty-string fallback, unlike getSalePrice
     * and getPrice.
     */
    @SerializedName("recommendSalePrice")
    String recommendSalePrice;
    /**
     * Returned as stored, so callers must handle null when the key is absent.
     */
    @SerializedName("promotionRankInfoList")
    private List<ShopVo.PromotionRankInfoListBean> promotionRankInfoList;

    //推荐标签
    private List<String> tags;
    /**
     * Exposed through getShareBtnImage as a URL string, not as the image model.
     */
    @SerializedName("shareBtnImg")
    private ResourceImageModel shareBtnImg;
    private List<WwdzCommonTagView.CommonTagModel> priceTopTagList;
    @SerializedName("commonTags")
    private List<WwdzCommonTagView.CommonTagModel> commonTags;
    @SerializedName("imgBottomTagList")
    private List<WwdzCommonTagView.CommonTagModel> imgBottomTagList;
    private List<WwdzCommonTagView.CommonTagModel> titleBelowTagList;
    private List<WwdzCommonTagView.CommonTagModel> titleLeftTagList;
    /**
     * Held as a String and passed through getDisplayStatus and setDisplayStatus without parsing.
     */
    @SerializedName("displayStatus")
    private String displayStatus;
    @SerializedName("shopActivityId")
    private String shopActivityId;
    @SerializedName("itemCount")
    private String itemCount;
    /**
     * Exposed only as its URL through getActivityImage, which returns "" when the model is null.
     */
    @SerializedName("activityImage")
    private ResourceImageModel activityImage;
    /**
     * Returned raw by getLeakPriceStr, null when absent.
     */
    @SerializedName("leakPriceStr")
    private String leakPriceStr;
    private String footer;
    /**
     * Read through both isPlayer and getPlayer, which return the same value.
     */
    private boolean player;
    private String playUrl;
    private String livePlayUrl;
    /**
     * The share fields below are read through getters that map null or empty to "", except
     * shareTradeFeeTips, whose getter substitutes a fixed literal.
     */
    private String shareImage;
    private String shareMarkerImg;
    private String shopType;
    private String shareDesc;
    /**
     * Its getter never returns empty text: null or "" yields a fixed non-empty literal, any other
     * value is returned as is.
     */
    private String shareTradeFeeTips;
    //服务承诺标签
    private List<String> services;
    /**
     * Returned as stored; null when absent.
     */
    private ServiceGuaranteeModel serviceGuarantee;
    /**
     * Read through getPurchaseInstructionsImage, which maps null or empty to "".
     */
    private String purchaseInstructionsImage;
    @SerializedName("bargainJumpUrl")
    private String bargainJumpUrl;
    /**
     * The field keeps its "is" prefix, so the default Gson key is "isShowTime", while the
     * accessors are isShowTime and setShowTime.
     */
    private boolean isShowTime;
    /**
     * Returned as the nested image model, not as a URL, so callers must null-check it.
     */
    @SerializedName("coverImg")
    BannerModel.ImageBean coverImg;
    private List<String> topImages;
    /**
     * getExtraInfo returns "" for null or empty.
     */
    private String extraInfo;
    private String redirectUrl;
    private String showLabel;
    /**
     * Plain flag, false unless set by deserialization or setOnline.
     */
    private boolean online;
    private boolean viewImmersive;
    /**
     * Returned raw; no price formatting happens in these members.
     */
    private String cappedPrice;
    /**
     * Separate from commissionRate; neither field is derived from the other here, and
     * getCommissionRate1 maps null or empty to "".
     */
    private String commissionRate1;
    private List<BannerModel> bannerModelList;
    /**
     * Nested resource record; its image URL is read null-safely through
     * PageResDetailDto.getImageUrl.
     */
    private PageResDetailDto pageResDetailDto;
    /**
     * When null, isActive returns false without touching any other field.
     */
    private SeckillActivityBean seckillActivity;
    private StoreEvaluationVO storeEvaluationVO;
    /**
     * Protected, so it is also visible to subclasses and the package, besides getAgentTraceInfo_
     * and setAgentTraceInfo_.
     */
    protected String agentTraceInfo_;
    /**
     * Read through getLiveUserLogo, which maps null or empty to "".
     */
    private String anchorHeadImg;

    /**
     * Returns "" when the image model is null, otherwise whatever its getUrl returns, which this
     * method does not normalize.
     */
    public String getActivityImage() {
        return activityImage == null ? "" : activityImage.getUrl();
    }

    /**
     * Declared before its field; member order does not matter in Java.
     */
    public List<WwdzCommonTagView.CommonTagModel> getWineTags() {
        return wineTags;
    }

    /**
     * Bound from the "wineTags" key and returned as stored.
     */
    @SerializedName("wineTags")
    List<WwdzCommonTagView.CommonTagModel> wineTags;

    public BannerModel.ImageBean getCoverImg() {
        return coverImg;
    }

    public List<String> getTopImages() {
        return topImages;
    }

    public void setTopImages(List<String> topImages) {
        this.topImages = topImages;
    }

    /**
     * Returns the isShowTime flag, false by default.
     */
    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    /**
     * Null or empty becomes "", so callers can pass the result straight to image loaders or string
     * building.
     */
    public String getShareMarkerImg() {
        return TextUtils.isEmpty(shareMarkerImg) ? "" : shareMarkerImg;
    }

    public void setShareMarkerImg(String shareMarkerImg) {
        this.shareMarkerImg = shareMarkerImg;
    }

    /**
     * Same null handling as getActivityImage: a null model gives "", otherwise the model's URL
     * unchanged.
     */
    public String getShareBtnImage() {
        return shareBtnImg == null ? "" : shareBtnImg.getUrl();
    }

    public String getShareDesc() {
        return TextUtils.isEmpty(shareDesc) ? "" : shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareImage() {
        return TextUtils.isEmpty(shareImage) ? "" : shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * A fallback literal is returned instead of "" so a label always has text; an explicitly set
     * non-empty value wins.
     */
    public String getShareTradeFeeTips() {
        return TextUtils.isEmpty(shareTradeFeeTips) ? "\u5206\u4eab" : shareTradeFeeTips;
    }

    public void setShareTradeFeeTips(String shareTradeFeeTips) {
        this.shareTradeFeeTips = shareTradeFeeTips;
    }

    /**
     * Returns the stored list; unlike getLabelList it does not substitute an empty list for null.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * The tag-list getters below return the stored reference, so changes made through it alter
     * this model's list.
     */
    public List<WwdzCommonTagView.CommonTagModel> getPriceTopTagList() {
        return priceTopTagList;
    }

    public void setPriceTopTagList(List<WwdzCommonTagView.CommonTagModel> priceTopTagList) {
        this.priceTopTagList = priceTopTagList;
    }

    public List<WwdzCommonTagView.CommonTagModel> getCommonTags() {
        return commonTags;
    }

    public void setCommonTags(List<WwdzCommonTagView.CommonTagModel> commonTags) {
        this.commonTags = commonTags;
    }

    public List<WwdzCommonTagView.CommonTagModel> getImgBottomTagList() {
        return imgBottomTagList;
    }

    public List<WwdzCommonTagView.CommonTagModel> getTitleBelowTagList() {
        return titleBelowTagList;
    }

    public void setTitleBelowTagList(List<WwdzCommonTagView.CommonTagModel> titleBelowTagList) {
        this.titleBelowTagList = titleBelowTagList;
    }

    public List<WwdzCommonTagView.CommonTagModel> getTitleLeftTagList() {
        return titleLeftTagList;
    }

    public void setTitleLeftTagList(List<WwdzCommonTagView.CommonTagModel> titleLeftTagList) {
        this.titleLeftTagList = titleLeftTagList;
    }

    public List<ShopVo.PromotionRankInfoListBean> getPromotionRankInfoList() {
        return promotionRankInfoList;
    }

    public void setPromotionRankInfoList(List<ShopVo.PromotionRankInfoListBean> promotionRankInfoList) {
        this.promotionRankInfoList = promotionRankInfoList;
    }

    /**
     * Returned raw; null when the key is absent.
     */
    public String getLeakPriceStr() {
        return leakPriceStr;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public ServiceGuaranteeModel getServiceGuarantee() {
        return serviceGuarantee;
    }

    public void setServiceGuarantee(ServiceGuaranteeModel serviceGuarantee) {
        this.serviceGuarantee = serviceGuarantee;
    }

    public String getExtraInfo() {
        return TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
    }

    /**
     * Returned raw, may be null; callers building a jump from it must check.
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Passed through unchanged; no default label.
     */
    public String getShowLabel() {
        return showLabel;
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isViewImmersive() {
        return viewImmersive;
    }

    /**
     * Raw string, null when unset.
     */
    public String getCappedPrice() {
        return cappedPrice;
    }

    public void setCappedPrice(String cappedPrice) {
        this.cappedPrice = cappedPrice;
    }

    /**
     * Normalized: null or empty gives "".
     */
    public String getCommissionRate1() {
        return TextUtils.isEmpty(commissionRate1) ? "" : commissionRate1;
    }

    public List<BannerModel> getBannerModelList() {
        return bannerModelList;
    }

    public void setBannerModelList(List<BannerModel> bannerModelList) {
        this.bannerModelList = bannerModelList;
    }

    public PageResDetailDto getPageResDetailDto() {
        return pageResDetailDto;
    }

    public void setPageResDetailDto(PageResDetailDto pageResDetailDto) {
        this.pageResDetailDto = pageResDetailDto;
    }

    public SeckillActivityBean getSeckillActivity() {
        return seckillActivity;
    }

    public void setSeckillActivity(SeckillActivityBean seckillActivity) {
        this.seckillActivity = seckillActivity;
    }

    /**
     * 秒杀活动预展或进行中，且页面状态为 1
     */
    public boolean isActive() {
        // No activity record means the item is not treated as active.
        if (seckillActivity == null) {
            return false;
        }
        // pageStatus arrives as a String and is converted with ValueUtils.toInt before comparison.
        String pageStatus = seckillActivity.getPageStatus();
        int activityState = seckillActivity.getActivityState();
        // True only when both hold: activityState is 1 or 2, and pageStatus converts to 1.
        // Example: state 2 with pageStatus "1" gives true; state 3 with "1", or state 1 with "0",
        // gives false. The literals 1 and 2 equal ACTIVE_PREVIEWING and ACTIVE_STARTED, though
        // those constants are not referenced.
        return (activityState == 1 || activityState == 2) && ValueUtils.toInt(pageStatus) == 1;
    }

    public StoreEvaluationVO getStoreEvaluationVO() {
        return storeEvaluationVO;
    }

    public String getName() {
        return name;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    /**
     * Returns the stored name/value pairs list, or null.
     */
    public List<Properties> getProperties() {
        return properties;
    }

    public void setProperties(List<Properties> properties) {
        this.properties = properties;
    }

    /**
     * Each entry is a Properties holding a name and a value string.
     */
    private List<Properties> properties;

    /**
     * int flag exposed by getOneBuy and setOneBuy without interpretation.
     */
    private int oneBuy;
    //创建拍品分享文案
    private String auctionShareCharacters;

    /**
     * Nested search-word block; its getWords never returns null.
     */
    @SerializedName("recSearchWords")
    private RecSearchWordsModel recSearchWords;

    @SerializedName("offline")
    private int offline;

    /**
     * Raw string, null when unset.
     */
    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    private String maxPrice;

    private boolean useJudgeService;

    /**
     * Bound from "coverTags" and returned as stored.
     */
    @SerializedName("coverTags")
    List<WwdzCommonTagView.CommonTagModel> coverTags;
    public List<WwdzCommonTagView.CommonTagModel> getCoverTags() {
        return coverTags;
    }

    public RecSearchWordsModel getRecSearchWords() {
        return recSearchWords;
    }

    /**
     * Title plus a list of search words; getWords swaps null for an immutable empty list.
     */
    public static class RecSearchWordsModel implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("words")
        private List<WordsModel> words;

        public String getTitle() {
            return title;
        }

        public List<WordsModel> getWords() {
            // The empty list from Collections.emptyList is immutable: adding to it throws
            // UnsupportedOperationException, so callers needing a mutable list must copy.
            return words == null ? Collections.emptyList() : words;
        }
    }

    /**
     * One search word with its jump link and trace string, each returned raw.
     */
    public static class WordsModel implements Serializable {

        @SerializedName("agentTraceInfo_")
        private String agentTraceInfo_;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("word")
        private String word;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getWord() {
            return word;
        }
    }

    /**
     * Single booked flag, false unless deserialized or set.
     */
    public static class BookingBean implements Serializable {
        @SerializedName("booked")
        private boolean booked;

        public boolean isBooked() {
            return booked;
        }

        public void setBooked(boolean booked) {
            this.booked = booked;
        }
    }

    /**
     * Nested activity record; times are kept as Strings and not parsed here, while activityState
     * and activityStock are ints.
     */
    public static class SeckillActivityBean implements Serializable {
        @SerializedName("activityId")
        private String activityId;
        @SerializedName("activityPrice")
        private String activityPrice;
        /**
         * Compared against 1 and 2 by the outer isActive.
         */
        @SerializedName("activityState")
        private int activityState;
        @SerializedName("activityStock")
        private int activityStock;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("nowTime")
        private String nowTime;
        /**
         * A String that the outer isActive converts with ValueUtils.toInt and compares to 1.
         */
        @SerializedName("pageStatus")
        private String pageStatus;
        @SerializedName("previewTime")
        private String previewTime;
        @SerializedName("stageText")
        private String stageText;
        @SerializedName("stageUrl")
        private String stageUrl;
        @SerializedName("startTime")
        private String startTime;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public int getActivityState() {
            return activityState;
        }

        public int getActivityStock() {
            // Boxes the int and asks ValueUtils.isEmpty about it; the boxed Integer from
            // Integer.valueOf is never null, and the result is either activityStock itself or 0.
            return ValueUtils.isEmpty(Integer.valueOf(activityStock)) ? 0 : activityStock;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNowTime() {
            return nowTime;
        }

        public String getPageStatus() {
            return pageStatus;
        }

        public String getPreviewTime() {
            return previewTime;
        }

        public String getStageText() {
            return stageText;
        }

        public String getStageUrl() {
            return stageUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public void setActivityState(int activityState) {
            this.activityState = activityState;
        }

        public void setActivityStock(int activityStock) {
            this.activityStock = activityStock;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        public void setPageStatus(String pageStatus) {
            this.pageStatus = pageStatus;
        }

        public void setPreviewTime(String previewTime) {
            this.previewTime = previewTime;
        }

        public void setStageText(String stageText) {
            this.stageText = stageText;
        }

        public void setStageUrl(String stageUrl) {
            this.stageUrl = stageUrl;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Returns true when the serialized "offline" value is non-zero. An absent key leaves this int
     * field at 0, which returns false.
     */
    public boolean isOffline() {
        // A value such as 2 or -1 also counts as offline.
        return offline != 0;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public List<RecommendHeadItemModel> getResourceVOList() {
        return resourceVOList;
    }

   /**
    * Source list handed to BannerModelSingle by getBannerModelSingle.
    */
   private List<RecommendHeadItemModel> resourceVOList;

    /**
     * Builds a new BannerModelSingle on every call and passes it the current resourceVOList, which
     * may be null; nothing is cached, so repeated calls repeat the conversion.
     */
    public BannerModel getBannerModelSingle() {
        BannerModelSingle bannerModelSingle = new BannerModelSingle();
        return bannerModelSingle.getBannerModel(getResourceVOList());
    }


    /**
     * Never returns null: a null field becomes an immutable empty list, while a set list is
     * returned itself.
     */
    public List<Integer> getLabelList() {
        return labelList == null ? Collections.emptyList() : labelList;

    }

    /**
     * 是否展示拍品溢价平台认证标签
     */
    public boolean isShowPlatformIdent() {
        // False by default.
        return showPlatformIdent;
    }

    /**
     * 设置是否展示拍品溢价平台认证标
     */
    public void setShowPlatformIdent(final boolean showPlatformIdent) {
        this.showPlatformIdent = showPlatformIdent;
    }

    /**
     * 拍品溢价平台认证标签图片地址
     */
    public String getShowPlatformIdentImg() {
        // Only null is mapped to ""; an empty string passes through as "", so the result is never
        // null.
        return showPlatformIdentImg == null ? "" : showPlatformIdentImg;
    }

    /**
     * 设置拍品溢价平台认证标签图片地址
     */
    public void setShowPlatformIdentImg(final String showPlatformIdentImg) {
        this.showPlatformIdentImg = showPlatformIdentImg;
    }

    /**
     * 拍品溢价平台认证标签图片地址（新）
     */
    public String getShowPlatformIdentImgNew() {
        // Same null-to-"" rule as getShowPlatformIdentImg, applied to the separate newer image
        // field.
        return showPlatformIdentImgNew == null ? "" : showPlatformIdentImgNew;
    }

    /**
     * 设置拍品溢价平台认证标签图片地址
     */
    public void setShowPlatformIdentImgNew(final String showPlatformIdentImgNew) {
        this.showPlatformIdentImgNew = showPlatformIdentImgNew;
    }

    /**
     * 平台认证说明跳转链接
     */
    public String getShowPlatformIdentUrl() {
        // Never null: null becomes "".
        return showPlatformIdentUrl == null ? "" : showPlatformIdentUrl;
    }

    /**
     * 设置平台认证说明跳转链接
     */
    public void setShowPlatformIdentUrl(final String showPlatformIdentUrl) {
        this.showPlatformIdentUrl = showPlatformIdentUrl;
    }

    public String getLandPage() {
        return landPage;
    }

    public void setLandPage(final String landPage) {
        this.landPage = landPage;
    }

    /**
     * Image with URL and int dimensions; width and height stay 0 when not provided.
     */
    public static class Image implements Serializable {
        private String url;
        private int width;
        private int height;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * Display block of titles, colors, images, a goods list and a top resource, all returned raw
     * and possibly null.
     */
    public static class ShowData implements Serializable {
        private String subTitle;
        private String title;
        private String backgroundImage;
        private String titleColor;
        private String subTitleColor;
        private String subImage;
        private List<GoodsItem> goodsList;
        private String jumpUrl;
        private TopResource topResource;

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        /**
         * Returned as stored; callers iterate it only after a null check.
         */
        public List<GoodsItem> getGoodsList() {
            return goodsList;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getSubTitleColor() {
            return subTitleColor;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public String getSubImage() {
            return subImage;
        }

        public TopResource getTopResource() {
            return topResource;
        }
    }

    /**
     * Text, background image and text color, each returned raw.
     */
    public static class TopResource implements Serializable {
        private String content;
        private String backgroundImage;
        private String textColor;

        public String getTextColor() {
            return textColor;
        }

        public String getContent() {
            return content;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }
    }

    /**
     * One entry of ShowData.goodsList; isLive is a String, not a boolean, and is returned
     * unparsed.
     */
    public static class GoodsItem implements Serializable {
        private String title;
        private String subTitle;
        private String goodsImage;
        private String jumpUrl;
        private String agentTraceInfo_;
        private String topImage;
        private String isLive;

        public String getSubTitle() {
            return subTitle;
        }

        public String getTopImage() {
            return topImage;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getTitle() {
            return title;
        }

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }

    /**
     * name/value pair; value is declared after its getter, which Java allows.
     */
    public static class Properties implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        private String value;
    }

    /**
     * Single icon string, read and written directly.
     */
    public static class PreTagsBean implements Serializable {

        @SerializedName("icon")
        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Image, item id and jump link of one entry in itemList, all plain Strings.
     */
    public static class ShopShowImageBean implements Serializable {
        @SerializedName("image")
        private String image;
        @SerializedName("itemId")
        private String itemId;
        @SerializedName("jumpUrl")
        private String jumpUrl;


        public String getImage() {
            return image;
        }

        public String getItemId() {
            return itemId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    /**
     * Flag set through setInMyShop; false by default.
     */
    private boolean inMyShop;
    private String shopId;
    /**
     * Subtracted from last in getDuration; distinct from the String nowTime inside
     * SeckillActivityBean.
     */
    private long nowTime;
    private boolean isFollow;

    /**
     * Returns the booking record or null.
     */
    public BookingBean getBooking() {
        return booking;
    }

    public void setBooking(BookingBean booking) {
        this.booking = booking;
    }

    private BookingBean booking;
    private String userId;
    /**
     * Read through getCid, which maps null or empty to "".
     */
    private String cid;
    /**
     * Read by isShowPlatformIdent; false unless set.
     */
    private boolean showPlatformIdent;
    /**
     * 拍品溢价平台认证标签图片地址
     */
    private String showPlatformIdentImg;
    private String showPlatformIdentImgNew;
    /**
     * 平台认证说明跳转链接
     */
    private String showPlatformIdentUrl;

    /**
     * Raw landing-page string, passed through getLandPage unchanged.
     */
    private String landPage;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    /**
     * Uses a null check, not TextUtils.isEmpty, so an empty value comes back as "" either way and
     * the result is never null.
     */
    public String getShopType() {
        return shopType == null ? "" : shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public boolean isInMyShop() {
        return inMyShop;
    }

    public void setInMyShop(boolean inMyShop) {
        this.inMyShop = inMyShop;
    }

    /**
     * int flag passed through unchanged.
     */
    public int getLiveingFlag() {
        return liveingFlag;
    }

    public void setLiveingFlag(int liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    /**
     * Backing field of getLiveingFlag and setLiveingFlag.
     */
    private int liveingFlag;
    private String sourcePlace;
    private String roomImg;

    /**
     * Never null; a null field yields an immutable empty list.
     */
    public List<ShowTagModel> getShowTagList() {
        return showTagList == null ? Collections.emptyList() : showTagList;
    }

    private List<ShowTagModel> showTagList;
    /**
     * Returned raw by getJumpUrl, so null when unset.
     */
    private String jumpUrl;
    @SerializedName("appraiserName")
    private String appraiserName;
    @SerializedName("appraisalTopPrice")
    private String appraisalTopPrice;
    @SerializedName("appraisalBottomPrice")
    private String appraisalBottomPrice;
    private String appraisalLinkUrl;

    /**
     * Returns the nested shop detail model or null.
     */
    public ShopInfoModel getItemShopDetailVO() {
        return itemShopDetailVO;
    }

    public void setItemShopDetailVO(ShopInfoModel itemShopDetailVO) {
        this.itemShopDetailVO = itemShopDetailVO;
    }

    private ShopInfoModel itemShopDetailVO;
    /**
     * Row-kind code; set through the one-argument constructor or setItemType.
     */
    private int itemType;
    private String cateId;

    public BannerModel getAdvert() {
        return advert;
    }

    public void setAdvert(BannerModel advert) {
        this.advert = advert;
    }

    /**
     * Single banner, separate from bannerModel, bannerModelList and the one built by
     * getBannerModelSingle.
     */
    private BannerModel advert;

    private String rankTag;

    /**
     * Returned and replaced as a whole list reference.
     */
    private List<String> penetrateTagNameList;

    public List<String> getPenetrateTagNameList() {
        return penetrateTagNameList;
    }

    public void setPenetrateTagNameList(List<String> penetrateTagNameList) {
        this.penetrateTagNameList = penetrateTagNameList;
    }

    public boolean isPlayer() {
        return player;
    }

    /**
     * Second reader of player, returning the same value as isPlayer.
     */
    public boolean getPlayer() {
        return player;
    }

    public void setPlayer(boolean player) {
        this.player = player;
    }


    /**
     * Null or empty becomes "".
     */
    public String getPlayUrl() {
        return TextUtils.isEmpty(playUrl) ? "" : playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Null or empty becomes "", so callers test emptiness rather than null.
     */
    public String getLivePlayUrl() {

        return TextUtils.isEmpty(livePlayUrl) ? "" : livePlayUrl;
    }

    public String getFetchShopActivity() {
        return fetchShopActivity;
    }

    /**
     * Returns this so calls can be chained.
     */
    public GoodsDetailModel setFetchShopActivity(String fetchShopActivity) {
        this.fetchShopActivity = fetchShopActivity;
        return this;
    }

    private String fetchShopActivity;

    /**
     * Null or empty becomes "".
     */
    public String getFooter() {
        return TextUtils.isEmpty(footer) ? "" : footer;
    }

    public String getPurchaseInstructionsImage() {
        return TextUtils.isEmpty(purchaseInstructionsImage) ? "" : purchaseInstructionsImage;
    }

    /**
     * Raw String, null when unset.
     */
    public String getUserAuctionItemState() {
        return userAuctionItemState;
    }

    public void setUserAuctionItemState(String userAuctionItemState) {
        this.userAuctionItemState = userAuctionItemState;
    }

    /**
     * 持有人已拍卖状态
     */
    private String userAuctionItemState;

    /**
     * Flag read by isMyItem; false by default.
     */
    public boolean isMyItem() {
        return myItem;
    }

    public void setMyItem(boolean myItem) {
        this.myItem = myItem;
    }

    private boolean myItem;

    /**
     * Read through getHotStr rather than a getter named after the field.
     */
    private String fever;//热度

    /**
     * A String, so any numeric limit must be parsed by the caller.
     */
    public String getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(String buyLimit) {
        this.buyLimit = buyLimit;
    }

    private String buyLimit;
    private String routing;
    /**
     * Read by isSuccessPublishShopPop, which treats only the exact string "1" as true.
     */
    private String successPublishPop;//是否展示发布店铺成功提示窗,1=>展示
    /**
     * These three start as "" on a freshly constructed object and feed the bean built by
     * getmTraceQRQMBean; their setters can still store null.
     */
    private String trace_id = "";
    private String trace_info = "";
    private String scene_id = "";
    /**
     * String count, separate from the int countAuction; the two are not kept in sync.
     */
    private String auctionCount;
    private String stock;
    /**
     * int, set and read as is; commissionRate beside it is a separate string.
     */
    private int commission;//可赚
    private String commissionRate;//可赚比例
    private String brand;

    /**
     * Separate from itemType; each has its own getter and setter.
     */
    private int type;

    /**
     * The field keeps the "is" prefix, so the default Gson key is "isFendinpai".
     */
    private boolean isFendinpai;

    /**
     * Raw int, not checked against the ACTIVE_ constants here.
     */
    private int auctionStatus;
    private int imageResourceId;
    /**
     * Paired with length, which holds the height.
     */
    private int width;

    private String hotImage;
    private String startPrice;
    /**
     * int count, distinct from the String auctionCount.
     */
    private int countAuction;
    private String hotDesc;
    private List<String> bestTwoCoupons;

    /**
     * Returned as stored, may be null.
     */
    public List<String> getBestTwoCoupons() {
        return bestTwoCoupons;
    }

    /**
     * Null or empty becomes "".
     */
    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String image;

    /**
     * Null or empty becomes "".
     */
    public String getPrice() {
        return TextUtils.isEmpty(price) ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String price;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Read through getTitle, which maps null or empty to "".
     */
    private String title;
    /**
     * Returned as stored, may be null.
     */
    private List<String> detailImages;
    /**
     * Null or empty becomes "".
     */
    public String getSalePrice() {
        return TextUtils.isEmpty(salePrice) ? "" : salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    private String salePrice;

    /**
     * Null or empty becomes "".
     */
    public String getAuctionShareCharacters() {
        return TextUtils.isEmpty(auctionShareCharacters) ? "" : auctionShareCharacters;
    }

    public void setAuctionShareCharacters(String auctionShareCharacters) {
        this.auctionShareCharacters = auctionShareCharacters;
    }

    /**
     * Separate from watchNum; neither is derived from the other.
     */
    private int viewNumbers;


    public int getViewNumbers() {
        return viewNumbers;
    }

    public void setViewNumbers(int viewNumbers) {
        this.viewNumbers = viewNumbers;
    }

    private int watchNum;

    /**
     * Raw item id, null when unset.
     */
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    private String itemId;


    /**
     * Resource record with a display type, an image, a jump link, a ShowData block and a trace
     * string.
     */
    public static class PageResDetailDto implements Serializable {

        private int showType;
        private Image image;
        private String jumpUrl;
        private ShowData showData;
        private String agentTraceInfo_;

        public Image getImage() {
            return image;
        }

        public String getImageUrl() {
            // Reads the nested Image's url field directly, which the enclosing class allows; a
            // null image gives "", otherwise the url as stored, null included.
            return image != null ? image.url : "";
        }

        public void setImage(Image image) {
            this.image = image;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public ShowData getShowData() {
            return showData;
        }

        /**
         * Raw int; no mapping to a layout happens here.
         */
        public int getShowType() {
            return showType;
        }
    }


    /**
     * Position kept as a String.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    private String position;

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * false by default, toggled by setSelect.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    private boolean select = false;

    // 剩余倒计时，last 与 nowTime 为秒，返回毫秒
    @Override
    public long getDuration() {
        // Computed in long, so no int overflow. Example: last 1000 and nowTime 940 give (1000 -
        // 940) * 1000 = 60000 ms; if last is below nowTime the result is negative, and with both
        // unset it is 0.
        return (last - nowTime) * 1000;
    }

    /**
     * Stored and returned only; getDuration does not use it.
     */
    private long start;

    public long getStart() {
        return start;
    }

    /**
     * End value that getDuration subtracts nowTime from.
     */
    private long last;

    public void setStart(long start) {
        this.start = start;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }

    /**
     * false by default, set through setInvalid.
     */
    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    private boolean invalid = false;

    /**
     * Starts as "" on a freshly constructed object.
     */
    private String footprintId = "";
    public String getFootprintId() {
        return footprintId;
    }

    public void setFootprintId(String footprintId) {
        this.footprintId = footprintId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    /**
     * Stores into the field length, which getHeight reads back; there is no field named height in
     * the outer class.
     */
    public void setHeight(int length) {
        this.length = length;
    }


    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Raw int, 0 when unset.
     */
    public int getImgMaxSize() {
        return imgMaxSize;
    }

    public void setImgMaxSize(int imgMaxSize) {
        this.imgMaxSize = imgMaxSize;
    }

    public int getImgMinSize() {
        return imgMinSize;
    }

    public void setImgMinSize(int imgMinSize) {
        this.imgMinSize = imgMinSize;
    }

    private int imgMaxSize;
    private int imgMinSize;
    /**
     * Returned as stored, may be null.
     */
    private List<ImListenerModel> chats;

    public List<ImListenerModel> getChats() {
        return chats;
    }

    /**
     * Returned by getRedBag as stored.
     */
    private LiveRedPackageModel redBag;

    /**
     * Returns the single banner set through setBannerModel, separate from advert and
     * bannerModelList.
     */
    public BannerModel getBannerModel() {
        return bannerModel;
    }

    private BannerModel bannerModel;

    public void setBannerModel(BannerModel bannerModel) {
        this.bannerModel = bannerModel;
    }

    public int getCountAuction() {
        return countAuction;
    }

    public void setCountAuction(int countAuction) {
        this.countAuction = countAuction;
    }

    public LiveRedPackageModel getRedBag() {
        return redBag;
    }

    /**
     * Returns the row-kind code, 0 when built with the no-argument constructor and not set.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Null or empty becomes "0", so the result is always a displayable count string.
     */
    public String getBrowseVolume() {
        return TextUtils.isEmpty(browseVolume) ? "0" : browseVolume;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    private String browseVolume;


    // 图片高度
    private int length;
    /**
     * Read by getCollectShopFlag; 0 unless deserialized.
     */
    private int collectShopFlag;
    private String originPrice;
    /**
     * Null or empty becomes "".
     */
    public String getOriginPrice() {
        return TextUtils.isEmpty(originPrice) ? "" : originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }
    /**
     * Starts as ""; getDateTitle returns it as stored.
     */
    private String dateTitle = "";

    /**
     * Returned raw, so a null stored through setTrace_id comes back as null, unlike getScene_id.
     */
    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getTrace_info() {
        return trace_info;
    }

    public void setTrace_info(String trace_info) {
        this.trace_info = trace_info;
    }

    public String getAuctionCount() {
        return auctionCount;
    }

    public void setAuctionCount(String auctionCount) {
        this.auctionCount = auctionCount;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    /**
     * Returns length, the value stored by setHeight.
     */
    public int getHeight() {
        return length;
    }


    /**
     * Gson uses this no-argument constructor when one exists, so the field initializers (""
     * strings, false flags) also apply to deserialized objects.
     */
    public GoodsDetailModel() {
    }

    /**
     * Sets only the row-kind code; every other field keeps its default.
     */
    public GoodsDetailModel(int itemType) {
        this.itemType = itemType;
    }

    public String getHotImage() {
        return hotImage;
    }

    public void setHotImage(String hotImage) {
        this.hotImage = hotImage;
    }

    /**
     * Null or empty becomes "".
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getShopLogo() {
        return TextUtils.isEmpty(shopLogo) ? "" : shopLogo;
    }

    /**
     * Read through getShopLogo, which maps null or empty to "".
     */
    private String shopLogo;

    /**
     * Null or empty becomes "".
     */
    public String getStartPrice() {
        return TextUtils.isEmpty(startPrice) ? "" : startPrice;
    }

    public String getHotDesc() {
        return TextUtils.isEmpty(hotDesc) ? "" : hotDesc;
    }

    public void setHotDesc(String hotDesc) {
        this.hotDesc = hotDesc;
    }

    /**
     * Null or empty becomes "1", not "", so a missing stock reads as one.
     */
    public String getStock() {
        return TextUtils.isEmpty(stock) ? "1" : stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Null or empty becomes "".
     */
    public String getCommissionRate() {
        return TextUtils.isEmpty(commissionRate) ? "" : commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    /**
     * Null or empty becomes "".
     */
    public String getLiveTheme() {
        return TextUtils.isEmpty(liveTheme) ? "" : liveTheme;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    private String liveTheme;

    /**
     * false by default.
     */
    public boolean isCouponShare() {
        return isCouponShare;
    }

    public void setCouponShare(boolean couponShare) {
        isCouponShare = couponShare;
    }

    private boolean isCouponShare = false;

    /**
     * Lazily built cache; once set, later changes to trace_id, trace_info or scene_id do not reach
     * it.
     */
    private TraceQRQMBean mTraceQRQMBean;
    /**
     * Built once from the current trace fields. Example: setTrace_id("a") before the first call
     * puts "a" in the bean; calling it after the bean exists leaves the bean unchanged.
     */
    public TraceQRQMBean getmTraceQRQMBean() {
        if (mTraceQRQMBean == null) {
            mTraceQRQMBean = new TraceQRQMBean();
            mTraceQRQMBean.setScene_id(scene_id);
            mTraceQRQMBean.setTrace_id(trace_id);
            mTraceQRQMBean.setTrace_info(trace_info);
        }
        return mTraceQRQMBean;
    }

    /**
     * Replaces the cached bean; passing null makes the next getmTraceQRQMBean rebuild it from the
     * current trace fields.
     */
    public void setmTraceQRQMBean(TraceQRQMBean mTraceQRQMBean) {
        this.mTraceQRQMBean = mTraceQRQMBean;
    }

    private List<HomeRecommendClassifyToUserModel> recommendForUserModelList;

    /**
     * Never null; null becomes an immutable empty list.
     */
    public List<HomeRecommendClassifyToUserModel> getRecommendForUserModelList() {
        return recommendForUserModelList == null? Collections.emptyList() : recommendForUserModelList;
    }

    public void setRecommendForUserModelList(List<HomeRecommendClassifyToUserModel> recommendForUserModelList) {
        this.recommendForUserModelList = recommendForUserModelList;
    }
    private List<HomeRecommendClassifyToUserModel> recommendByCidModelList;

    /**
     * Never null; null becomes an immutable empty list.
     */
    public List<HomeRecommendClassifyToUserModel> getRecommendByCidModelList() {
        return recommendByCidModelList == null ? Collections.emptyList() : recommendByCidModelList;
    }

    public void setRecommendByCidModelList(List<HomeRecommendClassifyToUserModel> recommendByCidModelList) {
        this.recommendByCidModelList = recommendByCidModelList;
    }

    /**
     * Normalizes null or empty to "", while getTrace_id and getTrace_info return raw values.
     */
    public String getScene_id() {
        return TextUtils.isEmpty(scene_id) ? "" : scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public String getShopName() {
        return TextUtils.isEmpty(shopName) ? "" : shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImg() {
        return TextUtils.isEmpty(shopImg) ? "" : shopImg;
    }

    /**
     * TextUtils.equals is null-safe, so a null field gives false; values like "01" or " 1" also
     * give false.
     */
    public boolean isSuccessPublishShopPop() {
        return TextUtils.equals("1", successPublishPop);
    }

    private String shopName;

    /**
     * Null or empty becomes "".
     */
    public String getVideo() {
        return TextUtils.isEmpty(video) ? "" : video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    private String video;

    /**
     * Raw, may be null.
     */
    public String getLiveSmallPicture() {
        return liveSmallPicture;
    }

    public void setLiveSmallPicture(String liveSmallPicture) {
        this.liveSmallPicture = liveSmallPicture;
    }

    private String liveSmallPicture;
    public List<String> getDetailImages() {
        return detailImages;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }


    public String getRouting() {
        return routing;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    /**
     * A null list is fine here because getLabelList substitutes an empty list.
     */
    public void setLabelList(List<Integer> labelList) {
        this.labelList = labelList;
    }

    private List<Integer> labelList;

    /**
     * Never null: null becomes "".
     */
    public String getBargainJumpUrl() {
        return bargainJumpUrl == null ? "" : bargainJumpUrl;
    }

    public void setBargainJumpUrl(String bargainJumpUrl) {
        this.bargainJumpUrl = bargainJumpUrl;
    }

    /**
     * Null or empty becomes "".
     */
    public String getSellEarnMoney() {
        return TextUtils.isEmpty(sellEarnMoney) ? "" : sellEarnMoney;
    }

    public void setSellEarnMoney(String sellEarnMoney) {
        this.sellEarnMoney = sellEarnMoney;
    }

    private String sellEarnMoney;

    /**
     * Null or empty becomes "".
     */
    public String getBuyEarnMoney() {
        return TextUtils.isEmpty(buyEarnMoney) ? "" : buyEarnMoney;
    }

    public void setBuyEarnMoney(String buyEarnMoney) {
        this.buyEarnMoney = buyEarnMoney;
    }

    private String buyEarnMoney;

    /**
     * Boolean favourite flag, kept apart from the int isFaved; setting one does not change the
     * other.
     */
    public boolean isFaved() {
        return faved;
    }

    public void setFaved(boolean faved) {
        this.faved = faved;
    }

    private boolean faved;

    /**
     * Returns the array itself, so writing to its elements changes this model's array.
     */
    public String[] getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String[] orderIds) {
        this.orderIds = orderIds;
    }

    private String[] orderIds;

    /**
     * Null or empty becomes "".
     */
    public String getRoomName() {
        return TextUtils.isEmpty(roomName) ? "" : roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Raw, may be null, unlike getRoomName.
     */
    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    private String roomName;

    public int getOneBuy() {
        return oneBuy;
    }

    public void setOneBuy(int oneBuy) {
        this.oneBuy = oneBuy;
    }

    public String getRankTag() {
        return rankTag;
    }

    public void setRankTag(String rankTag) {
        this.rankTag = rankTag;
    }

    /**
     * Raw int, 0 when unset.
     */
    public int getReportBtn() {
        return reportBtn;
    }

    public void setReportBtn(int reportBtn) {
        this.reportBtn = reportBtn;
    }

    private int reportBtn;

    private String shopImg;

    /**
     * Null or empty becomes "".
     */
    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    /**
     * Null or empty becomes "".
     */
    public String getCid() {
        return TextUtils.isEmpty(cid) ? "" : cid;
    }


    /**
     * Both appraisal prices are Strings returned raw, with no parsing or ordering check between
     * them.
     */
    public String getAppraisalTopPrice() {
        return appraisalTopPrice;
    }

    public String getAppraisalBottomPrice() {
        return appraisalBottomPrice;
    }

    public String getAppraisalLinkUrl() {
        return appraisalLinkUrl;
    }

    public void setAppraisalLinkUrl(String appraisalLinkUrl) {
        this.appraisalLinkUrl = appraisalLinkUrl;
    }

    public String getAppraiserName() {
        return appraiserName;
    }

    /**
     * Bound from "appraiserHeader" and returned raw.
     */
    public String getAppraiserHeader() {
        return appraiserHeader;
    }

    @SerializedName("appraiserHeader")
    private String appraiserHeader;


    /**
     * Null or empty becomes "".
     */
    public String getInvitationCode() {
        return TextUtils.isEmpty(invitationCode) ? "" : invitationCode;
    }

    private String invitationCode;

    private String h5Link;

    /**
     * Null or empty becomes "".
     */
    public String getH5Link() {
        return TextUtils.isEmpty(h5Link) ? "" : h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public String getSuccessPublishPop() {
        return successPublishPop;
    }

    public void setSuccessPublishPop(String successPublishPop) {
        this.successPublishPop = successPublishPop;
    }

    public String getHasSale() {
        return hasSale;
    }

    public String getRecommendSalePrice() {
        return recommendSalePrice;
    }


    /**
     * int form of the favourite state, independent of the boolean faved.
     */
    public int getIsFaved() {
        return isFaved;
    }

    public void setIsFaved(int isFaved) {
        this.isFaved = isFaved;
    }

    private int isFaved;

    public String getSourcePlace() {
        return sourcePlace;
    }

    public void setSourcePlace(String sourcePlace) {
        this.sourcePlace = sourcePlace;
    }

    /**
     * Reads the isFendinpai flag, false by default.
     */
    public boolean isFendinpai() {
        return isFendinpai;
    }

    public void setFendinpai(boolean fendinpai) {
        isFendinpai = fendinpai;
    }

    /**
     * Reads the isFollow flag; its default Gson key keeps the "is" prefix.
     */
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getCollectShopFlag() {
        return collectShopFlag;
    }

    /**
     * Returned as stored, may be null.
     */
    public List<String> getCardTags() {
        return cardTags;
    }

    private List<String> cardTags;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    /**
     * Raw, null when the key is absent.
     */
    public String getShopActivityId() {
        return shopActivityId;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }


    /**
     * A String count, returned unparsed.
     */
    public String getItemCount() {
        return itemCount;
    }


    /**
     * Reads anchorHeadImg; null or empty becomes "".
     */
    public String getLiveUserLogo() {
        return TextUtils.isEmpty(anchorHeadImg) ? "" : anchorHeadImg;
    }

    /**
     * Raw, may be null.
     */
    public String getRoomId() {
        return roomId;
    }
    private String roomId;
    private String logo;

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    private String corner;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns the fever field unchanged, null when unset.
     */
    public String getHotStr() {
        return fever;
    }

    /**
     * Bound from "itemList"; each entry is a ShopShowImageBean.
     */
    @SerializedName("itemList")
    List<ShopShowImageBean> itemList;

    public List<ShopShowImageBean> getItemList() {
        return itemList;
    }

    /**
     * Raw, may be null.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

}
