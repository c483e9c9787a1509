/*
 * Holds the tip text and link for appealing a delayed shipment, plus the time the appeal status
 * expires. It can travel as Java-serialized data or through an Android Parcel; the Parcel
 * constructor reads tips, link, then expiry in the order writeToParcel writes them, so both must
 * change together.
 */
package com.torbenia.wwdz.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DelaySendVO implements Serializable, Parcelable {

    @SerializedName("delaySendAppealTips")
    private String delaySendAppealTips;

    @SerializedName("delaySendAppealUrl")
    private String delaySendAppealUrl;

    //timestamp
    @SerializedName("appealStatusExpireTime")
    private long appealStatusExpireTime;

    /**
     * The only declared constructor, used by CREATOR; it reads fields in the same order
     * writeToParcel writes them.
     */
    protected DelaySendVO(Parcel in) {
        delaySendAppealTips = in.readString();
        delaySendAppealUrl = in.readString();
        appealStatusExpireTime = in.readLong();
    }

    public static final Creator<DelaySendVO> CREATOR = new Creator<DelaySendVO>() {
        @Override
        public DelaySendVO createFromParcel(Parcel in) {
            return new DelaySendVO(in);
        }

        @Override
        public DelaySendVO[] newArray(int size) {
            return new DelaySendVO[size];
        }
    };

    /**
     * Returns 0 when the expiry was never set.
     */
    public long getAppealStatusExpireTime() {
        return appealStatusExpireTime;
    }

    public String getDelaySendAppealTips() {
        return delaySendAppealTips;
    }

    public String getDelaySendAppealUrl() {
        return delaySendAppealUrl;
    }

    public void setAppealStatusExpireTime(long appealStatusExpireTime) {
        this.appealStatusExpireTime = appealStatusExpireTime;
    }

    public void setDelaySendAppealTips(String delaySendAppealTips) {
        this.delaySendAppealTips = delaySendAppealTips;
    }

    public void setDelaySendAppealUrl(String delaySendAppealUrl) {
        this.delaySendAppealUrl = delaySendAppealUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(delaySendAppealTips);
        dest.writeString(delaySendAppealUrl);
        // The expiry is written as a long, so its full value survives the parcel round trip.
        dest.writeLong(appealStatusExpireTime);
    }
}
