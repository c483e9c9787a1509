/*
 * One guarantee level with its hint text, made Parcelable so it can travel in an Intent or Bundle.
 * Parcel fields are written and read in a fixed order, level then levelInfo, and the reading
 * constructor and readFromParcel must keep that order. Equality and hashing look at level alone.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveGuaranteeTemplate implements Parcelable {
    /**
     * Android uses this creator to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<LiveGuaranteeTemplate> CREATOR = new Creator<LiveGuaranteeTemplate>() {
        @Override
        public LiveGuaranteeTemplate createFromParcel(Parcel in) {
            return new LiveGuaranteeTemplate(in);
        }

        @Override
        public LiveGuaranteeTemplate[] newArray(int size) {
            return new LiveGuaranteeTemplate[size];
        }
    };
    private int level;//等级
    private String levelInfo;//等级提示信息

    public LiveGuaranteeTemplate(int level, String levelInfo) {
        this.level = level;
        this.levelInfo = levelInfo;
    }

    /**
     * Reads in the same order writeToParcel writes; swapping the two reads would put the string's
     * data into the int and break the result.
     */
    protected LiveGuaranteeTemplate(Parcel in) {
        level = in.readInt();
        levelInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(levelInfo);
    }
    /**
     * Overwrites this instance in place, in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        level = dest.readInt();
        levelInfo = dest.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveGuaranteeTemplate that = (LiveGuaranteeTemplate) o;
        // levelInfo is ignored, so two templates with the same level and different text are equal;
        // for example, contains on a list finds a level-2 entry whatever its text.
        return level == that.level;
    }

    @Override
    public int hashCode() {
        // Returns the level itself, which keeps hashCode consistent with equals.
        return level;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelInfo() {
        return levelInfo;
    }
}
