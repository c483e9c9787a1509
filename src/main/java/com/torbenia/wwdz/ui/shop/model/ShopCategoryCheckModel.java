/*
 * Carries a link text, link URL and tip text, mapped from JSON by Gson through SerializedName. The
 * model can be passed through a Parcel. Getters turn null into "", and setters return this so
 * calls can be chained. writeToParcel and the Parcel constructor must handle the three strings in
 * the same order: linkText, linkUrl, tips.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ShopCategoryCheckModel implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("linkText")
    private String linkText;
    @SerializedName("linkUrl")
    private String linkUrl;
    @SerializedName("tips")
    private String tips;

    public String getLinkText() {
        // Only null becomes ""; an empty string is returned as is.
        return linkText == null ? "" : linkText;
    }

    /**
     * Returns this, so setters chain, as in new ShopCategoryCheckModel().setTips(t).setLinkUrl(u).
     */
    public ShopCategoryCheckModel setLinkText(String linkText) {
        this.linkText = linkText;
        return this;
    }

    public String getLinkUrl() {
        return linkUrl == null ? "" : linkUrl;
    }

    public ShopCategoryCheckModel setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    public ShopCategoryCheckModel setTips(String tips) {
        this.tips = tips;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12502, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Uses the raw fields, not the getters, so a null field prints as null instead of "".
        return "ShopCategoryCheckModel{" +
                "linkText='" + linkText + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", tips='" + tips + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12503, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This order must match the reads in ShopCategoryCheckModel(Parcel), or the fields come
        // back swapped.
        dest.writeString(this.linkText);
        dest.writeString(this.linkUrl);
        dest.writeString(this.tips);
    }

    /**
     * All three fields start null, which the getters report as "".
     */
    public ShopCategoryCheckModel() {
    }

    /**
     * Reads in the order writeToParcel writes: linkText, then linkUrl, then tips.
     */
    public ShopCategoryCheckModel(Parcel in) {
        this.linkText = in.readString();
        this.linkUrl = in.readString();
        this.tips = in.readString();
    }

    /**
     * Used by Parcel to rebuild instances. createFromParcel hands the parcel to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ShopCategoryCheckModel> CREATOR = new Parcelable.Creator<ShopCategoryCheckModel>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ShopCategoryCheckModel createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 12504, new Class[]{Parcel.class}, ShopCategoryCheckModel.class);
            return proxy.isSupported ? (ShopCategoryCheckModel) proxy.result : new ShopCategoryCheckModel(source);
        }

        @Override
        public ShopCategoryCheckModel[] newArray(int size) {
            // The new array's slots are all null.
            return new ShopCategoryCheckModel[size];
        }
    };
}
