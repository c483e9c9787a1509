/*
 * Holds the extra shape data a shared-element transition needs for one view: whether it is drawn
 * as a circle, its corner radius, and an optional Parcelable snapshot. The setters return this so
 * they can be chained, and the object can travel in a Bundle or Intent as a Parcelable.
 */
package com.torbenia.wwdz.android.mediaselect.preview.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取过渡动画扩展信息
 */
public class TransitionExtendData implements Parcelable {
    /**
     * When both ends of an outline transition disagree on this flag, ChangeOutlineTransition
     * ignores radius and uses half the view width for the circle end instead.
     */
    private boolean isCircle;
    private int radius;
    private Parcelable snapshot;

    public TransitionExtendData() {
    }

    public int getRadius() {
        return radius;
    }

    public Parcelable getSnapshot() {
        return snapshot;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public TransitionExtendData setCircle(boolean circle) {
        isCircle = circle;
        return this;
    }

    public TransitionExtendData setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public TransitionExtendData setSnapshot(Parcelable snapshot) {
        this.snapshot = snapshot;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as snapshot, then the circle flag as one byte, then radius.
        // readFromParcel and the Parcel constructor must read them back in exactly this order, or
        // the values shift.
        dest.writeParcelable(this.snapshot, flags);
        dest.writeByte(this.isCircle ? (byte) 1 : (byte) 0);
        dest.writeInt(this.radius);
    }

    /**
     * Overwrites this instance's fields from a parcel written by writeToParcel, in the same order
     * as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.snapshot = source.readParcelable(Parcelable.class.getClassLoader());
        this.isCircle = source.readByte() != 0;
        this.radius = source.readInt();
    }

    protected TransitionExtendData(Parcel in) {
        this.snapshot = in.readParcelable(Parcelable.class.getClassLoader());
        this.isCircle = in.readByte() != 0;
        this.radius = in.readInt();
    }

    public static final Parcelable.Creator<TransitionExtendData> CREATOR = new Parcelable.Creator<TransitionExtendData>() {
        @Override
        public TransitionExtendData createFromParcel(Parcel source) {
            return new TransitionExtendData(source);
        }

        @Override
        public TransitionExtendData[] newArray(int size) {
            return new TransitionExtendData[size];
        }
    };
}
