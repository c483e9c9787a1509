/*
 * Parcelable pair of room id and room image strings that can be built empty, from two values, or
 * from a Parcel through CREATOR. writeToParcel writes roomId and then roomImage, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideRoomModel implements Parcelable {
    private String roomId;
    private String roomImage;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomImage() {
        return roomImage;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    /**
     * Declared explicitly because defining any other constructor removes Java's implicit
     * no-argument one.
     */
    public SlideRoomModel() {
    }

    /**
     * Unset fields print as the text null inside quotes. For example, with only roomId "5" set,
     * the output is SlideRoomModel{roomId='5', roomImage='null'}.
     */
    @Override
    public String toString() {
        return "SlideRoomModel{" +
                "roomId='" + roomId + '\'' +
                ", roomImage='" + roomImage + '\'' +
                '}';
    }

    public static final Creator<SlideRoomModel> CREATOR = new Creator<SlideRoomModel>() {
        @Override
        public SlideRoomModel createFromParcel(Parcel in) {
            return new SlideRoomModel(in);
        }

        @Override
        public SlideRoomModel[] newArray(int size) {
            return new SlideRoomModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomImage);
    }

    public SlideRoomModel(String roomId, String roomImage) {
        this.roomId = roomId;
        this.roomImage = roomImage;
    }

    protected SlideRoomModel(Parcel in) {
        roomId = in.readString();
        roomImage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
