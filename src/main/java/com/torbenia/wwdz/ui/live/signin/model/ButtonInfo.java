/*
 * Parcelable pair of a button type code and its label. writeToParcel writes the int and then the
 * string, and both the Parcel constructor and readFromParcel read them back in that order, so any
 * new field must go in the same position in all three.
 */
package com.torbenia.wwdz.ui.live.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonInfo implements Parcelable {
    private int buttonType;
    private String buttonDesc;

    public String getButtonDesc() {
        return buttonDesc;
    }

    public int getButtonType() {
        return buttonType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.buttonType);
        dest.writeString(this.buttonDesc);
    }

    /**
     * Refills an existing instance in place, unlike the constructor, which makes a new one.
     */
    public void readFromParcel(Parcel source) {
        this.buttonType = source.readInt();
        this.buttonDesc = source.readString();
    }

    public ButtonInfo() {
    }

    protected ButtonInfo(Parcel in) {
        this.buttonType = in.readInt();
        this.buttonDesc = in.readString();
    }

    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel source) {
            return new ButtonInfo(source);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
