package com.torbenia.wwdz.ui.auction.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Link state of one video to the goods being edited: the video's itemId and type (1: linked).
 * Parcelable because the video picker returns the list as a parcelable list extra.
 */
public class VideoCorrelateStateModel implements Parcelable {
    private String itemId;
    private int type;

    public VideoCorrelateStateModel(String itemId, int type) {
        this.itemId = itemId;
        this.type = type;
    }

    protected VideoCorrelateStateModel(Parcel in) {
        itemId = in.readString();
        type = in.readInt();
    }

    public static final Creator<VideoCorrelateStateModel> CREATOR = new Creator<VideoCorrelateStateModel>() {
        @Override
        public VideoCorrelateStateModel createFromParcel(Parcel in) {
            return new VideoCorrelateStateModel(in);
        }

        @Override
        public VideoCorrelateStateModel[] newArray(int size) {
            return new VideoCorrelateStateModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
