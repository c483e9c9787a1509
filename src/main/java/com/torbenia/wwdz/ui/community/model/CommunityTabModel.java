/*
 * Describes one tab that can be written either to an Android Parcel or through Java serialization.
 * A Parcel round trip goes writeToParcel, then CREATOR.createFromParcel, then the Parcel
 * constructor. Those two methods must agree field by field in type and order. Apart from the
 * isSelect flag, which has a setter, the fields have only getters.
 */
package com.torbenia.wwdz.ui.community.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class CommunityTabModel implements Parcelable, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel. newArray returns an
     * array of the given size whose slots are all null.
     */
    public static final Creator<CommunityTabModel> CREATOR = new Creator<CommunityTabModel>() {
        @Override
        public CommunityTabModel createFromParcel(Parcel in) {
            return new CommunityTabModel(in);
        }

        @Override
        public CommunityTabModel[] newArray(int size) {
            return new CommunityTabModel[size];
        }
    };

    private int created;
    private String customImage;
    private boolean customType;
    private String desc;
    private int detailId;
    private boolean isSelect;
    private int sort;
    private String tabImage;
    private int tabImageHeight;
    private int tabImageWidth;
    private int tabType;
    private String value;
    private String h5Url;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Swapping two reads shifts every
     * later value, for example reading a String where an int was written. Each boolean comes back
     * as byte != 0, so 1 gives true and 0 gives false.
     */
    public CommunityTabModel(Parcel in) {
        created = in.readInt();
        customImage = in.readString();
        customType = in.readByte() != 0;
        desc = in.readString();
        detailId = in.readInt();
        isSelect = in.readByte() != 0;
        sort = in.readInt();
        tabImage = in.readString();
        tabImageHeight = in.readInt();
        tabImageWidth = in.readInt();
        tabType = in.readInt();
        value = in.readString();
        h5Url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the Robust PatchProxy reports the call as supported, the method returns here
        // without writing any field.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 3265, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(created);
        dest.writeString(customImage);
        // Booleans are written as one byte, 1 for true and 0 for false, to match the != 0 reads in
        // the constructor.
        dest.writeByte((byte) (customType ? 1 : 0));
        dest.writeString(desc);
        dest.writeInt(detailId);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(sort);
        dest.writeString(tabImage);
        dest.writeInt(tabImageHeight);
        dest.writeInt(tabImageWidth);
        dest.writeInt(tabType);
        dest.writeString(value);
        dest.writeString(h5Url);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }


    public String getCustomImage() {
        return customImage;
    }

    public boolean getCustomType() {
        return customType;
    }

    public String getDesc() {
        return desc;
    }

    public int getDetailId() {
        return detailId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSort() {
        return sort;
    }

    public String getTabImage() {
        return tabImage;
    }

    public int getTabImageHeight() {
        return tabImageHeight;
    }

    public int getTabImageWidth() {
        return tabImageWidth;
    }

    public int getTabType() {
        return tabType;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the h5Url field.
     */
    public String getUrl() {
        return h5Url;
    }
}
