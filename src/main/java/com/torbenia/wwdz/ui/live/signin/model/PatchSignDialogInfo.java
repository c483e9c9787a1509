/*
 * Parcelable content for a make-up-sign dialog: a title, body text and a list of ButtonInfo
 * entries. The list is written with writeTypedList and read back with createTypedArrayList and
 * ButtonInfo.CREATOR, so each button goes through ButtonInfo's own field order. Fields are read in
 * the order they are written, and there are no setters.
 */
package com.torbenia.wwdz.ui.live.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PatchSignDialogInfo implements Parcelable {

    private String title;
    private String content;
    private List<ButtonInfo> reissueButtonList;

    public String getContent() {
        return content;
    }

    public List<ButtonInfo> getReissueButtonList() {
        return reissueButtonList;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        // A null list is written as a null marker, and createTypedArrayList turns that back into
        // null rather than an empty list.
        dest.writeTypedList(this.reissueButtonList);
    }

    /**
     * Mirrors the Parcel constructor; both must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.content = source.readString();
        this.reissueButtonList = source.createTypedArrayList(ButtonInfo.CREATOR);
    }

    public PatchSignDialogInfo() {
    }

    protected PatchSignDialogInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.reissueButtonList = in.createTypedArrayList(ButtonInfo.CREATOR);
    }

    public static final Parcelable.Creator<PatchSignDialogInfo> CREATOR = new Parcelable.Creator<PatchSignDialogInfo>() {
        @Override
        public PatchSignDialogInfo createFromParcel(Parcel source) {
            return new PatchSignDialogInfo(source);
        }

        @Override
        public PatchSignDialogInfo[] newArray(int size) {
            return new PatchSignDialogInfo[size];
        }
    };
}
