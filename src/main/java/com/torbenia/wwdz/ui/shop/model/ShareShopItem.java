/*
 * Represents one shop item to share, holding its id, price, title, image url, timing and stock
 * values and an optional Bitmap. It can be passed as a Parcelable, and copy gives a shallow clone
 * with the bitmap removed. Equality and hash code depend only on itemId, so two instances with the
 * same id count as the same item in sets and maps whatever their other fields hold.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;

public class ShareShopItem implements Parcelable,Cloneable{

    private String itemId;
    private int countRecord;
    private long last;
    private String salePrice;
    private String title;
    private String topImage;
    /**
     * Starts at 0 until setSystemTime or the Parcel constructor assigns it.
     */
    private long systemTime = 0;
    private long now;
    private int show;
    private int stock;
    private String url;
    /**
     * Written into the Parcel along with the other fields, and cleared on the result of copy.
     */
    private Bitmap bitmap;

    public ShareShopItem() {}

    /**
     * Uses Object.clone, which copies fields one for one, so the copy shares string references
     * with this item; the bitmap is then set to null on the copy only. The catch branch returns
     * null, which cannot occur while the class implements Cloneable.
     */
    public ShareShopItem copy(){
        ShareShopItem shareShopItem = null;
        try {
            shareShopItem = (ShareShopItem) this.clone();
            shareShopItem.setBitmap(null);
            return shareShopItem;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj != null){
            String itemId = ((ShareShopItem) obj).getItemId();
            return StringUtils.equals(this.itemId,itemId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return itemId == null ? 0 : itemId.hashCode();
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back in the same order;
     * adding a field means changing both places identically.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(itemId);
        parcel.writeInt(countRecord);
        parcel.writeLong(last);
        parcel.writeString(salePrice);
        parcel.writeString(title);
        parcel.writeString(topImage);
        parcel.writeLong(systemTime);
        parcel.writeLong(now);
        parcel.writeInt(show);
        parcel.writeInt(stock);
        parcel.writeString(url);
        // The flags argument is passed on to the bitmap's own writeToParcel.
        parcel.writeParcelable(bitmap, i);
    }

    protected ShareShopItem(Parcel in) {
        itemId = in.readString();
        countRecord = in.readInt();
        last = in.readLong();
        salePrice = in.readString();
        title = in.readString();
        topImage = in.readString();
        systemTime = in.readLong();
        now = in.readLong();
        show = in.readInt();
        stock = in.readInt();
        url = in.readString();
        // Uses Bitmap's class loader to find its CREATOR; a bitmap written as null is read back as
        // null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }


    public static final Creator<ShareShopItem> CREATOR = new Creator<ShareShopItem>() {
        @Override
        public ShareShopItem createFromParcel(Parcel in) {
            return new ShareShopItem(in);
        }

        @Override
        public ShareShopItem[] newArray(int size) {
            return new ShareShopItem[size];
        }
    };

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getCountRecord() {
        return countRecord;
    }

    public void setCountRecord(int countRecord) {
        this.countRecord = countRecord;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public String getTitle() {
        return title; 
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }


}
