/*
 * Holds one specification entry for a category, made of a name, a value and a required flag, and
 * makes it Parcelable so Android can pass it between components. The Parcel constructor and
 * writeToParcel must handle the four fields in the same order: categoryId, isRequired, name,
 * value. Changing one order without the other would read values into the wrong fields.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SpecModel implements Parcelable {
    private String categoryId;
    /**
     * Stored and parceled as a plain int; nothing here limits which values it may take.
     */
    private int isRequired;//是否必填
    private String name;
    private String value;

    public SpecModel() {
    }

    protected SpecModel(Parcel in) {
        categoryId = in.readString();
        isRequired = in.readInt();
        name = in.readString();
        value = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<SpecModel> CREATOR = new Creator<SpecModel>() {
        @Override
        public SpecModel createFromParcel(Parcel in) {
            return new SpecModel(in);
        }

        @Override
        public SpecModel[] newArray(int size) {
            return new SpecModel[size];
        }
    };

    public String getCategoryId() {
        return categoryId;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public String getName() {
        // Returns "" for null or empty. writeToParcel and toString use the raw field, so a null
        // name stays null after a parcel round trip.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getValue() {
        return value;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SpecModel{" +
                "categoryId='" + categoryId + '\'' +
                ", isRequired=" + isRequired +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 marks the parceled data as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeInt(isRequired);
        dest.writeString(name);
        dest.writeString(value);
    }
}
