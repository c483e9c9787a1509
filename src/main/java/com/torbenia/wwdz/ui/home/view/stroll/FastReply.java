/*
 * Parcelable quick-reply entry holding the reply text and whether it is shown as an emoji.
 * writeToParcel and the Parcel constructor must keep the same field order, text first and then a
 * byte flag, and any nonzero byte reads back as true.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.os.Parcel;
import android.os.Parcelable;

public class FastReply implements Parcelable {

    private String text;
    private boolean emoji;

    protected FastReply(Parcel in) {
        text = in.readString();
        emoji = in.readByte() != 0;
    }

    public String getText() {
        return text;
    }

    public boolean isEmoji() {
        return emoji;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
        parcel.writeByte(( byte ) (emoji ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FastReply> CREATOR = new Creator<FastReply>() {
        @Override
        public FastReply createFromParcel(Parcel in) {
            return new FastReply(in);
        }

        @Override
        public FastReply[] newArray(int size) {
            return new FastReply[size];
        }
    };
}
