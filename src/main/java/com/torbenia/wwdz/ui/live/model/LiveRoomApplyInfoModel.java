/*
 * Holds a live-room application record: room name, introduction and images, parent and child
 * category ids with names, status values, a reason text, jump settings, a tag category list and
 * two edit flags. Setters store exactly what they receive, including null, while most String
 * getters pass values through LiveUtil.nullToEmpty on the way out. Fields are independent of each
 * other. Nothing here keeps a category id matched to its name, or ties the edit flags to status or
 * to the setters they describe.
 */
package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;

import java.io.Serializable;
import java.util.List;

/**
 * Most String getters pass the stored value through LiveUtil.nullToEmpty, so a getter can return
 * something other than what its setter stored. getId and getUserId return the raw value.
 */
public class LiveRoomApplyInfoModel implements Serializable {
    /**
     * Returned as the stored reference with no null substitution, unlike most String getters.
     */
    private List<GoodsClassifyModel> category;
    private String editTips;
    /**
     * 申请记录ID
     */
    private String id;
    /**
     * 跳转配置
     */
    private String jumpName;
    private String jumpPicUrl;
    private String jumpUrl;
    private String liveSmallPicture;
    /**
     * status and priceStatus default to 0 and are returned raw, with no values checked here.
     */
    private int priceStatus;
    private String reason;
    private String roomCid;
    private String roomCname;
    private String roomImg;
    private String roomIntroduce;
    private String roomName;
    /**
     * roomPid/roomPname and roomCid/roomCname are separate fields. Setting an id does not update
     * its name, so a caller must set both of a pair together.
     */
    private String roomPid;
    private String roomPname;
    private String shareImg;
    private String sourcePlace;
    private int status;
    private String userId;
    /**
     * Both booleans default to false, so an instance that never receives them reports neither the
     * room name nor the category as editable.
     */
    private boolean canUpdateRoomName;
    /**
     * 标签分类是否可编辑
     */
    private boolean categoryEditable;

    public List<GoodsClassifyModel> getCategory() {
        // Hands out the list itself, so changes made through the returned list show up in this
        // object.
        return category;
    }

    /**
     * Setters store the raw string and only getters apply LiveUtil.nullToEmpty. Passing a getter's
     * result back into its setter therefore applies it twice on the next get.
     */
    public String getEditTips() {
        return LiveUtil.nullToEmpty(editTips);
    }

    /**
     * Like getUserId, this is returned without LiveUtil.nullToEmpty.
     */
    public String getId() {
        return id;
    }

    public String getJumpName() {
        return LiveUtil.nullToEmpty(jumpName);
    }

    public String getJumpPicUrl() {
        return LiveUtil.nullToEmpty(jumpPicUrl);
    }

    public String getJumpUrl() {
        return LiveUtil.nullToEmpty(jumpUrl);
    }

    public String getLiveSmallPicture() {
        return LiveUtil.nullToEmpty(liveSmallPicture);
    }

    public int getPriceStatus() {
        return priceStatus;
    }

    public String getReason() {
        return LiveUtil.nullToEmpty(reason);
    }

    public String getRoomCid() {
        return LiveUtil.nullToEmpty(roomCid);
    }

    public String getRoomCname() {
        return LiveUtil.nullToEmpty(roomCname);
    }

    public String getRoomImg() {
        return LiveUtil.nullToEmpty(roomImg);
    }

    public String getRoomIntroduce() {
        return LiveUtil.nullToEmpty(roomIntroduce);
    }

    public String getRoomName() {
        // Returned through the helper even when canUpdateRoomName is false, and setRoomName does
        // not check that flag either.
        return LiveUtil.nullToEmpty(roomName);
    }

    public String getRoomPid() {
        return LiveUtil.nullToEmpty(roomPid);
    }

    public String getRoomPname() {
        return LiveUtil.nullToEmpty(roomPname);
    }

    public String getShareImg() {
        return LiveUtil.nullToEmpty(shareImg);
    }

    public String getSourcePlace() {
        return LiveUtil.nullToEmpty(sourcePlace);
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        // Raw, so it is null whenever setUserId was never called or was given null.
        return userId;
    }

    public boolean isCanUpdateRoomName() {
        return canUpdateRoomName;
    }

    public boolean isCategoryEditable() {
        // Only reports the flag; setCategory still accepts a new list whatever it says.
        return categoryEditable;
    }

    public void setCanUpdateRoomName(boolean canUpdateRoomName) {
        this.canUpdateRoomName = canUpdateRoomName;
    }

    public void setCategory(List<GoodsClassifyModel> category) {
        this.category = category;
    }

    public void setCategoryEditable(boolean categoryEditable) {
        this.categoryEditable = categoryEditable;
    }

    public void setEditTips(String editTips) {
        this.editTips = editTips;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpName(String jumpName) {
        this.jumpName = jumpName;
    }

    public void setJumpPicUrl(String jumpPicUrl) {
        this.jumpPicUrl = jumpPicUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLiveSmallPicture(String liveSmallPicture) {
        this.liveSmallPicture = liveSmallPicture;
    }

    public void setPriceStatus(int priceStatus) {
        this.priceStatus = priceStatus;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRoomCid(String roomCid) {
        this.roomCid = roomCid;
    }

    public void setRoomCname(String roomCname) {
        this.roomCname = roomCname;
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

    public void setRoomPid(String roomPid) {
        this.roomPid = roomPid;
    }

    public void setRoomPname(String roomPname) {
        this.roomPname = roomPname;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setSourcePlace(String sourcePlace) {
        this.sourcePlace = sourcePlace;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
