/*
 * Gson-mapped instalment option whose text getters mostly hide nulls. discountTag, warnImg and
 * warnTag map null to "", and eachFee, eachPrinAndFee and numberOfInstalment map null or empty to
 * "" through TextUtils. The selection flag lives beside the JSON data and is changed locally. The
 * class is Serializable, as is PayPageModel.CombinedPay, which holds a list of these in extra.
 */
package com.torbenia.wwdz.ui.pay.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayHBWayModel implements Serializable {
    @SerializedName("discountTag")
    private String discountTag;

    @SerializedName("eachFee")
    private String eachFee;

    @SerializedName("eachPrinAndFee")
    private String eachPrinAndFee;

    @SerializedName("numberOfInstalment")
    private String numberOfInstalment;

    @SerializedName("totalPrinAndFee")
    private String totalPrinAndFee;

    private boolean isSelected;

    @SerializedName("warnImg")
    private String warnImg;

    @SerializedName("warnTag")
    private String warnTag;

    public String getDiscountTag() {
        return discountTag == null ? "" : discountTag;
    }

    public String getEachFee() {
        return TextUtils.isEmpty(eachFee) ? "" : eachFee;
    }

    public String getEachPrinAndFee() {
        return TextUtils.isEmpty(eachPrinAndFee) ? "" : eachPrinAndFee;
    }

    public String getNumberOfInstalment() {
        return TextUtils.isEmpty(numberOfInstalment) ? "" : numberOfInstalment;
    }

    /**
     * Unlike the other text getters, this returns the raw value, which is null when the key was
     * absent.
     */
    public String getTotalPrinAndFee() {
        return totalPrinAndFee;
    }

    public String getWarnImg() {
        return warnImg == null ? "" : warnImg;
    }

    public String getWarnTag() {
        return warnTag == null ? "" : warnTag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setWarnImg(String warnImg) {
        this.warnImg = warnImg;
    }

    public void setWarnTag(String warnTag) {
        this.warnTag = warnTag;
    }
}
