/*
 * Groups courier companies into daily, commonly and uncommonly used lists and passes them as a
 * Parcelable, with each ExpressModel flattened and rebuilt through its own CREATOR.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExpressResultModel implements Parcelable {
    private List<ExpressModel> commonlyCompanyList;
    private List<ExpressModel> dailyCompanyList;
    private List<ExpressModel> unCommonlyCompanyList;

    public List<ExpressModel> getCommonlyCompanyList() {
        return commonlyCompanyList;
    }
    public List<ExpressModel> getDailyCompanyList() {
        return dailyCompanyList;
    }
    public List<ExpressModel> getUnCommonlyCompanyList() {
        return unCommonlyCompanyList;
    }
    public ExpressResultModel(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the lists in the order daily, commonly, uncommonly, which differs from the field
     * declaration order; the Parcel constructor must read them in exactly this order or the lists
     * would end up in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.dailyCompanyList);
        dest.writeTypedList(this.commonlyCompanyList);
        dest.writeTypedList(this.unCommonlyCompanyList);
    }

    /**
     * createTypedArrayList returns null for a list that was written as null, so a missing list
     * survives the round trip as null rather than empty.
     */
    protected ExpressResultModel(Parcel in) {
        this.dailyCompanyList = in.createTypedArrayList(ExpressModel.CREATOR);
        this.commonlyCompanyList = in.createTypedArrayList(ExpressModel.CREATOR);
        this.unCommonlyCompanyList = in.createTypedArrayList(ExpressModel.CREATOR);
    }

    public static final Creator<ExpressResultModel> CREATOR = new Creator<ExpressResultModel>() {
        @Override
        public ExpressResultModel createFromParcel(Parcel source) {
            return new ExpressResultModel(source);
        }

        @Override
        public ExpressResultModel[] newArray(int size) {
            return new ExpressResultModel[size];
        }
    };
}
