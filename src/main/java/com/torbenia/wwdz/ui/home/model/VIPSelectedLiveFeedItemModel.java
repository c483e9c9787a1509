/*
 * Represents one live-room card in a feed, exposed to feed code through IFeedListLiveModel. No
 * field carries @SerializedName, so Gson would match each field to a key spelled exactly like it,
 * including scene_id, trace_id and agentTraceInfo_. The list getters and getPlayUrl turn null into
 * an empty list or empty string. The other reference getters return the stored value as is, which
 * may be null. The two interface methods delegate to getChats and getPlayUrl, so callers going
 * through the interface get the same null-free values.
 */
package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.model.LiveRoomItemModel;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 优选-Feed流单个直播item数据model
 */
public class VIPSelectedLiveFeedItemModel implements IFeedListLiveModel, Serializable {

    private String agentTraceInfo_;
    private String anchorHeadImg;
    private List<LiveChatsBean> chats;
    private List<WwdzCommonTagView.CommonTagModel> commonTags;
    private List<LiveRoomItemModel> displayLiveItemList;
    private LiveItemBean liveItem;
    private String liveSmallPicture;
    private String liveTheme;
    /**
     * Primitive ints such as this flag, watchNum, roomType and viewNumbers read as 0 when never
     * set. A missing value cannot be told apart from a real zero.
     */
    private int liveingFlag;
    private List<String> penetrateTagNameList;
    private String playUrl;
    private boolean redBagFlag;
    private String roomCid;
    private String roomId;
    private String roomImg;
    private String roomName;
    private String routing;
    private String scene_id;
    private String shopImg;
    private String sourcePlace;
    private String trace_id;
    private String userId;
    private int watchNum;
    private int roomType;
    /**
     * Stored apart from redBagFlag, and nothing here keeps the two in step. A true flag does not
     * by itself mean getRedBag() is non-null.
     */
    private LiveRedPackageModel redBag;

    private int viewNumbers; //观看人数

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAnchorHeadImg() {
        return anchorHeadImg;
    }

    /**
     * When the field is null, the returned Collections.emptyList() is immutable, and add or remove
     * on it throws UnsupportedOperationException. When the field is set, the caller gets the
     * stored list itself, and changes to it alter this model. The other list getters behave the
     * same way.
     */
    public List<LiveChatsBean> getChats() {
        return chats == null ? Collections.emptyList() : chats;
    }

    public List<WwdzCommonTagView.CommonTagModel> getCommonTags() {
        return commonTags == null ? Collections.emptyList() : commonTags;
    }

    public List<LiveRoomItemModel> getDisplayLiveItemList() {
        return displayLiveItemList == null ? Collections.emptyList() : displayLiveItemList;
    }

    /**
     * Delegates to getChats(), so the interface never sees null, only an empty list.
     */
    @Override
    public List<LiveChatsBean> getLiveChatsBean() {
        return getChats();
    }

    public LiveItemBean getLiveItem() {
        return liveItem;
    }

    /**
     * Delegates to getPlayUrl(), so the result is "" rather than null when no URL was stored.
     */
    @Override
    public String getLivePlayUrl() {
        return getPlayUrl();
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

    public List<String> getPenetrateTagNameList() {
        return penetrateTagNameList == null ? Collections.emptyList() : penetrateTagNameList;
    }

    /**
     * Null becomes "", so after setPlayUrl(null) this returns "". Callers should test isEmpty()
     * rather than compare with null.
     */
    public String getPlayUrl() {
        return playUrl == null ? "" : playUrl;
    }

    public LiveRedPackageModel getRedBag() {
        return redBag;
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

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRouting() {
        return routing;
    }

    public String getScene_id() {
        return scene_id;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getSourcePlace() {
        return sourcePlace;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewNumbers() {
        return viewNumbers;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public boolean isRedBagFlag() {
        return redBagFlag;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAnchorHeadImg(String anchorHeadImg) {
        this.anchorHeadImg = anchorHeadImg;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getChats(). The other list setters do the same.
     */
    public void setChats(List<LiveChatsBean> chats) {
        this.chats = chats;
    }

    public void setCommonTags(List<WwdzCommonTagView.CommonTagModel> commonTags) {
        this.commonTags = commonTags;
    }

    public void setDisplayLiveItemList(List<LiveRoomItemModel> displayLiveItemList) {
        this.displayLiveItemList = displayLiveItemList;
    }

    public void setLiveItem(LiveItemBean liveItem) {
        this.liveItem = liveItem;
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

    public void setPenetrateTagNameList(List<String> penetrateTagNameList) {
        this.penetrateTagNameList = penetrateTagNameList;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRedBag(LiveRedPackageModel redBag) {
        this.redBag = redBag;
    }

    public void setRedBagFlag(boolean redBagFlag) {
        this.redBagFlag = redBagFlag;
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

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setSourcePlace(String sourcePlace) {
        this.sourcePlace = sourcePlace;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewNumbers(int viewNumbers) {
        this.viewNumbers = viewNumbers;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }
}
