/*
 * Parcelable config for a service module with two titles, a button text, two links and an int
 * type. writeToParcel and the Parcel constructor must handle fields in the same order, since
 * Parcel values carry no names. CREATOR lets Android rebuild the object from a Parcel.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ServiceModuleBaseConfigBean implements Parcelable {

    public static final Creator<ServiceModuleBaseConfigBean> CREATOR = new Creator<ServiceModuleBaseConfigBean>() {
        @Override
        public ServiceModuleBaseConfigBean createFromParcel(Parcel parcel) {
            return new ServiceModuleBaseConfigBean(parcel);
        }

        @Override
        public ServiceModuleBaseConfigBean[] newArray(int size) {
            return new ServiceModuleBaseConfigBean[size];
        }
    };

    private String buttonDesc;

    private String linkUrl;

    private String mainTitle;

    /**
     * Final and without a setter, so it is only set when read from a Parcel.
     */
    private final String otherLinkUrl;

    private String subTitle;

    private int type;

    /**
     * Reads in the order subTitle, mainTitle, linkUrl, type, buttonDesc, otherLinkUrl. Adding or
     * moving a field here without the same change in writeToParcel shifts every later value.
     */
    protected ServiceModuleBaseConfigBean(Parcel in) {
        this.subTitle = in.readString();
        this.mainTitle = in.readString();
        this.linkUrl = in.readString();
        this.type = in.readInt();
        this.buttonDesc = in.readString();
        this.otherLinkUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getButtonDesc() {
        return this.buttonDesc;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getMainTitle() {
        String title = this.mainTitle;
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getOtherLinkUrl() {
        return this.otherLinkUrl;
    }

    /**
     * Adds a separator prefix for display: a subtitle of "Gold" returns "/ Gold", while null or
     * empty returns an empty string with no slash.
     */
    public String getSubTitle() {
        String title = this.subTitle;
        return TextUtils.isEmpty(title) ? "" : "/ " + title;
    }

    public int getType() {
        return this.type;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(subTitle);
        parcel.writeString(mainTitle);
        parcel.writeString(linkUrl);
        parcel.writeInt(type);
        parcel.writeString(buttonDesc);
        parcel.writeString(otherLinkUrl);
    }
}
