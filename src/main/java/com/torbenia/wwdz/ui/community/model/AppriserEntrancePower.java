package com.torbenia.wwdz.ui.community.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Whether the user may use the appraiser entrance of a community post, and where it leads.
 */
public class AppriserEntrancePower implements Serializable, Parcelable {
    private int type;
    private String title;
    private String bgImage;
    private boolean enable;
    private String hints;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBgImage() {
        return bgImage;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getHints() {
        return hints;
    }

    public AppriserEntrancePower() {
    }

    // Parcelable, because ApplyAppriseDialog passes the list through its arguments bundle.
    protected AppriserEntrancePower(Parcel in) {
        type = in.readInt();
        title = in.readString();
        bgImage = in.readString();
        enable = in.readByte() != 0;
        hints = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(bgImage);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeString(hints);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppriserEntrancePower> CREATOR = new Creator<AppriserEntrancePower>() {
        @Override
        public AppriserEntrancePower createFromParcel(Parcel in) {
            return new AppriserEntrancePower(in);
        }

        @Override
        public AppriserEntrancePower[] newArray(int size) {
            return new AppriserEntrancePower[size];
        }
    };
}
