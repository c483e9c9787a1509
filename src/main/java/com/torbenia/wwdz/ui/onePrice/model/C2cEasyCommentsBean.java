/*
 * Carries one quick comment, its text plus a flag marking it as an emoji, across Android Parcel
 * boundaries. Its only constructor takes a Parcel and is reached through CREATOR, which reads back
 * the two fields that writeToParcel wrote.
 */
package com.torbenia.wwdz.ui.onePrice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class C2cEasyCommentsBean implements Parcelable {
    private boolean isEmoji;
    private String comment;

    /**
     * Reads the flag first as one byte, where any nonzero value means true, and then reads the
     * string. This order must match writeToParcel, or the byte and the string are read from the
     * wrong positions.
     */
    protected C2cEasyCommentsBean(Parcel in) {
        isEmoji = in.readByte() != 0;
        comment = in.readString();
    }

    public String getComment() {
        return comment;
    }

    public boolean isIsEmoji() {
        return isEmoji;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIsEmoji(boolean emoji) {
        isEmoji = emoji;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isEmoji ? 1 : 0));
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<C2cEasyCommentsBean> CREATOR = new Creator<C2cEasyCommentsBean>() {
        @Override
        public C2cEasyCommentsBean createFromParcel(Parcel in) {
            return new C2cEasyCommentsBean(in);
        }

        @Override
        public C2cEasyCommentsBean[] newArray(int size) {
            return new C2cEasyCommentsBean[size];
        }
    };
}
