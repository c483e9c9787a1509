/*
 * Serializable bean carrying the full detail of one live-room item: identity, title and text,
 * images, pricing strings, auction scheduling and delay settings, stock and sales counts, buy
 * limits, guarantee and subsidy info, and service lists. Its fields are filled and read through
 * plain accessors. The getters for title, image, pointTime, markupRange, startPrice and salePrice
 * never return null; they turn null or empty into "", so text views can take them directly. Every
 * other getter returns the stored value as is, so reference-typed results can be null. Some fields
 * have getters but no setters, so this class offers no way to change them.
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.auction.model.EndTimeModel;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance only succeeds when every non-null object it references,
 * including the nested models and list elements, is itself serializable.
 */
public class LiveGoodsDetailModel implements Serializable {
    private long itemId;
    private String title;
    private String about;
    private String image;
    private String userId;
    private String pointTime;
    private int type;
    private String roomId;
    private FreightTemplateModel liveItemFreight;
    private int stock;
    private int soldNumber;
    /**
     * Stored apart from fristOffer below and reached only through isIsFristOffer and
     * setIsFristOffer; the two flags are never synced, so they can disagree.
     */
    private boolean isFristOffer;
    /**
     * Prices and the markup range are kept as text, while referPrice is a long, so comparing or
     * doing arithmetic on them needs parsing first.
     */
    private String startPrice;
    private String markupRange;
    private List<String> itemServiceList;
    private long referPrice;
    /**
     * Read by getStart; setStart takes an int and widens it into this long.
     */
    private long start;
    private int last;
    private String salePrice;
    private String uaranteePrice;
    private long planStartTime;
    private long maxPlanStartTime;
    /**
     * Kept apart from the numeric planStartTime; nothing in this class derives one from the other,
     * so setting one leaves the other unchanged.
     */
    private String planStartTimeStr;
    private int openAuctionStatus;
    private boolean offline;
    private long nowTime;
    private GoodsTypeResult itemTypeResult;
    private LiveAttrLimitVO attrLimitVOMap;
    private boolean masterpiece;
    private String masterName;
    private String material;
    private boolean top;
    private int hideStatus;
    /**
     * Read by isFristOffer and written by setFristOffer; this is a different field from
     * isFristOffer above.
     */
    private boolean fristOffer;
    private String description;
    private List<String> serviceMetas;
    private int buyLimit;
    private boolean showBuyLimit;
    /**
     * No setter exists for the guarantee info, the freight template, the delay fields, the delay
     * and reminder time lists, or the service display list, so these are read-only through this
     * class.
     */
    private LiveGuaranteeInfo guaranteeInfo;
    private String seconds;
    private int delayTime;
    private int delayStatus;
    private int startFrontRemind;
    private int highItem;
    private String highItemDescUrl;
    private int highItemDisplay;
    private LiveSubsidyItemVO liveSubsidyItemVO;
    /**
     * 延时时长
     */
    private List<Integer> delayTimeList;
    /**
     * 开拍前提醒时长
     */
    private List<Integer> startFrontTimeList;
    private List<GoodsServiceModel> itemServiceShowVOS;
    /**
     * Declared as ArrayList rather than List, so its getter and setter need that concrete type,
     * and a List of another kind must be copied into an ArrayList first.
     */
    private ArrayList<EndTimeModel.EndTimeChildModel> auctionDurationSelection;

    public String getAbout() {
        return about;
    }

    public LiveAttrLimitVO getAttrLimitVOMap() {
        return attrLimitVOMap;
    }

    public ArrayList<EndTimeModel.EndTimeChildModel> getAuctionDurationSelection() {
        return auctionDurationSelection;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public int getDelayStatus() {
        return delayStatus;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public List<Integer> getDelayTimeList() {
        return delayTimeList;
    }

    /**
     * Checks only for null, but gives the same result as the TextUtils.isEmpty getters: null
     * becomes "" and "" stays "".
     */
    public String getDescription() {
        return description == null ? "" : description;
    }

    public LiveGuaranteeInfo getGuaranteeInfo() {
        return guaranteeInfo;
    }

    public int getHideStatus() {
        return hideStatus;
    }

    public int getHighItem() {
        return highItem;
    }

    public String getHighItemDescUrl() {
        return highItemDescUrl;
    }

    public int getHighItemDisplay() {
        return highItemDisplay;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so an unset image and an empty one both come
     * back as "", and any other value is returned unchanged.
     */
    public String getImage() {
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public long getItemId() {
        return itemId;
    }

    public List<String> getItemServiceList() {
        return itemServiceList;
    }

    public List<GoodsServiceModel> getItemServiceShowVOS() {
        return itemServiceShowVOS;
    }

    public GoodsTypeResult getItemTypeResult() {
        return itemTypeResult;
    }

    public int getLast() {
        return last;
    }

    public FreightTemplateModel getLiveItemFreight() {
        return liveItemFreight;
    }

    public LiveSubsidyItemVO getLiveSubsidyItemVO() {
        return liveSubsidyItemVO;
    }

    /**
     * Same rule as getImage: null or "" becomes "", so callers can add the result to labels
     * without a null check.
     */
    public String getMarkupRange() {
        return TextUtils.isEmpty(markupRange) ? "" : markupRange ;
    }

    public String getMasterName() {
        return masterName;
    }

    /**
     * Uses a get prefix for a boolean, unlike isTop or isOffline, so it must be called by this
     * exact name.
     */
    public boolean getMasterpiece() {
        return masterpiece;
    }

    public String getMaterial() {
        return material;
    }

    public long getMaxPlanStartTime() {
        return maxPlanStartTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getOpenAuctionStatus() {
        return openAuctionStatus;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public String getPlanStartTimeStr() {
        return planStartTimeStr;
    }

    /**
     * The time text gets the same null-to-"" rule, while planStartTimeStr and seconds are returned
     * raw and may be null.
     */
    public String getPointTime() {
        return TextUtils.isEmpty(pointTime) ? "" : pointTime;
    }

    public long getReferPrice() {
        return referPrice;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * An unset sale price reads as "", which callers will not tell apart from a price that was set
     * to empty.
     */
    public String getSalePrice() {
        return TextUtils.isEmpty(salePrice) ? "" : salePrice;
    }

    public String getSeconds() {
        return seconds;
    }

    public List<String> getServiceMetas() {
        return serviceMetas;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public long getStart() {
        return start;
    }

    public int getStartFrontRemind() {
        return startFrontRemind;
    }

    public List<Integer> getStartFrontTimeList() {
        return startFrontTimeList;
    }

    public String getStartPrice() {
        return TextUtils.isEmpty(startPrice) ? "" : startPrice;
    }

    public int getStock() {
        return stock;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returned raw, unlike the other price getters, so it can be null.
     */
    public String getUaranteePrice() {
        return uaranteePrice;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Reads fristOffer; isIsFristOffer reads the separate isFristOffer field.
     */
    public boolean isFristOffer() {
        return fristOffer;
    }

    public boolean isIsFristOffer() {
        return isFristOffer;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isShowBuyLimit() {
        return showBuyLimit;
    }

    public boolean isTop() {
        return top;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAttrLimitVOMap(LiveAttrLimitVO attrLimitVOMap) {
        this.attrLimitVOMap = attrLimitVOMap;
    }

    public void setAuctionDurationSelection(ArrayList<EndTimeModel.EndTimeChildModel> auctionDurationSelection) {
        this.auctionDurationSelection = auctionDurationSelection;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFristOffer(boolean fristOffer) {
        this.fristOffer = fristOffer;
    }

    public void setHideStatus(int hideStatus) {
        this.hideStatus = hideStatus;
    }

    public void setHighItem(int highItem) {
        this.highItem = highItem;
    }

    public void setHighItemDescUrl(String highItemDescUrl) {
        this.highItemDescUrl = highItemDescUrl;
    }

    public void setHighItemDisplay(int highItemDisplay) {
        this.highItemDisplay = highItemDisplay;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsFristOffer(boolean isFristOffer) {
        this.isFristOffer = isFristOffer;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemServiceList(List<String> itemServiceList) {
        this.itemServiceList = itemServiceList;
    }

    public void setItemServiceShowVOS(List<GoodsServiceModel> itemServiceShowVOS) {
        this.itemServiceShowVOS = itemServiceShowVOS;
    }

    public void setItemTypeResult(GoodsTypeResult itemTypeResult) {
        this.itemTypeResult = itemTypeResult;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public void setLiveSubsidyItemVO(LiveSubsidyItemVO liveSubsidyItemVO) {
        this.liveSubsidyItemVO = liveSubsidyItemVO;
    }

    public void setMarkupRange(String markupRange) {
        this.markupRange = markupRange;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public void setMasterpiece(boolean masterpiece) {
        this.masterpiece = masterpiece;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMaxPlanStartTime(long maxPlanStartTime) {
        this.maxPlanStartTime = maxPlanStartTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setOpenAuctionStatus(int openAuctionStatus) {
        this.openAuctionStatus = openAuctionStatus;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setPlanStartTimeStr(String planStartTimeStr) {
        this.planStartTimeStr = planStartTimeStr;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public void setReferPrice(long referPrice) {
        this.referPrice = referPrice;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setServiceMetas(List<String> serviceMetas) {
        this.serviceMetas = serviceMetas;
    }

    public void setShowBuyLimit(boolean showBuyLimit) {
        this.showBuyLimit = showBuyLimit;
    }

    public void setSoldNumber(int soldNumber) {
        this.soldNumber = soldNumber;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStartFrontRemind(int startFrontRemind) {
        this.startFrontRemind = startFrontRemind;
    }

    public void setStartFrontTimeList(List<Integer> startFrontTimeList) {
        this.startFrontTimeList = startFrontTimeList;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUaranteePrice(String uaranteePrice) {
        this.uaranteePrice = uaranteePrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
