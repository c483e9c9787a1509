/*
 * Holds ten values for a promoted live item: icon images for started and not-started states, an
 * animated image, a jump link and action type, the item id, the planned start time and the
 * server's current time. It is a Parcelable whose writeToParcel and protected Parcel constructor
 * handle the fields in one identical order: a string, two longs, an int, four strings, an int,
 * then a long. Inserting or reordering a field on only one side shifts every later read, so values
 * land in the wrong fields or the read fails.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveExHighItemModel implements Parcelable {

    private String startIconImg;
    private long itemId;
    private long planStartTime;
    private int iconFlag;
    private String businessNoStartIconImg;
    private String consumerNoStartIconImg;
    private String animatedImgUrl;

    private String actionJumpUrl;
    /** 1-弹窗，2-预览弹窗 **/
    private int actionType;

    //接口服务器当前的时间
    private long nowTime;

    /**
     * Unparcelling entry that hands the parcel to the protected constructor.
     */
    public static final Creator<LiveExHighItemModel> CREATOR = new Creator<LiveExHighItemModel>() {
        @Override
        public LiveExHighItemModel createFromParcel(Parcel in) {
            return new LiveExHighItemModel(in);
        }

        @Override
        public LiveExHighItemModel[] newArray(int size) {
            return new LiveExHighItemModel[size];
        }
    };

    /**
     * Reads the fields in write order. Example: itemId and planStartTime are two consecutive longs
     * after startIconImg, so swapping them on one side would still read without error but would
     * exchange the id and the time.
     */
    protected LiveExHighItemModel(Parcel in) {
        startIconImg = in.readString();
        itemId = in.readLong();
        planStartTime = in.readLong();
        iconFlag = in.readInt();
        businessNoStartIconImg = in.readString();
        consumerNoStartIconImg = in.readString();
        animatedImgUrl = in.readString();
        actionJumpUrl = in.readString();
        actionType = in.readInt();
        nowTime = in.readLong();
    }

    public String getActionJumpUrl() {
        return actionJumpUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public String getAnimatedImgUrl() {
        return animatedImgUrl;
    }

    public String getBusinessNoStartIconImg() {
        return businessNoStartIconImg;
    }

    public String getConsumerNoStartIconImg() {
        return consumerNoStartIconImg;
    }

    public int getIconFlag() {
        return iconFlag;
    }

    public long getItemId() {
        return itemId;
    }

    public long getNowTime() {
        return nowTime;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public String getStartIconImg() {
        return startIconImg;
    }

    public void setActionJumpUrl(String actionJumpUrl) {
        this.actionJumpUrl = actionJumpUrl;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAnimatedImgUrl(String animatedImgUrl) {
        this.animatedImgUrl = animatedImgUrl;
    }

    public void setBusinessNoStartIconImg(String businessNoStartIconImg) {
        this.businessNoStartIconImg = businessNoStartIconImg;
    }

    public void setConsumerNoStartIconImg(String consumerNoStartIconImg) {
        this.consumerNoStartIconImg = consumerNoStartIconImg;
    }

    public void setIconFlag(int iconFlag) {
        this.iconFlag = iconFlag;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setStartIconImg(String startIconImg) {
        this.startIconImg = startIconImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startIconImg);
        dest.writeLong(itemId);
        dest.writeLong(planStartTime);
        dest.writeInt(iconFlag);
        dest.writeString(businessNoStartIconImg);
        dest.writeString(consumerNoStartIconImg);
        dest.writeString(animatedImgUrl);
        dest.writeString(actionJumpUrl);
        dest.writeInt(actionType);
        // nowTime is written last. A new field belongs after it here and after the nowTime read in
        // the constructor.
        dest.writeLong(nowTime);
    }
}
