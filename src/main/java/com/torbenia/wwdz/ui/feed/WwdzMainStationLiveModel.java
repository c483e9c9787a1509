/*
 * Holds one live-room card of the main-station feed as Gson maps it from JSON, with getters and
 * setters over the annotated fields. Three getters, getExtraInfo, getLiveUserLogo and getShopImg,
 * turn null or empty into "". All other getters return the raw value, which may be null. Because
 * the class implements Serializable, Java serialization of an instance also writes every non-null
 * referenced list and model, so those element types must be serializable too.
 */
package com.torbenia.wwdz.ui.feed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.home.model.HomeRecommendClassifyToUserModel;
import com.torbenia.wwdz.ui.live.liveredpackage.model.LiveRedPackageModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * members changes it, and streams written before the change no longer deserialize.
 */
public class WwdzMainStationLiveModel implements Serializable {

    @SerializedName("liveSmallPicture")
    private String liveSmallPicture;
    @SerializedName("liveTheme")
    private String liveTheme;
    @SerializedName("liveingFlag")
    private int liveingFlag;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomImg")
    private String roomImg;
    @SerializedName("routing")
    private String routing;
    /**
     * viewNumbers and watchNum are two separate counts; the live view holder copies both.
     */
    @SerializedName("viewNumbers")
    private int viewNumbers;
    @SerializedName("watchNum")
    private int watchNum;
    @SerializedName("shopImg")
    private String shopImg;
    @SerializedName("playUrl")
    private String playUrl;
    @SerializedName("userId")
    private int userId;
    /**
     * scene_id and trace_id are the JSON keys, while the fields use camelCase names.
     */
    @SerializedName("scene_id")
    private String sceneId;
    @SerializedName("trace_id")
    private String traceId;
    @SerializedName("position")
    private String position;
    @SerializedName("roomCid")
    private int roomCid;
    /**
     * With a wildcard element type, Gson builds generic values: JSON objects become maps, strings
     * stay strings, and numbers become Double, so 5 arrives as 5.0.
     */
    @SerializedName("tags")
    private List<?> tags;
    /**
     * Boxed, so getRedBagFlag returns null when the key is absent rather than false.
     */
    @SerializedName("redBagFlag")
    private Boolean redBagFlag;
    /**
     * Read raw by getAnchorHeadImg and null-safe by getLiveUserLogo.
     */
    @SerializedName("anchorHeadImg")
    private String anchorHeadImg;
    @SerializedName("roomName")
    private String roomName;
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    @SerializedName("bannerModelList")
    private List<BannerModel> bannerModelList;
    /**
     * Primitive, so a missing key means not followed; the accessors are isFollow and setFollow.
     */
    @SerializedName("isFollow")
    private boolean isFollow;
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("sourcePlace")
    private String sourcePlace;
    @SerializedName("penetrateTagNameList")
    private List<String> penetrateTagNameList;
    @SerializedName("redBag")
    private LiveRedPackageModel redBag;
    @SerializedName("cateId")
    private String cateId;
    @SerializedName("recommendByCidModelList")
    private List<HomeRecommendClassifyToUserModel> recommendByCidModelList;
    @SerializedName("recommendForUserModelList")
    private List<HomeRecommendClassifyToUserModel> recommendForUserModelList;
    @SerializedName("commonTags")
    private List<WwdzCommonTagView.CommonTagModel> commonTags;
    @SerializedName("roomType")
    private int roomType;
    @SerializedName("extraInfo")
    private String extraInfo;
    @SerializedName("chats")
    private List<ImListenerModel> chats;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAnchorHeadImg() {
        return anchorHeadImg;
    }

    public String getCateId() {
        return cateId;
    }

    public List<ImListenerModel> getChats() {
        return chats;
    }

    public List<WwdzCommonTagView.CommonTagModel> getCommonTags() {
        return commonTags;
    }

    public String getExtraInfo() {
        // TextUtils.isEmpty is true for both null and "", so callers never receive null. A
        // whitespace-only value such as "  " still passes through unchanged.
        if (TextUtils.isEmpty(extraInfo)) return "";
        return extraInfo;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLiveSmallPicture() {
        return liveSmallPicture;
    }

    public String getLiveTheme() {
        return liveTheme;
    }

    /**
     * Reads the same anchorHeadImg field as getAnchorHeadImg but never returns null: null gives
     * "", "" gives "", and any other value is returned as is.
     */
    public String getLiveUserLogo() {
        if (TextUtils.isEmpty(anchorHeadImg)) return "";
        return anchorHeadImg;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public List<String> getPenetrateTagNameList() {
        return penetrateTagNameList;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPosition() {
        return position;
    }

    public LiveRedPackageModel getRedBag() {
        return redBag;
    }

    public Boolean getRedBagFlag() {
        return redBagFlag;
    }

    public int getRoomCid() {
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

    public String getSceneId() {
        return sceneId;
    }

    public String getShopImg() {
        // Same normalisation as getExtraInfo: a null or empty shopImg comes back as "".
        if (TextUtils.isEmpty(shopImg)) return "";
        return shopImg;
    }

    public String getSourcePlace() {
        return sourcePlace;
    }

    public List<?> getTags() {
        return tags;
    }

    public String getTraceId() {
        return traceId;
    }

    public int getUserId() {
        return userId;
    }

    public int getViewNumbers() {
        return viewNumbers;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAnchorHeadImg(String anchorHeadImg) {
        this.anchorHeadImg = anchorHeadImg;
    }

    public void setChats(List<ImListenerModel> chats) {
        this.chats = chats;
    }

    /**
     * The parameter is named follow, so the unqualified assignment writes the isFollow field.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLiveTheme(String liveTheme) {
        this.liveTheme = liveTheme;
    }

    public void setLiveingFlag(int liveingFlag) {
        this.liveingFlag = liveingFlag;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRedBag(LiveRedPackageModel redBag) {
        this.redBag = redBag;
    }

    public void setRedBagFlag(Boolean redBagFlag) {
        this.redBagFlag = redBagFlag;
    }

    public void setRoomCid(int roomCid) {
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

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSourcePlace(String sourcePlace) {
        this.sourcePlace = sourcePlace;
    }

    public void setTags(List<?> tags) {
        this.tags = tags;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setViewNumbers(int viewNumbers) {
        this.viewNumbers = viewNumbers;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }
}
