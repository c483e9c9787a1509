/*
 * Holds the details of one live media item and carries them between Android components as a
 * Parcelable. Every String getter except getRoomId swaps a null or empty value for a fallback, so
 * the UI can bind text without null checks. likeStatus is the only field with a setter, so it is
 * the only field callers can change after creation. writeToParcel and the Parcel constructor must
 * stay in the same field order for the object to round-trip correctly.
 */
package com.torbenia.wwdz.ui.live.identifylive.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LiveMediaDetailVO implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel. createFromParcel hands the Parcel to the
     * protected constructor, which reads the fields back in the order writeToParcel wrote them.
     */
    public static final Creator<LiveMediaDetailVO> CREATOR = new Creator<LiveMediaDetailVO>() {
        @Override
        public LiveMediaDetailVO createFromParcel(Parcel source) {
            return new LiveMediaDetailVO(source);
        }

        @Override
        public LiveMediaDetailVO[] newArray(int size) {
            return new LiveMediaDetailVO[size];
        }
    };

    private String anchorAvatar;

    private String anchorUserId;

    private String anchorUserName;

    private String appraisalId;

    private String appraisalPrice;

    private String appraisalScope;

    private int appraisalStatus;

    private int likeCount;

    private int likeStatus;

    private int collectShopFlag;

    private String mediaImg;

    private String mediaUrl;

    private String roomId;

    private String title;

    private int showButton;

    private String pagePath;

    private String homePagePath;

    private String shareTitle;

    private String shareImage;

    private String miniPagePath;

    private String liveMediaId;

    private int liveingFlag;

    private int watchCount;

    /**
     * Creates an empty instance: String fields start as null and int fields as 0, so the String
     * getters return their fallbacks until the fields are filled.
     */
    public LiveMediaDetailVO() {
    }

    public String getAnchorAvatar() {
        return TextUtils.isEmpty(anchorAvatar) ? "" : anchorAvatar;
    }

    public String getAnchorUserId() {
        return TextUtils.isEmpty(anchorUserId) ? "" : anchorUserId;
    }

    public String getAnchorUserName() {
        return TextUtils.isEmpty(anchorUserName) ? "" : anchorUserName;
    }

    public String getAppraisalId() {
        return TextUtils.isEmpty(appraisalId) ? "" : appraisalId;
    }

    /**
     * An empty or null price gives a fixed placeholder text, not an empty string, so a price label
     * never shows up blank.
     */
    public String getAppraisalPrice() {
        return TextUtils.isEmpty(appraisalPrice) ? "暂无" : appraisalPrice;
    }

    public String getAppraisalScope() {
        return TextUtils.isEmpty(appraisalScope) ? "" : appraisalScope;
    }

    public int getAppraisalStatus() {
        return appraisalStatus;
    }

    public int getCollectShopFlag() {
        return collectShopFlag;
    }

    public String getHomePagePath() {
        return TextUtils.isEmpty(homePagePath) ? "" : homePagePath;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public String getLiveMediaId() {
        return TextUtils.isEmpty(liveMediaId) ? "" : liveMediaId;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getMediaImg() {
        return TextUtils.isEmpty(mediaImg) ? "" : mediaImg;
    }

    public String getMediaUrl() {
        return TextUtils.isEmpty(mediaUrl) ? "" : mediaUrl;
    }

    public String getMiniPagePath() {
        return TextUtils.isEmpty(miniPagePath) ? "" : miniPagePath;
    }

    public String getPagePath() {
        return TextUtils.isEmpty(pagePath) ? "" : pagePath;
    }

    /**
     * Unlike the other String getters, this returns the raw field with no empty-string fallback,
     * so it can return null.
     */
    public String getRoomId() {
        return roomId;
    }

    public String getShareImage() {
        return TextUtils.isEmpty(shareImage) ? "" : shareImage;
    }

    public String getShareTitle() {
        return TextUtils.isEmpty(shareTitle) ? "" : shareTitle;
    }

    public int getShowButton() {
        return showButton;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public int getWatchCount() {
        return watchCount;
    }

    /**
     * Lets the like state change after construction, for example after a like toggle, without
     * rebuilding the object; likeCount is left as it was.
     */
    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 23 fields, 16 Strings and 7 ints, in a fixed order. Null Strings pass through
     * Parcel unchanged. Adding, removing or reordering a field here without the same change in the
     * Parcel constructor shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.anchorAvatar);
        dest.writeString(this.anchorUserId);
        dest.writeString(this.anchorUserName);
        dest.writeString(this.appraisalId);
        dest.writeString(this.appraisalPrice);
        dest.writeString(this.appraisalScope);
        dest.writeInt(this.appraisalStatus);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.likeStatus);
        dest.writeInt(this.collectShopFlag);
        dest.writeString(this.mediaImg);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.roomId);
        dest.writeString(this.title);
        dest.writeInt(this.showButton);
        dest.writeString(this.pagePath);
        dest.writeString(this.homePagePath);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareImage);
        dest.writeString(this.miniPagePath);
        dest.writeString(this.liveMediaId);
        dest.writeInt(this.liveingFlag);
        dest.writeInt(this.watchCount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. For example, the seventh
     * value read is appraisalStatus as an int, so a changed type or position on either side
     * corrupts all later fields.
     */
    protected LiveMediaDetailVO(Parcel in) {
        this.anchorAvatar = in.readString();
        this.anchorUserId = in.readString();
        this.anchorUserName = in.readString();
        this.appraisalId = in.readString();
        this.appraisalPrice = in.readString();
        this.appraisalScope = in.readString();
        this.appraisalStatus = in.readInt();
        this.likeCount = in.readInt();
        this.likeStatus = in.readInt();
        this.collectShopFlag = in.readInt();
        this.mediaImg = in.readString();
        this.mediaUrl = in.readString();
        this.roomId = in.readString();
        this.title = in.readString();
        this.showButton = in.readInt();
        this.pagePath = in.readString();
        this.homePagePath = in.readString();
        this.shareTitle = in.readString();
        this.shareImage = in.readString();
        this.miniPagePath = in.readString();
        this.liveMediaId = in.readString();
        this.liveingFlag = in.readInt();
        this.watchCount = in.readInt();
    }
}
