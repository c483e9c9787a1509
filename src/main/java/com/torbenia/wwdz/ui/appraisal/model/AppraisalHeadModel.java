/*
 * Describes one header module: an int type code and its raw JSON payload as a Gson JsonElement.
 * Only the type is parcelled, so a copy rebuilt from a Parcel has no payload.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

/**
 * @Describe 鉴定头部数据
 */
public class AppraisalHeadModel implements Parcelable {

    /**
     * Type codes that the type field can hold; the numbers are not consecutive.
     */
    public final static int TYPE_LIVE = 2;

    public final static int TYPE_CUSTOMIZATION = 1;
    public final static int TYPE_BANNER = 99;
    public final static int TYPE_APPRAISAL = 3;
    public final static int TYPE_EVALUATE = 4;
    public final static int TYPE_CERTIFICATE_CHECK = 5;
    public final static int TYPE_APPRAISAL_SHARE = 6;
    public final static int TYPE_GOODS_CHECK = 9;

    private int type;
    private JsonElement serviceData;

    public String getServiceData() {
        // Returns the JSON text of the element via toString, or "" when no payload is set, as is
        // the case after unparcelling.
        return serviceData == null ? "" : serviceData.toString();
    }

    public int getType() {
        return type;
    }

    public void setServiceData(JsonElement serviceData) {
        this.serviceData = serviceData;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // serviceData is left out of the parcel; the constructor reads back just this int.
        dest.writeInt(this.type);
    }

    protected AppraisalHeadModel(Parcel in) {
        this.type = in.readInt();
    }

    public static final Creator<AppraisalHeadModel> CREATOR = new Creator<AppraisalHeadModel>() {
        @Override
        public AppraisalHeadModel createFromParcel(Parcel source) {
            return new AppraisalHeadModel(source);
        }

        @Override
        public AppraisalHeadModel[] newArray(int size) {
            return new AppraisalHeadModel[size];
        }
    };
}
