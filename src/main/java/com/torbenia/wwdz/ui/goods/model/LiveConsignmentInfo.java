/*
 * Carries two image strings through Android's Parcelable mechanism. The only constructor takes a
 * Parcel and is protected, so code outside this package and its subclasses gets instances from
 * CREATOR. writeToParcel writes consignmentImage and then consignmentExplainImage, and the
 * constructor must read them in that same order.
 */
package com.torbenia.wwdz.ui.goods.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveConsignmentInfo implements Parcelable {
    private String consignmentImage;
    private String consignmentExplainImage;

    protected LiveConsignmentInfo(Parcel in) {
        consignmentImage = in.readString();
        consignmentExplainImage = in.readString();
    }

    public String getConsignmentExplainImage() {
        return consignmentExplainImage;
    }

    public String getConsignmentImage() {
        return consignmentImage;
    }

    public void setConsignmentExplainImage(String consignmentExplainImage) {
        this.consignmentExplainImage = consignmentExplainImage;
    }

    public void setConsignmentImage(String consignmentImage) {
        this.consignmentImage = consignmentImage;
    }

    /**
     * The platform looks up this exact public static final CREATOR field when unparcelling.
     * newArray returns an array of size null slots.
     */
    public static final Creator<LiveConsignmentInfo> CREATOR = new Creator<LiveConsignmentInfo>() {
        @Override
        public LiveConsignmentInfo createFromParcel(Parcel in) {
            return new LiveConsignmentInfo(in);
        }

        @Override
        public LiveConsignmentInfo[] newArray(int size) {
            return new LiveConsignmentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consignmentImage);
        dest.writeString(consignmentExplainImage);
    }
}
