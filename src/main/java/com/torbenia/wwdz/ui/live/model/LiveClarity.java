/*
 * Describes one playback clarity choice, with its clarity name, degree, tips text and whether it
 * is the selected one. It can be passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, since CREATOR relies on
 * that constructor to rebuild an instance.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveClarity implements Parcelable {
    /**
     * Android looks up this static CREATOR to build instances from a Parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<LiveClarity> CREATOR = new Creator<LiveClarity>() {
        @Override
        public LiveClarity createFromParcel(Parcel in) {
            return new LiveClarity(in);
        }

        @Override
        public LiveClarity[] newArray(int size) {
            return new LiveClarity[size];
        }
    };
    private boolean selected;//是否被选中
    private String clarity;
    private String degree;
    private String tips;

    public LiveClarity() {

    }

    public String getClarity() {
        return clarity;
    }

    public String getDegree() {
        return degree;
    }

    public String getTips() {
        return tips;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clarity);
        dest.writeString(degree);
        dest.writeString(tips);
        // The flag goes out as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the strings in the exact order written (clarity, degree, tips), then the byte;
     * reordering either side would put values into the wrong fields. Any nonzero byte reads back
     * as true.
     */
    protected LiveClarity(Parcel in) {
        clarity = in.readString();
        degree = in.readString();
        tips = in.readString();
        selected = in.readByte() != 0;
    }
}
