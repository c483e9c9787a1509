/*
 * Carries three strings, message, tips and result, as a Parcelable with chainable setters.
 * writeToParcel, readFromParcel and the Parcel constructor all use the order message, tips,
 * result, and CREATOR rebuilds an instance through that constructor, so all three must keep the
 * same order.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinRecognitionModel implements Parcelable {

    private String message;
    private String tips;
    private String result;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getTips() {
        return tips;
    }

    public CoinRecognitionModel(){}

    /**
     * Each setter returns this so calls can be chained, e.g. new
     * CoinRecognitionModel().setMessage(m).setTips(t).setResult(r).
     */
    public CoinRecognitionModel setMessage(String message) {
        this.message = message;
        return this;
    }

    public CoinRecognitionModel setResult(String result) {
        this.result = result;
        return this;
    }

    public CoinRecognitionModel setTips(String tips) {
        this.tips = tips;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeString(this.tips);
        dest.writeString(this.result);
    }

    /**
     * Refills an existing instance in place instead of creating a new one; it must read in the
     * same order writeToParcel writes, or the values would land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        this.message = in.readString();
        this.tips = in.readString();
        this.result = in.readString();
    }

    protected CoinRecognitionModel(Parcel in) {
        this.message = in.readString();
        this.tips = in.readString();
        this.result = in.readString();
    }

    public static final Creator<CoinRecognitionModel> CREATOR = new Creator<CoinRecognitionModel>() {
        @Override
        public CoinRecognitionModel createFromParcel(Parcel source) {
            return new CoinRecognitionModel(source);
        }

        @Override
        public CoinRecognitionModel[] newArray(int size) {
            return new CoinRecognitionModel[size];
        }
    };
}
