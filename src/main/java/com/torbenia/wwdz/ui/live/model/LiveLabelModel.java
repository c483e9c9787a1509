/*
 * Carries eight strings describing a live-room label (id, text, image, two level names,
 * introduction, welcome text and route) between Android components through a Parcel. writeToParcel
 * and the Parcel constructor walk the fields in one fixed order, and CREATOR connects that
 * constructor to the Parcelable machinery. The class exposes getters only, so within this code the
 * fields get their values only from a Parcel.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveLabelModel implements Parcelable {
    /**
     * 标签ID
     */
    private String labelId;

    /**
     * 标签内容
     */
    private String labelText;

    /**
     * 标签图片地址
     */
    private String labelImg;

    /**
     * 一级标签名
     */
    private String firstLevelLabelName;

    /**
     * 二级标签名
     */
    private String SecondaryLevelLabelName;

    /**
     * 标签介绍
     */
    private String labelIntroduction;

    /**
     * 欢迎语
     */
    private String welcomeText;

    /**
     * 跳转路由
     */
    private String routeUrl;


    public String getFirstLevelLabelName() {
        return firstLevelLabelName;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public String getLabelIntroduction() {
        return labelIntroduction;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getSecondaryLevelLabelName() {
        return SecondaryLevelLabelName;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings are read back by position, so this order must match the constructor
        // below. Adding a field means adding it at the same place in both.
        dest.writeString(this.labelId);
        dest.writeString(this.labelText);
        dest.writeString(this.labelImg);
        dest.writeString(this.firstLevelLabelName);
        dest.writeString(this.SecondaryLevelLabelName);
        dest.writeString(this.labelIntroduction);
        dest.writeString(this.welcomeText);
        dest.writeString(this.routeUrl);
    }

    /**
     * Leaves every field null.
     */
    public LiveLabelModel() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. A swapped pair would quietly put
     * each value into the other field.
     */
    protected LiveLabelModel(Parcel in) {
        this.labelId = in.readString();
        this.labelText = in.readString();
        this.labelImg = in.readString();
        this.firstLevelLabelName = in.readString();
        this.SecondaryLevelLabelName = in.readString();
        this.labelIntroduction = in.readString();
        this.welcomeText = in.readString();
        this.routeUrl = in.readString();
    }

    /**
     * Android unmarshals this type through this static CREATOR. createFromParcel delegates to the
     * protected constructor, and newArray returns an array whose elements are all null.
     */
    public static final Parcelable.Creator<LiveLabelModel> CREATOR = new Parcelable.Creator<LiveLabelModel>() {
        @Override
        public LiveLabelModel createFromParcel(Parcel source) {return new LiveLabelModel(source);}

        @Override
        public LiveLabelModel[] newArray(int size) {return new LiveLabelModel[size];}
    };
}
