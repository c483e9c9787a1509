/*
 * Carries four strings about a room to return to, passed between Android components as a
 * Parcelable. It has no public constructor, so instances come from CREATOR reading a Parcel.
 * writeToParcel and the Parcel constructor must use the same field order.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveReturnBackModel implements Parcelable {
    private final String roomId;//房间id
    private final String image;//房间封面图
    private final String desc;//房间标题
    private final String routing;//路由跳转地址

    protected LiveReturnBackModel(Parcel in) {
        roomId = in.readString();
        // The read order is roomId, desc, image, routing, not the declaration order. It must match
        // writeToParcel exactly, or values land in the wrong fields.
        desc = in.readString();
        image = in.readString();
        routing = in.readString();
    }

    public final static Creator<LiveReturnBackModel> CREATOR = new Creator<LiveReturnBackModel>() {
        @Override
        public LiveReturnBackModel createFromParcel(Parcel in) {
            return new LiveReturnBackModel(in);
        }

        @Override
        public LiveReturnBackModel[] newArray(int size) {
            // Returns an array of the requested size, filled with nulls.
            return new LiveReturnBackModel[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRouting() {
        return routing;
    }

    @Override
    public int describeContents() {
        // 0, since only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(desc);
        dest.writeString(image);
        dest.writeString(routing);
    }
}
