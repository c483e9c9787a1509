/*
 * Carries one live-room application record, with room name, category ids and names, images,
 * introduction, review status, price status, jump link and rejection reason, and moves it between
 * Android components through a Parcel. writeToParcel flattens every field in a fixed order, and
 * the protected Parcel constructor reads them back in that same order; CREATOR is the entry point
 * the framework uses to rebuild instances. Most String getters turn null or empty into "", while
 * the boxed ids, the status and roomCid come back raw. No setters are declared, so within this
 * class the only filled path is the Parcel constructor.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * @desc 申请开播model
 */
public class ApplyLiveModel implements Parcelable {
    /**
     * Boxed Long rather than long, so an absent id stays null; writeValue and readValue carry that
     * null through parceling, which writeLong could not do.
     */
    private Long id;
    private Long userId;
    /**
     * 直播间名称
     */
    private String roomName;
    /**
     * 一级分类Id
     */
    private String roomPid;
    /**
     * 二级分类Id
     */
    private String roomCid;
    /**
     * 直播间封面
     */
    private String roomImg;
    /**
     * 分享图
     */
    private String shareImg;
    /**
     * 一级分类
     */
    private String roomPname;
    /**
     * 二级分类
     */
    private String roomCname;
    /**
     * 货源地
     */
    private String sourcePlace;
    /**
     * 简介
     */
    private String roomIntroduce;
    /**
     * 直播小图
     */
    private String liveSmallPicture;
    /**
     * 审核状态
     */
    private Integer status;
    /**
     * 价格状态
     */
    private int priceStatus;
    //跳转路径
    private String jumpUrl;
    //跳转图标
    private String jumpPicUrl;
    //跳转文案名称
    private String jumpName;
    //审核不通过原因
    private String reason;
    /**
     * Last field in parcel order, so any new field must be written and read at the same position
     * in both writeToParcel and the Parcel constructor.
     */
    private String editTips;

    /**
     * Same pattern as most String getters here: TextUtils.isEmpty is true for both null and "", so
     * either comes back as "" and callers can bind the text without a null check.
     */
    public String getEditTips() {
        return TextUtils.isEmpty(editTips) ? "" : editTips;
    }

    /**
     * Returns the raw boxed value, so this can be null; unboxing it into a long throws
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public String getJumpName() {
        return TextUtils.isEmpty(jumpName) ? "" : jumpName;
    }

    public String getJumpPicUrl() {
        return TextUtils.isEmpty(jumpPicUrl) ? "" : jumpPicUrl;
    }

    public String getJumpUrl() {
        return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
    }

    public String getLiveSmallPicture() {
        return TextUtils.isEmpty(liveSmallPicture) ? "" : liveSmallPicture;
    }

    public int getPriceStatus() {
        return priceStatus;
    }

    public String getReason() {
        return TextUtils.isEmpty(reason) ? "" : reason;
    }

    /**
     * Unlike getRoomPid, this returns the field as stored, so null comes back when it is unset.
     */
    public String getRoomCid() {
        return roomCid;
    }

    public String getRoomCname() {
        return TextUtils.isEmpty(roomCname) ? "" : roomCname;
    }

    public String getRoomImg() {
        return TextUtils.isEmpty(roomImg) ? "" : roomImg;
    }

    public String getRoomIntroduce() {
        return TextUtils.isEmpty(roomIntroduce) ? "" : roomIntroduce;
    }

    public String getRoomName() {
        return TextUtils.isEmpty(roomName) ? "" : roomName;
    }

    public String getRoomPid() {
        return TextUtils.isEmpty(roomPid) ? "" : roomPid;
    }

    public String getRoomPname() {
        return TextUtils.isEmpty(roomPname) ? "" : roomPname;
    }

    public String getShareImg() {
        return TextUtils.isEmpty(shareImg) ? "" : shareImg;
    }

    public String getSourcePlace() {
        return TextUtils.isEmpty(sourcePlace) ? "" : sourcePlace;
    }

    /**
     * Integer, not int, so this is null when the status was never set; compare with equals or
     * check for null before unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public Long getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        // 0 says the flattened object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor: swapping two lines, or
        // adding a field on one side only, shifts every later field and mis-types them on read.
        dest.writeValue(this.id);
        dest.writeValue(this.userId);
        dest.writeString(this.roomName);
        dest.writeString(this.roomPid);
        dest.writeString(this.roomCid);
        dest.writeString(this.roomImg);
        dest.writeString(this.shareImg);
        dest.writeString(this.roomPname);
        dest.writeString(this.roomCname);
        dest.writeString(this.sourcePlace);
        dest.writeString(this.roomIntroduce);
        dest.writeString(this.liveSmallPicture);
        // status goes through writeValue like the ids so null survives, while priceStatus is a
        // primitive and is written with writeInt.
        dest.writeValue(this.status);
        dest.writeInt(this.priceStatus);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.jumpPicUrl);
        dest.writeString(this.jumpName);
        dest.writeString(this.reason);
        dest.writeString(this.editTips);
    }

    public ApplyLiveModel() {
    }

    protected ApplyLiveModel(Parcel in) {
        // readValue returns Object with a type tag written by writeValue, so the cast matches the
        // boxed type written at the same position; a null written there reads back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.roomName = in.readString();
        this.roomPid = in.readString();
        this.roomCid = in.readString();
        this.roomImg = in.readString();
        this.shareImg = in.readString();
        this.roomPname = in.readString();
        this.roomCname = in.readString();
        this.sourcePlace = in.readString();
        this.roomIntroduce = in.readString();
        this.liveSmallPicture = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.priceStatus = in.readInt();
        this.jumpUrl = in.readString();
        this.jumpPicUrl = in.readString();
        this.jumpName = in.readString();
        this.reason = in.readString();
        this.editTips = in.readString();
    }

    /**
     * The framework looks this field up by name, so it must stay public static final and named
     * CREATOR.
     */
    public static final Creator<ApplyLiveModel> CREATOR = new Creator<ApplyLiveModel>() {
        @Override
        public ApplyLiveModel createFromParcel(Parcel source) {
            return new ApplyLiveModel(source);
        }

        @Override
        public ApplyLiveModel[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills the slots
            // through createFromParcel.
            return new ApplyLiveModel[size];
        }
    };
}
