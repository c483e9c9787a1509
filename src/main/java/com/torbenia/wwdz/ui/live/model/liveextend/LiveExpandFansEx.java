/*
 * Holds a fan group's name, tab value and avatar list, and parcels all three in one order: a
 * string, an int, then a string list.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 展开粉丝群扩展对象
 **/

public class LiveExpandFansEx implements Parcelable {

    private String liveFansName;
    private int liveFansTab;
    private List<String> liveFansAvatarList;

    public static final Creator<LiveExpandFansEx> CREATOR = new Creator<LiveExpandFansEx>() {
        @Override
        public LiveExpandFansEx createFromParcel(Parcel in) {
            return new LiveExpandFansEx(in);
        }

        @Override
        public LiveExpandFansEx[] newArray(int size) {
            return new LiveExpandFansEx[size];
        }
    };

    public LiveExpandFansEx() {
    }

    public List<String> getLiveFansAvatarList() {
        return liveFansAvatarList;
    }

    public String getLiveFansName() {
        return liveFansName;
    }

    public int getLiveFansTab() {
        return liveFansTab;
    }

    public void setLiveFansAvatarList(List<String> liveFansAvatarList) {
        this.liveFansAvatarList = liveFansAvatarList;
    }

    public void setLiveFansName(String liveFansName) {
        this.liveFansName = liveFansName;
    }

    public void setLiveFansTab(int liveFansTab) {
        this.liveFansTab = liveFansTab;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveFansName);
        dest.writeInt(liveFansTab);
        // writeStringList writes the size and then each string, or -1 for a null list.
        // createStringArrayList returns null for -1, so a null list stays null and an empty list
        // stays empty.
        dest.writeStringList(liveFansAvatarList);
    }

    /**
     * Reads in the order written. The list comes back as a new ArrayList, not the instance that
     * was written.
     */
    protected LiveExpandFansEx(Parcel in) {
        liveFansName = in.readString();
        liveFansTab = in.readInt();
        liveFansAvatarList = in.createStringArrayList();
    }
}
