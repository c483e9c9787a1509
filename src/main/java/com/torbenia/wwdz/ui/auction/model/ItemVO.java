/*
 * Holds the detail data of one auction item as parsed from a JSON response, and passes it to the
 * auction screens through getters and setters. Gson fills the private fields by name, and
 * @SerializedName pins a few of the keys. Fields that have no setter, such as fever, countAuction
 * or the W price strings, get their values only through that reflection. Most getters return the
 * field unchanged and may return null. A group of text getters turn null or empty into "" (or "0"
 * for the sale count), and getTopImages turns null into an empty list, so callers can use them
 * without null checks. getBannerModelSingle builds a banner from resourceVOList on each call, and
 * two nested Serializable classes carry the encyclopedia link and the abnormal offline notice.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.BannerModelSingle;
import com.torbenia.wwdz.ui.auction.model.items.BrandInfo;
import com.torbenia.wwdz.ui.goods.model.ContentExtraJsonModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel.Properties;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Implements AuctionDetailBaseModel, so an instance can be passed wherever the detail page expects
 * that base type. The class holds no logic beyond field access plus one derived banner.
 */
public class ItemVO implements AuctionDetailBaseModel {
    // 服务端下发的追踪id
    private String trace_id;
    /**
     * Has a getter but no setter, so its value comes only from deserialization.
     */
    private String agentTraceInfo_;
    // 商品id
    private String itemId;
    // 图片资源
    private List<RecommendHeadItemModel> resourceVOList;
    // 视频资源
    private String video;
    /**
     * The getter and setter hand over the array itself with no copy, so a change made through one
     * reference shows through every other.
     */
    private String[] videoIds;
    // 业态类型
    private int type;
    // 素材id
    private String draftId;
    // 订单id
    private long orderId;
    /**
     * role is a plain int; no range is checked here, so any value the server sends is kept.
     */
    private int role;
    /**
     * cid, cids and cidsName are stored separately. Nothing in this class keeps them the same
     * length or in step with each other.
     */
    private String cid;
    private List<Long> cids;
    private List<String> cidsName;
    //可选的场次集合
    public List<ApplyActivity> session;
    //选中的场次ID
    public String selectActivityId;
    //最近一次申请是否通过
    public boolean isLastAppliedPass;
    //最近一次申请的场次
    public ApplyActivity lastAppliedSession;
    /**
     * Public like the other session fields above, so code can write it directly and skip
     * setChangeableWhenPass; both paths change the same field.
     */
    public boolean isChangeableWhenPass;
    //加价幅度
    private String markupRange;
    /**
     * Kept apart from markupRange. The setters do not sync the two, so a caller that updates one
     * must also update the other itself.
     */
    private String markupRangeStr;

    //商品标题
    private String title;
    //商品主图
    private String image;
    /**
     * The int lastPrice and the text lastPriceStr are independent. Setting one leaves the other as
     * it was, so the two can disagree after a partial update.
     */
    private int lastPrice;
    private String saleCount;
    private String lastPriceStr;
    /**
     * Stored as an int with no unit conversion here. The value stays exactly as received or as
     * last set.
     */
    private int nowTime;
    private String shareImage;
    private String shareDesc;
    private String description;
    private String showWindowText;
    // 用户昵称
    private String unick;
    private String cappedPrice;
    private String cappedTips;
    /**
     * The field name keeps the "is" prefix, while its accessors are isCapped() and setCapped().
     */
    private boolean isCapped;
    private String userId;
    private String buyEarnMoney;
    private String sellEarnMoney;
    private String avatar;
    //服务费百分比
    private String commissionRate;
    private String h5Link;
    private String shopId;
    private int browseVolume;
    private int currentPrice;
    private String currentPriceStr;
    //最大出价
    private String maxPrice;
    //起拍价
    private String startPrice;
    private String startPriceStr;
    /**
     * uaranteePrice, uaranteePriceStr and uaranteePriceW each have a getter that returns "" when
     * the field is null or empty.
     */
    private String uaranteePrice;
    private String uaranteePriceStr;
    //原价
    private String originPrice;
    //出价次数
    private int offerNum;
    private int buildType;
    // 热度文案
    private String fever;
    private String commissionMoney;
    /**
     * Read-only here, with getCountAuction() and no setter.
     */
    private int countAuction;
    private int start;
    /**
     * start and last are plain ints with their own getters and setters. No check ties them to each
     * other or to nowTime.
     */
    private int last;
    private boolean player;
    private String categoryDesc;
    private int buyLimit;
    // 出价加价幅度  String
    private String markupRangeW;
    // 商品零售价  String
    private String recommendSalePriceW;
    // 商品零售价
    private String recommendSalePrice;
    private String uaranteePriceW;
    // 起拍价的金额 String
    private String startPriceW;
    // 商品的上下架状态
    private int auctionStatus;
    private int auctionShow;
    private boolean quickShare;
    // 商品库存
    private int stock;
    /**
     * Has only the isOffline() getter, so it is set by deserialization alone. It is separate from
     * online, which has its own setter.
     */
    private boolean isOffline;
    private int pageType;
    //是否是自己的商品
    private boolean myItem;
    // 是否可以重建拍品
    private boolean rebuild;
    private int reportBtn;

    /**
     * The getter never returns null, but the list it gives back for null is immutable.
     */
    private List<String> topImages;

    // 该商品有没有被收藏
    private boolean faved;

    private boolean hitFlag;
    //是否已支付
    private boolean payFlag;
    //是否缴纳保证金
    private boolean bailFlag;
    //商品详情的跳转链接
    private String itemDetailJumpUrl;
    private List<String> services;
    //属性
    private List<Properties> properties;

    /**
     * getSalePrice() turns null or empty into "", while getSalePriceStr() returns its field raw
     * and may give null.
     */
    private String salePrice;
    private String salePriceStr;

    private EncyclopediaVO encyclopediaVO;

    //作者信息
    @SerializedName("authorInfo")
    private AuctionItemAuthInfoModel authorInfo;

    //异常下架信息
    private AbnormalOfflineVO abnormalOfflineVO;

    //标签列表
    private List<Integer> labelList;
    /**
     * Written through setOnline and read through getOnline.
     */
    private boolean online;

    private List<AuctionAddNumBean> addNumList;

    private List<String> detailImages;

    //品牌数据
    private BrandInfo brandInfo;

    /**
     * Has no setter; its getter returns "" for null or empty.
     */
    private String purchaseInstructionsImage;

    /**
     * The annotation value matches the field name, which fixes the JSON key even if the field is
     * renamed later.
     */
    @SerializedName("ghItemMarketVO")
    private AuctionItemMarket ghItemMarketVO;

    // 服务保障
    private ServiceGuaranteeModel serviceGuarantee;

    // banner
    private BannerModel bannerModel;

    //属性
    @SerializedName("itemProperties")
    private List<AuctionDetailProperty> itemProperties;

    /**
     * Has a getter but no setter, so it is filled only from the response.
     */
    private ContentExtraJsonModel contentExtraJson;

    private String corner;

    // 是否在我的店铺中
    private boolean inMyShop;

    private ItemShopDetailVO itemShopDetailVO;

    /**
     * This field and the two tag models after it have getters only. They are null whenever the
     * response omits their keys.
     */
    @SerializedName("strictSelectedModel")
    private WwdzCommonTagView.CommonTagModel strictSelectedModel;//精品推荐
    @SerializedName("fakeBannerPopModel")
    private WwdzCommonTagView.CommonTagModel fakeBannerPopModel;//图片蒙层上的标签
    @SerializedName("fakeBannerModel")
    private WwdzCommonTagView.CommonTagModel fakeBannerModel;//图片蒙层下面的标签

    @SerializedName("springFestivalBanner")
    private AuctionFestivalBannerModel springFestivalBanner;

    private String jumpUrl;

    /**
     * Kept as a raw long. No conversion to or from a time type happens here.
     */
    private long itemBindTime; //商品的绑定时间

    /**
     * A plain int with a getter and setter; no bounds are enforced.
     */
    private int current;

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public List<String> getCidsName() {
        return cidsName;
    }

    public void setCidsName(List<String> cidsName) {
        this.cidsName = cidsName;
    }

    public List<Long> getCids() {
        return cids;
    }

    public void setCids(List<Long> cids) {
        this.cids = cids;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public AuctionItemAuthInfoModel getAuthorInfo() {
        return authorInfo;
    }

    public List<ApplyActivity> getSession() {
        return session;
    }

    public void setSession(List<ApplyActivity> session) {
        this.session = session;
    }

    public String getSelectActivityId() {
        return selectActivityId;
    }

    public void setSelectActivityId(String selectActivityId) {
        this.selectActivityId = selectActivityId;
    }

    public boolean isLastAppliedPass() {
        return isLastAppliedPass;
    }

    public void setLastAppliedPass(boolean lastAppliedPass) {
        isLastAppliedPass = lastAppliedPass;
    }

    public ApplyActivity getLastAppliedSession() {
        return lastAppliedSession;
    }

    public void setLastAppliedSession(ApplyActivity lastAppliedSession) {
        this.lastAppliedSession = lastAppliedSession;
    }

    public boolean isChangeableWhenPass() {
        return isChangeableWhenPass;
    }

    public void setChangeableWhenPass(boolean changeableWhenPass) {
        isChangeableWhenPass = changeableWhenPass;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Uses a get- prefix for a boolean, not the is- prefix that rebuild and hitFlag use.
     */
    public boolean getMyItem() {
        return myItem;
    }

    public void setMyItem(boolean myItem) {
        this.myItem = myItem;
    }

    public boolean isRebuild() {
        return rebuild;
    }

    public void setRebuild(boolean rebuild) {
        this.rebuild = rebuild;
    }

    public int getReportBtn() {
        return reportBtn;
    }

    public void setReportBtn(int reportBtn) {
        this.reportBtn = reportBtn;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public boolean getQuickShare() {
        return quickShare;
    }

    public void setQuickShare(boolean quickShare) {
        this.quickShare = quickShare;
    }

    public int getAuctionShow() {
        return auctionShow;
    }

    public void setAuctionShow(int auctionShow) {
        this.auctionShow = auctionShow;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public boolean isHitFlag() {
        return hitFlag;
    }

    public void setHitFlag(boolean hitFlag) {
        this.hitFlag = hitFlag;
    }

    public EncyclopediaVO getEncyclopediaVO() {
        return encyclopediaVO;
    }

    public void setEncyclopediaVO(EncyclopediaVO encyclopediaVO) {
        this.encyclopediaVO = encyclopediaVO;
    }


    public String getSellEarnMoney() {
        return sellEarnMoney;
    }

    public void setSellEarnMoney(String sellEarnMoney) {
        this.sellEarnMoney = sellEarnMoney;
    }


    public String getBuyEarnMoney() {
        return buyEarnMoney;
    }

    public void setBuyEarnMoney(String buyEarnMoney) {
        this.buyEarnMoney = buyEarnMoney;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }


    public String getUaranteePrice() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case comes
        // back as "". For example, null gives "" and "100" gives "100".
        return TextUtils.isEmpty(uaranteePrice) ? "" : uaranteePrice;
    }

    public void setUaranteePrice(String uaranteePrice) {
        this.uaranteePrice = uaranteePrice;
    }

    public String getUaranteePriceStr() {
        return TextUtils.isEmpty(uaranteePriceStr) ? "" : uaranteePriceStr;
    }

    public void setUaranteePriceStr(String uaranteePriceStr) {
        this.uaranteePriceStr = uaranteePriceStr;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    /**
     * The price field is declared further down the class. Declaration order does not matter for an
     * instance field, so this getter works as usual.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ContentExtraJsonModel getContentExtraJson() {
        return contentExtraJson;
    }


    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    /**
     * An ordinary instance field placed among the methods. It has no default and no normalization,
     * so getPrice() may return null.
     */
    private String price;

    public String getStartPrice() {
        return startPrice;
    }

    public String getCommissionRate() {
        // Only null is replaced here. An empty string already equals "", so the result is the same
        // as the TextUtils checks used elsewhere.
        if (commissionRate == null) {
            return "";
        } else {
            return commissionRate;
        }
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }


    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartPriceStr() {
        return TextUtils.isEmpty(startPriceStr) ? "" : startPriceStr;
    }

    public void setStartPriceStr(String startPriceStr) {
        this.startPriceStr = startPriceStr;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getNowTime() {
        return nowTime;
    }

    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public String getCappedPrice() {
        return cappedPrice;
    }

    public void setCappedPrice(String cappedPrice) {
        this.cappedPrice = cappedPrice;
    }

    public String getCappedTips() {
        return cappedTips;
    }

    public void setCappedTips(String cappedTips) {
        this.cappedTips = cappedTips;
    }

    public boolean isCapped() {
        return isCapped;
    }

    public void setCapped(boolean capped) {
        isCapped = capped;
    }


    /**
     * Returns fever under another name. It may be null, because neither this getter nor any setter
     * normalizes the field.
     */
    public String getHotStr() {
        return fever;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUnick() {
        // Same result as the one-line ternary getters: null or "" gives "", and any other text is
        // returned unchanged.
        if (TextUtils.isEmpty(unick)) {
            return "";
        } else {
            return unick;
        }
    }

    public String getAvatar() {
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    /**
     * getPlayer() and isPlayer() both read the same field, so either can be used and they always
     * agree.
     */
    public boolean getPlayer() {
        return player;
    }

    public boolean isPlayer() {
        return player;
    }

    public void setPlayer(boolean player) {
        this.player = player;
    }

    /**
     * getFaved() and isFaved() both return the same field; setFaved updates what both report.
     */
    public boolean getFaved() {
        return faved;
    }

    public boolean isFaved() {
        return faved;
    }

    public void setFaved(boolean faved) {
        this.faved = faved;
    }

    public boolean isBailFlag() {
        return bailFlag;
    }

    public void setBailFlag(boolean bailFlag) {
        this.bailFlag = bailFlag;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }


    /**
     * 艺术品简介;
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 商品分享的图片;
     */
    public String getShareImage() {
        // The field has no setter, so its value comes only from the response. The getter turns a
        // missing value into "".
        return TextUtils.isEmpty(shareImage) ? "" : shareImage;
    }

    /**
     * 商品分享的描述;
     */
    public String getShareDesc() {
        // Unlike getShareImage(), this returns the field raw, so a caller building share content
        // must handle null itself.
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * 商品中显示橱窗图的文字;
     */
    public String getShowWindowText() {
        return showWindowText;
    }

    public void setShowWindowText(String showWindowText) {
        this.showWindowText = showWindowText;
    }

    /**
     * 商品的网页地址;
     */
    public String getH5Link() {
        // Returns "" for a missing link, so a caller should check for "" before opening it.
        return TextUtils.isEmpty(h5Link) ? "" : h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getBrowseVolume() {
        return browseVolume;
    }

    public void setBrowseVolume(int browseVolume) {
        this.browseVolume = browseVolume;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getCurrentPriceStr() {
        return currentPriceStr;
    }

    public void setCurrentPriceStr(String currentPriceStr) {
        this.currentPriceStr = currentPriceStr;
    }

    public int getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(int lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getLastPriceStr() {
        return lastPriceStr;
    }

    public void setLastPriceStr(String lastPriceStr) {
        this.lastPriceStr = lastPriceStr;
    }

    public int getOfferNum() {
        return offerNum;
    }

    public void setOfferNum(int offerNum) {
        this.offerNum = offerNum;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Plain setter; buildType takes any int and no set of allowed values is checked here.
     */
    public void setBuildType(int buildType) {
        this.buildType = buildType;
    }


    public int getBuildType() {
        return buildType;
    }

    /**
     * Only a getter exists. The count stays at 0 unless the response supplies it.
     */
    public int getCountAuction() {
        return countAuction;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getMarkupRange() {
        return markupRange;
    }

    public void setMarkupRange(String markupRange) {
        this.markupRange = markupRange;
    }

    public String getMarkupRangeStr() {
        return markupRangeStr;
    }

    public void setMarkupRangeStr(String markupRangeStr) {
        this.markupRangeStr = markupRangeStr;
    }

    public String getMarkupRangeW() {
        // The W getters have no setters. Each returns "" for null or empty, while getMarkupRange()
        // and getMarkupRangeStr() return their fields raw.
        return TextUtils.isEmpty(markupRangeW) ? "" : markupRangeW;
    }

    public String getRecommendSalePrice() {
        return recommendSalePrice;
    }

    public void setRecommendSalePrice(String recommendSalePrice) {
        this.recommendSalePrice = recommendSalePrice;
    }

    public String getRecommendSalePriceW() {
        return TextUtils.isEmpty(recommendSalePriceW) ? "" : recommendSalePriceW;
    }

    public String getUaranteePriceW() {
        return TextUtils.isEmpty(uaranteePriceW) ? "" : uaranteePriceW;
    }

    public String getStartPriceW() {
        return TextUtils.isEmpty(startPriceW) ? "" : startPriceW;
    }

    /**
     * Reports only the deserialized flag. It is unrelated to getOnline() and to abnormalOfflineVO.
     */
    public boolean isOffline() {
        return isOffline;
    }

    public String[] getVideoIds() {
        return videoIds;
    }

    public void setVideoIds(String[] videoIds) {
        this.videoIds = videoIds;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<RecommendHeadItemModel> getResourceVOList() {
        return resourceVOList;
    }

    public void setResourceVOList(List<RecommendHeadItemModel> resourceVOList) {
        this.resourceVOList = resourceVOList;
    }

    public AbnormalOfflineVO getAbnormalOfflineVO() {
        return abnormalOfflineVO;
    }

    public void setAbnormalOfflineVO(AbnormalOfflineVO abnormalOfflineVO) {
        this.abnormalOfflineVO = abnormalOfflineVO;
    }

    public List<String> getTopImages() {
        // A missing list becomes Collections.emptyList(), which throws
        // UnsupportedOperationException on add. A caller that wants to fill the list must set its
        // own list with setTopImages first.
        return topImages == null ? Collections.emptyList() : topImages;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public List<AuctionAddNumBean> getAddNumList() {
        return addNumList;
    }

    public void setAddNumList(List<AuctionAddNumBean> addNumList) {
        this.addNumList = addNumList;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public boolean isPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public void setInMyShop(boolean inMyShop) {
        this.inMyShop = inMyShop;
    }

    public boolean isInMyShop() {
        return inMyShop;
    }

    public BrandInfo getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(BrandInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    public ItemShopDetailVO getItemShopDetailVO() {
        return itemShopDetailVO;
    }

    public void setItemShopDetailVO(ItemShopDetailVO itemShopDetailVO) {
        this.itemShopDetailVO = itemShopDetailVO;
    }

    public void setTopImages(List<String> topImages) {
        this.topImages = topImages;
    }

    public String getPurchaseInstructionsImage() {
        return TextUtils.isEmpty(purchaseInstructionsImage) ? "" : purchaseInstructionsImage;
    }

    public AuctionItemMarket getGhItemMarketVO() {
        return ghItemMarketVO;
    }

    public void setGhItemMarketVO(AuctionItemMarket ghItemMarketVO) {
        this.ghItemMarketVO = ghItemMarketVO;
    }

    public ServiceGuaranteeModel getServiceGuarantee() {
        return serviceGuarantee;
    }

    public void setServiceGuarantee(ServiceGuaranteeModel serviceGuarantee) {
        this.serviceGuarantee = serviceGuarantee;
    }

    public BannerModel getBannerModel() {
        return bannerModel;
    }

    public void setBannerModel(BannerModel bannerModel) {
        this.bannerModel = bannerModel;
    }

    public List<AuctionDetailProperty> getItemProperties() {
        return itemProperties;
    }

    public void setItemProperties(List<AuctionDetailProperty> itemProperties) {
        this.itemProperties = itemProperties;
    }

    public List<Integer> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<Integer> labelList) {
        this.labelList = labelList;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public List<Properties> getProperties() {
        return properties;
    }

    public void setProperties(List<Properties> properties) {
        this.properties = properties;
    }

    public String getSalePrice() {
        return TextUtils.isEmpty(salePrice) ? "" : salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSalePriceStr() {
        return salePriceStr;
    }

    public void setSalePriceStr(String salePriceStr) {
        this.salePriceStr = salePriceStr;
    }

    public long getItemBindTime() {
        return itemBindTime;
    }

    public void setItemBindTime(long itemBindTime) {
        this.itemBindTime = itemBindTime;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getItemDetailJumpUrl() {
        return itemDetailJumpUrl;
    }

    public boolean getOnline() {
        return online;
    }

    public BannerModel getBannerModelSingle() {
        // Builds a new BannerModelSingle and a new banner on every call, from the current
        // resourceVOList, which may be null. The result is not cached, so a later
        // setResourceVOList shows up on the next call.
        return new BannerModelSingle().getBannerModel(getResourceVOList());
    }

    public AuctionFestivalBannerModel getSpringFestivalBanner() {
        return springFestivalBanner;
    }

    public String getSaleCount() {
        // Falls back to "0" rather than "", so the result is always usable as a count text. For
        // example, null or "" gives "0" and "12" gives "12".
        return TextUtils.isEmpty(saleCount) ? "0" : saleCount;
    }

    public WwdzCommonTagView.CommonTagModel getStrictSelectedModel() {
        return strictSelectedModel;
    }

    public WwdzCommonTagView.CommonTagModel getFakeBannerPopModel() {
        return fakeBannerPopModel;
    }

    public WwdzCommonTagView.CommonTagModel getFakeBannerModel() {
        return fakeBannerModel;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Four strings with plain accessors and no normalization, so every getter may return null.
     * Serializable lets the object be placed in a Bundle or Intent on its own.
     */
    public static class EncyclopediaVO implements Serializable {
        private String firstDesc;
        private String jumpUrl;
        private String lastDesc;
        private String propertyName;

        public String getFirstDesc() {
            return firstDesc;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLastDesc() {
            return lastDesc;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setFirstDesc(String firstDesc) {
            this.firstDesc = firstDesc;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLastDesc(String lastDesc) {
            this.lastDesc = lastDesc;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }
    }

    /**
     * Groups the abnormal offline flag with its tip text and a jump url. None of the getters
     * normalize, so the text and url may be null when the flag is false.
     */
    public static class AbnormalOfflineVO implements Serializable{
        private boolean abnormalOffline;
        private String abnormalOfflineTips;
        private String offLineItemJumpUrl;

        public String getAbnormalOfflineTips() {
            return abnormalOfflineTips;
        }

        public String getOffLineItemJumpUrl() {
            return offLineItemJumpUrl;
        }

        /**
         * Reports only the stored flag. It is not checked against abnormalOfflineTips or
         * offLineItemJumpUrl being present.
         */
        public boolean isAbnormalOffline() {
            return abnormalOffline;
        }

        public void setAbnormalOffline(boolean abnormalOffline) {
            this.abnormalOffline = abnormalOffline;
        }

        public void setAbnormalOfflineTips(String abnormalOfflineTips) {
            this.abnormalOfflineTips = abnormalOfflineTips;
        }

        public void setOffLineItemJumpUrl(String offLineItemJumpUrl) {
            this.offLineItemJumpUrl = offLineItemJumpUrl;
        }
    }
}
