/*
 * Represents one courier company as a code and name pair that can be passed as a Parcelable; both
 * getters turn a null or empty value into an empty string.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ExpressModel implements Parcelable {

    private String code;
    private String name;

    public ExpressModel(String code, String name) {
        this.code = code;
        this.name = name;
    }
    /**
     * Leaves both fields null, which the getters then report as empty strings.
     */
    public ExpressModel(){}

    public String getCode() {
        return TextUtils.isEmpty(code)?"":code;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    /**
     * Reads code then name, the same order writeToParcel writes them.
     */
    protected ExpressModel(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ExpressModel> CREATOR = new Creator<ExpressModel>() {
        @Override
        public ExpressModel createFromParcel(Parcel source) {
            return new ExpressModel(source);
        }

        @Override
        public ExpressModel[] newArray(int size) {
            return new ExpressModel[size];
        }
    };
}
