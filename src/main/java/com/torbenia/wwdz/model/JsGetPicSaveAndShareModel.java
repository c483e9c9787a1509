/*
 * Parcelable carrier for image-saving and sharing parameters passed from JavaScript: a list of
 * image URLs plus item, shop, price, text, link, page and poster fields. Most string getters turn
 * null or empty into "", while images, itemId, shopUserId, authType and payId are returned as
 * stored. writeToParcel and the Parcel constructor move the image list and eleven strings in one
 * fixed order.
 */
package com.torbenia.wwdz.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * js调用存图和分享实体类
 */
public class JsGetPicSaveAndShareModel implements Parcelable {

    /**
     * The image list's getter returns it as stored, possibly null; writeStringList and
     * createStringArrayList carry a null list through the parcel as null.
     */
    private List<String> images;
    private String title;
    private String itemId;
    private String shopId;
    private String shopUserId;
    private String price;
    private String desc;
    private String link;
    private String url;
    //海报分享参数-海报图片
    private String posterImage;
    //海报分享参数-海报标题
    private String posterTitle;
    /**
     * imgUrl, like link, url, page, shopId, shopUserId, authType and the poster fields, has no
     * setter, so within this class it is assigned only by the Parcel constructor.
     */
    private String imgUrl;
    private String page;
    //支付id
    private String payId;
    private String authType;
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Null and empty both become "", so callers can't tell an unset title from an empty one.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return TextUtils.isEmpty(imgUrl) ? "" : imgUrl;
    }

    /**
     * itemId is returned as stored and may be null, unlike the title-style getters.
     */
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return TextUtils.isEmpty(price) ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLink() {
        return TextUtils.isEmpty(link) ? "" : link;
    }

    public String getPosterTitle() {
        return TextUtils.isEmpty(posterTitle) ? "" : posterTitle;
    }

    public String getShopId() {
        return TextUtils.isEmpty(shopId) ? "" : shopId;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getPage() {
        return TextUtils.isEmpty(page) ? "" : page;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public String getPosterImage() {
        return TextUtils.isEmpty(posterImage) ? "" : posterImage;
    }

    /**
     * The no-arg constructor leaves every field null.
     */
    public JsGetPicSaveAndShareModel() {
    }

    /**
     * Static accessor for the same CREATOR instance declared below.
     */
    public static Parcelable.Creator<JsGetPicSaveAndShareModel> getCREATOR() {
        return CREATOR;
    }


    /**
     * SaveImg is a non-static inner class, so each instance needs an enclosing
     * JsGetPicSaveAndShareModel; it is not Parcelable itself.
     */
    public class SaveImg {

        private String image;
        private String imageData;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageData() {
            return imageData;
        }

        public void setImageData(String imageData) {
            this.imageData = imageData;
        }
    }

    public String getAuthType() {
        return authType;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayId() {
        return payId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly: the list
        // first, then title through posterImage. Reordering or inserting a field on one side
        // shifts every later value.
        dest.writeStringList(this.images);
        dest.writeString(this.title);
        dest.writeString(this.itemId);
        dest.writeString(this.shopId);
        dest.writeString(this.price);
        dest.writeString(this.desc);
        dest.writeString(this.link);
        dest.writeString(this.imgUrl);
        dest.writeString(this.posterTitle);
        dest.writeString(this.page);
        dest.writeString(this.url);
        dest.writeString(this.posterImage);
    }

    protected JsGetPicSaveAndShareModel(Parcel in) {
        // Reads back in writeToParcel's order; e.g. the second string read is itemId because the
        // second string written is itemId.
        this.images = in.createStringArrayList();
        this.title = in.readString();
        this.itemId = in.readString();
        this.shopId = in.readString();
        this.price = in.readString();
        this.desc = in.readString();
        this.link = in.readString();
        this.imgUrl = in.readString();
        this.posterTitle = in.readString();
        this.page = in.readString();
        this.url = in.readString();
        this.posterImage = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<JsGetPicSaveAndShareModel> CREATOR = new Parcelable.Creator<JsGetPicSaveAndShareModel>() {
        @Override
        public JsGetPicSaveAndShareModel createFromParcel(Parcel source) {
            return new JsGetPicSaveAndShareModel(source);
        }

        @Override
        public JsGetPicSaveAndShareModel[] newArray(int size) {
            return new JsGetPicSaveAndShareModel[size];
        }
    };
}
