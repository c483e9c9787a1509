package com.torbenia.wwdz.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the product table on the shop order detail page (ShopOrderDetailActivity): a title,
 * its description, and redflag when the description is shown in red. Parcelable because
 * ShopOrderModel writes the list with writeTypedList.
 */
public class ProductInfo implements Parcelable {

    private String title;
    private String description;
    private boolean redflag;

    public ProductInfo() {
    }

    protected ProductInfo(Parcel in) {
        title = in.readString();
        description = in.readString();
        redflag = in.readByte() != 0;
    }

    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel in) {
            return new ProductInfo(in);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isRedflag() {
        return redflag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (redflag ? 1 : 0));
    }
}
