/*
 * Carries a list of goods types with a display key and value, and lets Android pass it between
 * components as a Parcelable. The outer object writes displayKey, displayValue and then the typed
 * list, and each GoodsType writes tagInfoId, des and selected. The reading constructors consume
 * the parcel in exactly that order, so any new field has to be added at the same position on both
 * sides.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsTypeResult implements Parcelable {

    private List<GoodsType> liveItemTypeList;
    private String displayKey;
    private String displayValue;

    public String getDisplayKey() {
        return displayKey;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public List<GoodsType> getLiveItemTypeList() {
        return liveItemTypeList;
    }

    public void setDisplayKey(String displayKey) {
        this.displayKey = displayKey;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setLiveItemTypeList(List<GoodsType> liveItemTypeList) {
        this.liveItemTypeList = liveItemTypeList;
    }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayKey);
        dest.writeString(this.displayValue);
        // Each list element is written through GoodsType.writeToParcel, which is why
        // GoodsType.CREATOR is needed to rebuild the list when reading.
        dest.writeTypedList(this.liveItemTypeList);
    }

    public GoodsTypeResult() {
    }

    protected GoodsTypeResult(Parcel in) {
        this.displayKey = in.readString();
        this.displayValue = in.readString();
        this.liveItemTypeList = in.createTypedArrayList(GoodsType.CREATOR);
    }

    /**
     * Required static creator that Android uses to rebuild instances and arrays from a parcel.
     */
    public static final Creator<GoodsTypeResult> CREATOR = new Creator<GoodsTypeResult>() {
        @Override
        public GoodsTypeResult createFromParcel(Parcel source) {
            return new GoodsTypeResult(source);
        }

        @Override
        public GoodsTypeResult[] newArray(int size) {
            return new GoodsTypeResult[size];
        }
    };

    public static class GoodsType implements Parcelable {
        private boolean selected;
        private long tagInfoId;
        private String des;

        public String getDes() {
            return des;
        }

        public long getTagInfoId() {
            return tagInfoId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTagInfoId(long tagInfoId) {
            this.tagInfoId = tagInfoId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.tagInfoId);
            dest.writeString(this.des);
            // The boolean goes in as one byte, 1 for true and 0 for false; reading treats any
            // non-zero byte as true.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        public GoodsType() {
        }

        /**
         * Reads a long, a string and a byte in the same order writeToParcel wrote them; changing
         * the order on only one side would misread every field.
         */
        protected GoodsType(Parcel in) {
            this.tagInfoId = in.readLong();
            this.des = in.readString();
            this.selected = in.readByte() != 0;
        }

        public static final Creator<GoodsType> CREATOR = new Creator<GoodsType>() {
            @Override
            public GoodsType createFromParcel(Parcel source) {
                return new GoodsType(source);
            }

            @Override
            public GoodsType[] newArray(int size) {
                return new GoodsType[size];
            }
        };
    }
}
