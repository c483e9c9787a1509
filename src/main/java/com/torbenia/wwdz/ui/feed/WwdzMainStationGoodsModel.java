/*
 * Holds one goods card of the main-station feed as Gson maps it from JSON: each field is filled
 * from the key in its @SerializedName and read back through plain getters and setters. Keys the
 * server omits leave Java defaults: null for strings, lists, objects and the boxed viewImmersive,
 * 0 for ints, and false for isShowTime. The class extends CountdownModel, but getDuration is fixed
 * at zero, so none of its own fields, nowTime included, feed that duration. Tag data comes in two
 * shapes: cardTags as plain strings, and four lists of CommonTagModel for the price-top,
 * title-left, image-bottom and title-below positions.
 */
package com.torbenia.wwdz.ui.feed;

import com.google.gson.annotations.SerializedName;
import com.torbenia.lib.router.business.TraceQRQMBean;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.util.List;

public class WwdzMainStationGoodsModel extends CountdownModel {

    /**
     * The annotation value, not the field name, is the JSON key. scene_id and trace_id differ from
     * their field names, so renaming these fields is harmless, but the annotation strings must
     * keep matching what the server sends.
     */
    @SerializedName("scene_id")
    private String sceneId;
    @SerializedName("trace_id")
    private String traceId;
    /**
     * The key carries the trailing underscore and must match it exactly.
     */
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    @SerializedName("cid")
    private int cid;
    @SerializedName("auctionCount")
    private String auctionCount;
    @SerializedName("last")
    private int last;
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("userId")
    private int userId;
    @SerializedName("width")
    private int width;
    /**
     * Gson reads this as an int, so any JSON number above 2,147,483,647 makes int parsing throw
     * and fails the whole parse, not just this field.
     */
    @SerializedName("nowTime")
    private int nowTime;
    @SerializedName("shopId")
    private String shopId;
    @SerializedName("type")
    private int type;
    /**
     * There is no separate height field; this one value backs both getLength and getHeight.
     */
    @SerializedName("length")
    private int length;
    /**
     * The JSON key keeps the m prefix, so the server must send the literal key mTraceQRQMBean.
     */
    @SerializedName("mTraceQRQMBean")
    private TraceQRQMBean mTraceQRQMBean;
    @SerializedName("itemDetailUrl")
    private String itemDetailUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("image")
    private String image;
    /**
     * Plain strings, unlike the four CommonTagModel lists below, which carry full tag models.
     */
    @SerializedName("cardTags")
    private List<String> cardTags;
    @SerializedName("priceTopTagList")
    private List<WwdzCommonTagView.CommonTagModel> priceTopTagList;
    @SerializedName("titleLeftTagList")
    private List<WwdzCommonTagView.CommonTagModel> titleLeftTagList;
    @SerializedName("imgBottomTagList")
    private List<WwdzCommonTagView.CommonTagModel> imgBottomTagList;
    @SerializedName("titleBelowTagList")
    private List<WwdzCommonTagView.CommonTagModel> titleBelowTagList;
    @SerializedName("startPrice")
    private String startPrice;
    @SerializedName("markupRange")
    private String markupRange;
    @SerializedName("cappedPrice")
    private String cappedPrice;
    @SerializedName("bannerModel")
    private BannerModel bannerModel;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /**
     * Boxed Boolean, so a missing key leaves null; callers must null-check before using it as a
     * condition, because unboxing null throws NullPointerException.
     */
    @SerializedName("viewImmersive")
    private Boolean viewImmersive;
    /**
     * Primitive, so a missing key reads as false; the accessors are isShowTime and setShowTime.
     */
    @SerializedName("isShowTime")
    private boolean isShowTime;
    /**
     * Separate from the single bannerModel above; both keys can arrive in the same payload.
     */
    @SerializedName("bannerModelList")
    private List<BannerModel> bannerModelList;
    /**
     * Both sizes default to 0 when their keys are absent, so callers cannot tell a missing value
     * from an explicit zero.
     */
    @SerializedName("imgMaxSize")
    private int imgMaxSize;
    @SerializedName("imgMinSize")
    private int imgMinSize;
    @SerializedName("hotImage")
    private String hotImage;


    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAuctionCount() {
        return auctionCount;
    }

    public BannerModel getBannerModel() {
        return bannerModel;
    }

    public String getCappedPrice() {
        return cappedPrice;
    }

    public List<String> getCardTags() {
        return cardTags;
    }

    public int getCid() {
        return cid;
    }

    /**
     * Returns length, the same value as getLength, so setLength changes what both report; for
     * example, length 320 gives getHeight() == 320.
     */
    public int getHeight() {
        return length;
    }

    public String getHotImage() {
        return hotImage;
    }

    public String getImage() {
        return image;
    }

    public List<WwdzCommonTagView.CommonTagModel> getImgBottomTagList() {
        return imgBottomTagList;
    }

    public int getImgMaxSize() {
        return imgMaxSize;
    }

    public int getImgMinSize() {
        return imgMinSize;
    }

    public String getItemDetailUrl() {
        return itemDetailUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLast() {
        return last;
    }

    public int getLength() {
        return length;
    }

    public String getMarkupRange() {
        return markupRange;
    }

    public int getNowTime() {
        return nowTime;
    }

    public List<WwdzCommonTagView.CommonTagModel> getPriceTopTagList() {
        return priceTopTagList;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getTitle() {
        return title;
    }

    public List<WwdzCommonTagView.CommonTagModel> getTitleBelowTagList() {
        return titleBelowTagList;
    }

    public List<WwdzCommonTagView.CommonTagModel> getTitleLeftTagList() {
        return titleLeftTagList;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public Boolean getViewImmersive() {
        return viewImmersive;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The accessor name follows the m-prefixed field, hence getmTraceQRQMBean and
     * setmTraceQRQMBean.
     */
    public TraceQRQMBean getmTraceQRQMBean() {
        return mTraceQRQMBean;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAuctionCount(String auctionCount) {
        this.auctionCount = auctionCount;
    }

    public void setBannerModel(BannerModel bannerModel) {
        this.bannerModel = bannerModel;
    }

    public void setBannerModelList(List<BannerModel> bannerModelList) {
        this.bannerModelList = bannerModelList;
    }

    public void setCappedPrice(String cappedPrice) {
        this.cappedPrice = cappedPrice;
    }

    public void setCardTags(List<String> cardTags) {
        this.cardTags = cardTags;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setHotImage(String hotImage) {
        this.hotImage = hotImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgMaxSize(int imgMaxSize) {
        this.imgMaxSize = imgMaxSize;
    }

    public void setImgMinSize(int imgMinSize) {
        this.imgMinSize = imgMinSize;
    }

    public void setItemDetailUrl(String itemDetailUrl) {
        this.itemDetailUrl = itemDetailUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setMarkupRange(String markupRange) {
        this.markupRange = markupRange;
    }

    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public void setPriceTopTagList(List<WwdzCommonTagView.CommonTagModel> priceTopTagList) {
        this.priceTopTagList = priceTopTagList;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * The parameter is named showTime, so the field needs no this qualifier.
     */
    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBelowTagList(List<WwdzCommonTagView.CommonTagModel> titleBelowTagList) {
        this.titleBelowTagList = titleBelowTagList;
    }

    public void setTitleLeftTagList(List<WwdzCommonTagView.CommonTagModel> titleLeftTagList) {
        this.titleLeftTagList = titleLeftTagList;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setViewImmersive(Boolean viewImmersive) {
        this.viewImmersive = viewImmersive;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setmTraceQRQMBean(TraceQRQMBean mTraceQRQMBean) {
        this.mTraceQRQMBean = mTraceQRQMBean;
    }

    /**
     * Always returns 0, whatever nowTime or any other field holds.
     */
    @Override
    public long getDuration() {
        return 0;
    }
}
