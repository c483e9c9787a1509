/*
 * Holds the data for one live room as a plain bean: fields are read and written through plain
 * accessors, with no validation, copying or cross-field logic except in two getters. The display
 * item list is the only field whose getter substitutes a value, turning a null list into an
 * immutable empty one. getFansNum and getViewNumbers both read viewNumbers, so they always return
 * the same number. Fields typed Object hold values whose shape this class does not fix, so callers
 * must check their runtime class before casting. The class extends LiveRoomBaseModel and is
 * Serializable, so its field names and types make up its default serialized form.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.ui.home.model.LiveChannelMidModel;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 直播间 获取 直播间信息 Model
 */
public class LiveRoomModel extends LiveRoomBaseModel implements Serializable {
    /**
     * 直播间table数据
     */
    private List<LiveRoomItemModel> displayLiveItemList;
    /**
     * The String and Object fields start as null, the int fields as 0 and the boolean fields as
     * false until a setter runs. Getters return these defaults unchanged, so an int reading of 0
     * cannot be told apart from a value that was never set.
     */
    private String routing;
    /**
     * Declared as Object, so any value can be stored and getType returns it uncast. Java
     * serialization of this model succeeds only if each Object field holds a serializable value
     * when written; a non-serializable value makes writing throw NotSerializableException.
     */
    private Object type;
    private int roomType;
    private String roomImg;
    private String shareImg;
    /**
     * Backs both getViewNumbers and getFansNum, and setViewNumbers is its only writer. For
     * example, setViewNumbers(120) makes both getViewNumbers() and getFansNum() return 120.
     */
    private int viewNumbers;
    private String roomName;
    /**
     * playUrl, rtmpPlayUrl and h5PlayUrl are three independent Strings. Nothing here derives one
     * from another or falls back between them, so a caller must choose one and null-check it
     * itself.
     */
    private String playUrl;
    private String rtmpPlayUrl;
    private String h5PlayUrl;
    private Object h5LiveUrl;
    private int estimatedTime;
    /**
     * Unlike the String play URLs above, the three template URL fields are Object-typed, so a
     * caller needing text must check the runtime class before casting.
     */
    private Object rtmpTemplateUrl;
    private Object flvTemplateUrl;
    private Object hlsTemplateUrl;
    private String sourcePlace;
    /**
     * The trailing underscore is part of the field name and of its accessor names,
     * getAgentTraceInfo_ and setAgentTraceInfo_. Renaming the field changes the default serialized
     * form of this class.
     */
    private String agentTraceInfo_;
    private String liveTheme;
    /**
     * The snake-case name is carried into getScene_id and setScene_id, unlike the camel-case names
     * around it.
     */
    private String scene_id;
    private String imGroupId;
    private String roomIntroduce;
    private String roomId;
    /**
     * Object-typed like most of the flag fields here, so no fixed set of values is enforced;
     * compare flags by the type actually stored.
     */
    private Object followFlag;
    private String userId;
    private Object userName;
    private String anchorHeadImg;
    private String anchorNick;
    private String liveSmallPicture;
    private Object anchorType;
    private Object anchorLevel;
    private Object complainUrl;
    private Object footprintId;
    /**
     * shareFlag is an int, while the share logo, description and infos fields are Object; the flag
     * is not tied to whether those share fields are null.
     */
    private int shareFlag;
    /**
    * 分享图片logo
    **/
    private Object shareImgLogo;
    /**
    * 分享描述
    **/
    private Object shareDesc;
    private Object shareInfos;
    private Object tipsMsg;
    private int itemType;
    private Object liveShareCharacters;
    private Object livePointOut;
    private Object isNewUser;
    private Object isNewUserImg;
    private Object isNewUserImgJumpUrl;
    private Object newUserFlag;
    /**
     * redBagFlag and redBag are set separately, and nothing here keeps the flag consistent with
     * whether redBag is null.
     */
    private Object redBagFlag;
    private Object anchorIntroduce;
    /**
     * Returned as stored by getBannerList, so it can be null, unlike the display item list whose
     * getter replaces null.
     */
    private List<LiveChannelMidModel.LiveChannelMidResourceModel> bannerList;
    private Object goodsNum;
    private int recommendFlag;
    private Object previousLiveRoom;
    private Object nextLiveRoom;
    private Object hookMsg;
    private Object autoReportTime;
    private Object xcxLiveList;
    private Object xcxItemList;
    /**
     * Separate from viewNumbers: setWatchNum and setViewNumbers each write only their own field,
     * so the two counts can differ.
     */
    private int watchNum;
    private int signCountDown;
    private int signStatus;
    /**
     * Spelled liveingFlag in the field and in both accessors.
     */
    private int liveingFlag;
    /**
     * Holds a typed LiveRedPackageModel reference; setRedBag stores the given object as is, so
     * later changes to that object show through this model.
     */
    private LiveRedPackageModel redBag;
    private String parentCid;
    private Object headImg;
    /**
     * 店铺信息
     */
    private String shopId;
    private String shopName;
    private String shopImg;
    private String markImg;
    private String roomCid;
    /**
     * Stored and returned by reference with no null replacement, so getPenetrateTagNameList can
     * return null.
     */
    private List<String> penetrateTagNameList;
    /**
     * The accessors for this field are isAd() and setAd(boolean), so JavaBeans naming sees a
     * property called ad, not isAd.
     */
    private boolean isAd;
    /**
     * firstFlag, endFlag, autoReport and reportButton are plain booleans that default to false;
     * autoReport is set apart from the Object-typed autoReportTime.
     */
    private boolean firstFlag;
    private boolean endFlag;
    private boolean autoReport;
    private boolean reportButton;
    private String resImageUrl;
    private String resJumpUrl;
    /**
     * An int that defaults to 0, so an unset position reads the same as position 0.
     */
    private int position;
    private Object shopLevel;
    private Object shopOnFlag;
    private Object liveShopFlag;
    /**
     * Object-typed, so the stored value's type is not fixed here and getNowTime returns it uncast.
     */
    private Object nowTime;
    private boolean consumeFlag;
    private Object waitCouponTips;
    private Object appointmentLive;
    /**
     * 是否搜索接口下来的
     */
    private boolean isSearchAd;
    /**
     * Object-typed like the other VO and param fields, which this class only stores and returns.
     */
    private Object livePlayHourRankVO;
    /**
     * 分润率
     */
    private Object commissionRate;
    /**
     * commissionRate and commissionRate1 are two independent Object fields; neither setter reads
     * or changes the other.
     */
    private Object commissionRate1;
    private Object imLiveItemMsgParam;
    /**
     * Stored and returned by reference; getCommonTags can return null, and edits through the
     * returned list change this model's list.
     */
    private List<WwdzCommonTagView.CommonTagModel> commonTags;
    private Object advertVOList;
    private Object floatImg;
    private Object floatUrl;
    private Object showPlatformIdent;
    private Object showPlatformIdentImg;
    private Object showPlatformIdentUrl;
    private Object reminder;
    private Object reminderTitle;
    private Object waitPayTips;
    private Object waitPayOrder;
    private Object shopNewUser;
    private Object collectShopFlag;
    private Object consumeHint;
    private Object shopGuarantee;
    /**
     * Object-typed and set only through setImLiveShareRankMsgParams.
     */
    private Object imLiveShareRankMsgParams;

    public Object getAdvertVOList() {
        return advertVOList;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAnchorHeadImg() {
        return anchorHeadImg;
    }

    public Object getAnchorIntroduce() {
        return anchorIntroduce;
    }

    public Object getAnchorLevel() {
        return anchorLevel;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public Object getAnchorType() {
        return anchorType;
    }

    public Object getAppointmentLive() {
        return appointmentLive;
    }

    public Object getAutoReportTime() {
        return autoReportTime;
    }

    /**
     * Returns the stored reference, which is null until setBannerList runs with a list.
     */
    public List<LiveChannelMidModel.LiveChannelMidResourceModel> getBannerList() {
        return bannerList;
    }

    public Object getCollectShopFlag() {
        return collectShopFlag;
    }

    public Object getCommissionRate() {
        return commissionRate;
    }

    public Object getCommissionRate1() {
        return commissionRate1;
    }

    public List<WwdzCommonTagView.CommonTagModel> getCommonTags() {
        return commonTags;
    }

    public Object getComplainUrl() {
        return complainUrl;
    }

    public Object getConsumeHint() {
        return consumeHint;
    }

    /**
     * Returns the stored list when set, otherwise Collections.emptyList(), so callers can iterate
     * or call size() without a null check; after setDisplayLiveItemList(null), size() is 0. The
     * empty fallback is immutable, so calling add on it throws UnsupportedOperationException, and
     * nothing is ever written back to the field. When a list is stored, the same object is
     * returned, so edits through it change this model.
     */
    public List<LiveRoomItemModel> getDisplayLiveItemList() {
        return displayLiveItemList == null ? Collections.emptyList() : displayLiveItemList;
    }

    public int getEstimatedTime() {
        return estimatedTime;
    }

    /**
     * Reads viewNumbers, the same field as getViewNumbers; this model has no separate fans count.
     */
    public int getFansNum() {
        return viewNumbers;
    }

    public Object getFloatImg() {
        return floatImg;
    }

    public Object getFloatUrl() {
        return floatUrl;
    }

    public Object getFlvTemplateUrl() {
        return flvTemplateUrl;
    }

    public Object getFollowFlag() {
        return followFlag;
    }

    public Object getFootprintId() {
        return footprintId;
    }

    public Object getGoodsNum() {
        return goodsNum;
    }

    public Object getH5LiveUrl() {
        return h5LiveUrl;
    }

    public String getH5PlayUrl() {
        return h5PlayUrl;
    }

    public Object getHeadImg() {
        return headImg;
    }

    public Object getHlsTemplateUrl() {
        return hlsTemplateUrl;
    }

    public Object getHookMsg() {
        return hookMsg;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public Object getImLiveItemMsgParam() {
        return imLiveItemMsgParam;
    }

    public Object getImLiveShareRankMsgParams() {
        return imLiveShareRankMsgParams;
    }

    public Object getIsNewUser() {
        return isNewUser;
    }

    public Object getIsNewUserImg() {
        return isNewUserImg;
    }

    public Object getIsNewUserImgJumpUrl() {
        return isNewUserImgJumpUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public Object getLivePlayHourRankVO() {
        return livePlayHourRankVO;
    }

    public Object getLivePointOut() {
        return livePointOut;
    }

    public Object getLiveShareCharacters() {
        return liveShareCharacters;
    }

    public Object getLiveShopFlag() {
        return liveShopFlag;
    }

    public String getLiveSmallPicture() {
        return liveSmallPicture;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getMarkImg() {
        return markImg;
    }

    public Object getNewUserFlag() {
        return newUserFlag;
    }

    public Object getNextLiveRoom() {
        return nextLiveRoom;
    }

    public Object getNowTime() {
        return nowTime;
    }

    public String getParentCid() {
        return parentCid;
    }

    public List<String> getPenetrateTagNameList() {
        return penetrateTagNameList;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPosition() {
        return position;
    }

    public Object getPreviousLiveRoom() {
        return previousLiveRoom;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public LiveRedPackageModel getRedBag() {
        return redBag;
    }

    public Object getRedBagFlag() {
        return redBagFlag;
    }

    public Object getReminder() {
        return reminder;
    }

    public Object getReminderTitle() {
        return reminderTitle;
    }

    public String getResImageUrl() {
        return resImageUrl;
    }

    public String getResJumpUrl() {
        return resJumpUrl;
    }

    public String getRoomCid() {
        return roomCid;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public String getRoomIntroduce() {
        return roomIntroduce;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRouting() {
        return routing;
    }

    public String getRtmpPlayUrl() {
        return rtmpPlayUrl;
    }

    public Object getRtmpTemplateUrl() {
        return rtmpTemplateUrl;
    }

    public String getScene_id() {
        return scene_id;
    }

    public Object getShareDesc() {
        return shareDesc;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public String getShareImg() {
        return shareImg;
    }

    public Object getShareImgLogo() {
        return shareImgLogo;
    }

    public Object getShareInfos() {
        return shareInfos;
    }

    public Object getShopGuarantee() {
        return shopGuarantee;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopImg() {
        return shopImg;
    }

    public Object getShopLevel() {
        return shopLevel;
    }

    public String getShopName() {
        return shopName;
    }

    public Object getShopNewUser() {
        return shopNewUser;
    }

    public Object getShopOnFlag() {
        return shopOnFlag;
    }

    public Object getShowPlatformIdent() {
        return showPlatformIdent;
    }

    public Object getShowPlatformIdentImg() {
        return showPlatformIdentImg;
    }

    public Object getShowPlatformIdentUrl() {
        return showPlatformIdentUrl;
    }

    public int getSignCountDown() {
        return signCountDown;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getSourcePlace() {
        return sourcePlace;
    }

    public Object getTipsMsg() {
        return tipsMsg;
    }

    public Object getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public Object getUserName() {
        return userName;
    }

    /**
     * Returns the same field as getFansNum.
     */
    public int getViewNumbers() {
        return viewNumbers;
    }

    public Object getWaitCouponTips() {
        return waitCouponTips;
    }

    public Object getWaitPayOrder() {
        return waitPayOrder;
    }

    public Object getWaitPayTips() {
        return waitPayTips;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public Object getXcxItemList() {
        return xcxItemList;
    }

    public Object getXcxLiveList() {
        return xcxLiveList;
    }

    /**
     * Reads the isAd field; the method name matches the field name while the setter is setAd.
     */
    public boolean isAd() {
        return isAd;
    }

    public boolean isAutoReport() {
        return autoReport;
    }

    public boolean isConsumeFlag() {
        return consumeFlag;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public boolean isReportButton() {
        return reportButton;
    }

    /**
     * Reads isSearchAd, which defaults to false and is written only by setSearchAd.
     */
    public boolean isSearchAd() {
        return isSearchAd;
    }

    /**
     * Writes the isAd field read by isAd().
     */
    public void setAd(boolean ad) {
        this.isAd = ad;
    }

    public void setAdvertVOList(Object advertVOList) {
        this.advertVOList = advertVOList;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAnchorHeadImg(String anchorHeadImg) {
        this.anchorHeadImg = anchorHeadImg;
    }

    public void setAnchorIntroduce(Object anchorIntroduce) {
        this.anchorIntroduce = anchorIntroduce;
    }

    public void setAnchorLevel(Object anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public void setAnchorType(Object anchorType) {
        this.anchorType = anchorType;
    }

    public void setAppointmentLive(Object appointmentLive) {
        this.appointmentLive = appointmentLive;
    }

    public void setAutoReport(boolean autoReport) {
        this.autoReport = autoReport;
    }

    public void setAutoReportTime(Object autoReportTime) {
        this.autoReportTime = autoReportTime;
    }

    /**
     * Stores the given reference with no copy, so the caller's list and this model share one list
     * after the call.
     */
    public void setBannerList(List<LiveChannelMidModel.LiveChannelMidResourceModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCollectShopFlag(Object collectShopFlag) {
        this.collectShopFlag = collectShopFlag;
    }

    public void setCommissionRate(Object commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setCommissionRate1(Object commissionRate1) {
        this.commissionRate1 = commissionRate1;
    }

    /**
     * Stores the given reference with no copy; null is accepted and getCommonTags returns it as
     * null.
     */
    public void setCommonTags(List<WwdzCommonTagView.CommonTagModel> commonTags) {
        this.commonTags = commonTags;
    }

    public void setComplainUrl(Object complainUrl) {
        this.complainUrl = complainUrl;
    }

    public void setConsumeFlag(boolean consumeFlag) {
        this.consumeFlag = consumeFlag;
    }

    public void setConsumeHint(Object consumeHint) {
        this.consumeHint = consumeHint;
    }

    /**
     * Stores the given list as is; null is accepted and later reads back from
     * getDisplayLiveItemList as an empty immutable list, not as null.
     */
    public void setDisplayLiveItemList(List<LiveRoomItemModel> displayLiveItemList) {
        this.displayLiveItemList = displayLiveItemList;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    public void setEstimatedTime(int estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public void setFloatImg(Object floatImg) {
        this.floatImg = floatImg;
    }

    public void setFloatUrl(Object floatUrl) {
        this.floatUrl = floatUrl;
    }

    public void setFlvTemplateUrl(Object flvTemplateUrl) {
        this.flvTemplateUrl = flvTemplateUrl;
    }

    public void setFollowFlag(Object followFlag) {
        this.followFlag = followFlag;
    }

    public void setFootprintId(Object footprintId) {
        this.footprintId = footprintId;
    }

    public void setGoodsNum(Object goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setH5LiveUrl(Object h5LiveUrl) {
        this.h5LiveUrl = h5LiveUrl;
    }

    public void setH5PlayUrl(String h5PlayUrl) {
        this.h5PlayUrl = h5PlayUrl;
    }

    public void setHeadImg(Object headImg) {
        this.headImg = headImg;
    }

    public void setHlsTemplateUrl(Object hlsTemplateUrl) {
        this.hlsTemplateUrl = hlsTemplateUrl;
    }

    public void setHookMsg(Object hookMsg) {
        this.hookMsg = hookMsg;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setImLiveItemMsgParam(Object imLiveItemMsgParam) {
        this.imLiveItemMsgParam = imLiveItemMsgParam;
    }

    public void setImLiveShareRankMsgParams(Object imLiveShareRankMsgParams) {
        this.imLiveShareRankMsgParams = imLiveShareRankMsgParams;
    }

    public void setIsNewUser(Object isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setIsNewUserImg(Object isNewUserImg) {
        this.isNewUserImg = isNewUserImg;
    }

    public void setIsNewUserImgJumpUrl(Object isNewUserImgJumpUrl) {
        this.isNewUserImgJumpUrl = isNewUserImgJumpUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLivePlayHourRankVO(Object livePlayHourRankVO) {
        this.livePlayHourRankVO = livePlayHourRankVO;
    }

    public void setLivePointOut(Object livePointOut) {
        this.livePointOut = livePointOut;
    }

    public void setLiveShareCharacters(Object liveShareCharacters) {
        this.liveShareCharacters = liveShareCharacters;
    }

    public void setLiveShopFlag(Object liveShopFlag) {
        this.liveShopFlag = liveShopFlag;
    }

    public void setLiveSmallPicture(String liveSmallPicture) {
        this.liveSmallPicture = liveSmallPicture;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public void setLiveingFlag(int liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    public void setMarkImg(String markImg) {
        this.markImg = markImg;
    }

    public void setNewUserFlag(Object newUserFlag) {
        this.newUserFlag = newUserFlag;
    }

    public void setNextLiveRoom(Object nextLiveRoom) {
        this.nextLiveRoom = nextLiveRoom;
    }

    public void setNowTime(Object nowTime) {
        this.nowTime = nowTime;
    }

    public void setParentCid(String parentCid) {
        this.parentCid = parentCid;
    }

    /**
     * Stores the given reference with no copy and accepts null.
     */
    public void setPenetrateTagNameList(List<String> penetrateTagNameList) {
        this.penetrateTagNameList = penetrateTagNameList;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreviousLiveRoom(Object previousLiveRoom) {
        this.previousLiveRoom = previousLiveRoom;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    /**
     * Stores the given reference; redBagFlag is not updated by this call.
     */
    public void setRedBag(LiveRedPackageModel redBag) {
        this.redBag = redBag;
    }

    public void setRedBagFlag(Object redBagFlag) {
        this.redBagFlag = redBagFlag;
    }

    public void setReminder(Object reminder) {
        this.reminder = reminder;
    }

    public void setReminderTitle(Object reminderTitle) {
        this.reminderTitle = reminderTitle;
    }

    public void setReportButton(boolean reportButton) {
        this.reportButton = reportButton;
    }

    public void setResImageUrl(String resImageUrl) {
        this.resImageUrl = resImageUrl;
    }

    public void setResJumpUrl(String resJumpUrl) {
        this.resJumpUrl = resJumpUrl;
    }

    public void setRoomCid(String roomCid) {
        this.roomCid = roomCid;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public void setRoomIntroduce(String roomIntroduce) {
        this.roomIntroduce = roomIntroduce;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    public void setRtmpPlayUrl(String rtmpPlayUrl) {
        this.rtmpPlayUrl = rtmpPlayUrl;
    }

    public void setRtmpTemplateUrl(Object rtmpTemplateUrl) {
        this.rtmpTemplateUrl = rtmpTemplateUrl;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    /**
     * Assigns without this. because the parameter name searchAd differs from the field name
     * isSearchAd.
     */
    public void setSearchAd(boolean searchAd) {
        isSearchAd = searchAd;
    }

    public void setShareDesc(Object shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareImgLogo(Object shareImgLogo) {
        this.shareImgLogo = shareImgLogo;
    }

    public void setShareInfos(Object shareInfos) {
        this.shareInfos = shareInfos;
    }

    public void setShopGuarantee(Object shopGuarantee) {
        this.shopGuarantee = shopGuarantee;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setShopLevel(Object shopLevel) {
        this.shopLevel = shopLevel;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopNewUser(Object shopNewUser) {
        this.shopNewUser = shopNewUser;
    }

    public void setShopOnFlag(Object shopOnFlag) {
        this.shopOnFlag = shopOnFlag;
    }

    public void setShowPlatformIdent(Object showPlatformIdent) {
        this.showPlatformIdent = showPlatformIdent;
    }

    public void setShowPlatformIdentImg(Object showPlatformIdentImg) {
        this.showPlatformIdentImg = showPlatformIdentImg;
    }

    public void setShowPlatformIdentUrl(Object showPlatformIdentUrl) {
        this.showPlatformIdentUrl = showPlatformIdentUrl;
    }

    public void setSignCountDown(int signCountDown) {
        this.signCountDown = signCountDown;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setSourcePlace(String sourcePlace) {
        this.sourcePlace = sourcePlace;
    }

    public void setTipsMsg(Object tipsMsg) {
        this.tipsMsg = tipsMsg;
    }

    /**
     * Accepts any object, including null; the value is not checked or converted.
     */
    public void setType(Object type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    /**
     * The only writer of viewNumbers, so it sets the value seen by both getViewNumbers and
     * getFansNum.
     */
    public void setViewNumbers(int viewNumbers) {
        this.viewNumbers = viewNumbers;
    }

    public void setWaitCouponTips(Object waitCouponTips) {
        this.waitCouponTips = waitCouponTips;
    }

    public void setWaitPayOrder(Object waitPayOrder) {
        this.waitPayOrder = waitPayOrder;
    }

    public void setWaitPayTips(Object waitPayTips) {
        this.waitPayTips = waitPayTips;
    }

    /**
     * Writes watchNum only; viewNumbers and getFansNum are left unchanged.
     */
    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public void setXcxItemList(Object xcxItemList) {
        this.xcxItemList = xcxItemList;
    }

    /**
     * xcxLiveList and xcxItemList are Object-typed and set separately; neither setter touches
     * displayLiveItemList, so the typed list behind getDisplayLiveItemList stays independent of
     * them.
     */
    public void setXcxLiveList(Object xcxLiveList) {
        this.xcxLiveList = xcxLiveList;
    }
}
