/*
 * Parcelable holder for a default display value with its description and an int flag, plus a list
 * of item-type entries that each carry a long id, a description and an int flag. In both classes,
 * writeToParcel and the Parcel constructor form a pair that writes and reads fields in one fixed
 * order. The outer class hands its list to the nested CREATOR, so each entry is rebuilt by the
 * nested constructor. Both constructors are protected, so the CREATOR fields are the way shown
 * here to build instances.
 */
package com.torbenia.wwdz.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class ShopGoodTypeModel implements Parcelable {
    private String defaultDisplayValue;
    private String defaultDisplayValueDesc;
    private int whetherDisplayLabel;
    private List<LiveItemTypeListBean> liveItemTypeList;


    /**
     * Reads in the same order writeToParcel writes: int, string, string, then the typed list. This
     * order differs from the field declarations, and changing either side alone would shift every
     * later read onto the wrong data.
     */
    protected ShopGoodTypeModel(Parcel in) {
        whetherDisplayLabel = in.readInt();
        defaultDisplayValue = in.readString();
        defaultDisplayValueDesc = in.readString();
        // createTypedArrayList returns null when the list was written as null, so a null list
        // comes back as null rather than empty.
        liveItemTypeList = in.createTypedArrayList(LiveItemTypeListBean.CREATOR);
    }

    public String getDefaultDisplayValue() {
        return defaultDisplayValue;
    }

    public String getDefaultDisplayValueDesc() {
        return defaultDisplayValueDesc;
    }

    public int getWhetherDisplayLabel() {
        return whetherDisplayLabel;
    }

    public List<LiveItemTypeListBean> getLiveItemTypeList() {
        return liveItemTypeList;
    }

    public void setDefaultDisplayValue(String defaultDisplayValue) {
        this.defaultDisplayValue = defaultDisplayValue;
    }

    public void setDefaultDisplayValueDesc(String defaultDisplayValueDesc) {
        this.defaultDisplayValueDesc = defaultDisplayValueDesc;
    }

    public void setLiveItemTypeList(List<LiveItemTypeListBean> liveItemTypeList) {
        this.liveItemTypeList = liveItemTypeList;
    }

    public void setWhetherDisplayLabel(int whetherDisplayLabel) {
        this.whetherDisplayLabel = whetherDisplayLabel;
    }

    public static final Creator<ShopGoodTypeModel> CREATOR = new Creator<ShopGoodTypeModel>() {
        @Override
        public ShopGoodTypeModel createFromParcel(Parcel in) {
            return new ShopGoodTypeModel(in);
        }

        @Override
        public ShopGoodTypeModel[] newArray(int size) {
            return new ShopGoodTypeModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(whetherDisplayLabel);
        dest.writeString(defaultDisplayValue);
        dest.writeString(defaultDisplayValueDesc);
        // writeTypedList writes each element through that element's own writeToParcel, so the
        // nested class must keep writing exactly what its constructor reads.
        dest.writeTypedList(liveItemTypeList);
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor.
        return 0;
    }

    public static class LiveItemTypeListBean implements Parcelable {

        private long tagInfoId;
        private String des;
        private int whetherAppraisal;

        /**
         * Reads long, string, int, matching the order of this class's writeToParcel. Both sides
         * must change together.
         */
        protected LiveItemTypeListBean(Parcel in) {
            tagInfoId = in.readLong();
            des = in.readString();
            whetherAppraisal = in.readInt();
        }

        public static final Creator<LiveItemTypeListBean> CREATOR = new Creator<LiveItemTypeListBean>() {
            @Override
            public LiveItemTypeListBean createFromParcel(Parcel in) {
                return new LiveItemTypeListBean(in);
            }

            @Override
            public LiveItemTypeListBean[] newArray(int size) {
                return new LiveItemTypeListBean[size];
            }
        };

        public String getDes() {
            // Turns null or empty into "", so callers can use the description without a null
            // check.
            return TextUtils.isEmpty(des) ?"" :des;
        }

        public long getTagInfoId() {
            return tagInfoId;
        }

        public int getWhetherAppraisal() {
            return whetherAppraisal;
        }

        public void setDes(String des) {
            this.des = des;
        }

        /**
         * The int parameter is widened into the long field, so this setter can only store values
         * within int range, while the Parcel path carries the full long.
         */
        public void setTagInfoId(int tagInfoId) {
            this.tagInfoId = tagInfoId;
        }

        public void setWhetherAppraisal(int whetherAppraisal) {
            this.whetherAppraisal = whetherAppraisal;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(tagInfoId);
            dest.writeString(des);
            dest.writeInt(whetherAppraisal);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
