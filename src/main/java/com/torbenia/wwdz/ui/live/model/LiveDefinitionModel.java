/*
 * Holds three definition strings, lhd, lud and lsd, and makes them Parcelable so they can move
 * between Android components. There are no setters. This class sets the values only in the Parcel
 * constructor, so after the no-arg constructor they stay null.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveDefinitionModel implements Parcelable {
    public static final Creator<LiveDefinitionModel> CREATOR = new Creator<LiveDefinitionModel>() {
        @Override
        public LiveDefinitionModel createFromParcel(Parcel in) {
            return new LiveDefinitionModel(in);
        }

        @Override
        public LiveDefinitionModel[] newArray(int size) {
            return new LiveDefinitionModel[size];
        }
    };
    private String lhd;
    private String lud;
    private String lsd;

    public LiveDefinitionModel() {

    }

    public String getLhd() {
        return lhd;
    }

    public String getLsd() {
        return lsd;
    }

    public String getLud() {
        return lud;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order lhd, lud, lsd must match the reads in the Parcel constructor. The
        // getters list the fields in another order, but only this order matters for the Parcel.
        dest.writeString(lhd);
        dest.writeString(lud);
        dest.writeString(lsd);
    }

    protected LiveDefinitionModel(Parcel in) {
        lhd = in.readString();
        lud = in.readString();
        lsd = in.readString();
    }
}
