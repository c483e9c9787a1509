/*
 * Describes one payment info row with title, content, price and description texts, display flags,
 * dialog texts, links and images, read from JSON through the SerializedName keys. It can be passed
 * between Android components as a Parcelable or as a Serializable. The Parcel path depends on
 * writeToParcel, the Parcel constructor and readFromParcel using one field order. CREATOR calls
 * that constructor when the platform rebuilds an instance.
 */
package com.torbenia.wwdz.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements both interfaces; the Serializable path writes fields through Java serialization,
 * independent of the Parcel order.
 */
public class PayInfoVO implements Serializable, Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("price")
    private String price;

    @SerializedName("description")
    private String description;

    @SerializedName("redflag")
    private boolean redflag;

    @SerializedName("dialogFlag")
    private boolean dialogFlag;

    @SerializedName("dialogTitle")
    private String dialogTitle;

    @SerializedName("dialogLeftText")
    private String dialogLeftText;

    @SerializedName("dialogRightText")
    private String dialogRightText;

    @SerializedName("linkUrl")
    private String linkUrl;

    @SerializedName("dialogContent")
    private String dialogContent;

    @SerializedName("lineFlag")
    private boolean lineFlag;

    @SerializedName("descriptionRedFlag")
    private boolean descriptionRedFlag;

    /**
     * pasteFlag, iconImage and jumpUrl have getters but no setters, so within this class only the
     * Parcel constructor and readFromParcel assign them.
     */
    @SerializedName("pasteFlag")
    private boolean pasteFlag;

    @SerializedName("priceLeftImage")
    private String priceLeftImage;

    @SerializedName("iconImage")
    private String iconImage;

    @SerializedName("jumpUrl")
    private String jumpUrl;

    /**
     * Public no-argument constructor next to the protected Parcel one, for creating an empty
     * instance that is then filled through setters or from JSON.
     */
    public PayInfoVO() {
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public String getDialogLeftText() {
        return dialogLeftText;
    }

    public String getDialogRightText() {
        return dialogRightText;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceLeftImage() {
        // The only getter that replaces null, here with an empty string; the other String getters
        // can return null.
        return priceLeftImage == null ? "" : priceLeftImage;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDescriptionRedFlag() {
        return descriptionRedFlag;
    }

    public boolean isDialogFlag() {
        return dialogFlag;
    }

    public boolean isLineFlag() {
        return lineFlag;
    }

    public boolean isPasteFlag() {
        return pasteFlag;
    }

    public boolean isRedflag() {
        return redflag;
    }

    /**
     * Fills this existing instance from a parcel in the same order as writeToParcel, overwriting
     * all seventeen fields. The parcel must be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        title = source.readString();
        content = source.readString();
        price = source.readString();
        description = source.readString();
        // Flags come back from single bytes, and any nonzero byte counts as true.
        redflag = source.readByte() != 0;
        dialogFlag = source.readByte() != 0;
        dialogTitle = source.readString();
        dialogLeftText = source.readString();
        dialogRightText = source.readString();
        linkUrl = source.readString();
        dialogContent = source.readString();
        lineFlag = source.readByte() != 0;
        descriptionRedFlag = source.readByte() != 0;
        pasteFlag = source.readByte() != 0;
        priceLeftImage = source.readString();
        iconImage = source.readString();
        jumpUrl = source.readString();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionRedFlag(boolean descriptionRedFlag) {
        this.descriptionRedFlag = descriptionRedFlag;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public void setDialogFlag(boolean dialogFlag) {
        this.dialogFlag = dialogFlag;
    }

    public void setDialogLeftText(String dialogLeftText) {
        this.dialogLeftText = dialogLeftText;
    }

    public void setDialogRightText(String dialogRightText) {
        this.dialogRightText = dialogRightText;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setLineFlag(boolean lineFlag) {
        this.lineFlag = lineFlag;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceLeftImage(String priceLeftImage) {
        this.priceLeftImage = priceLeftImage;
    }

    public void setRedflag(boolean redflag) {
        this.redflag = redflag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, only strings and booleans.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout. It is title, content, price and description, then
        // two flags, then three dialog texts. After that come linkUrl, dialogContent, three more
        // flags, priceLeftImage, iconImage and jumpUrl. Readers must consume values in this exact order.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.price);
        dest.writeString(this.description);
        // Each boolean is written as one byte, 1 for true and 0 for false, matching the readByte()
        // != 0 reads.
        dest.writeByte(this.redflag ? (byte) 1 : (byte) 0);
        // Suppose two writes were swapped, such as redflag and dialogFlag. A row with redflag true
        // and dialogFlag false would then be read back with the two reversed, since the readers
        // take values by position only.
        dest.writeByte(this.dialogFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.dialogTitle);
        dest.writeString(this.dialogLeftText);
        dest.writeString(this.dialogRightText);
        dest.writeString(this.linkUrl);
        dest.writeString(this.dialogContent);
        dest.writeByte(this.lineFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.descriptionRedFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pasteFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.priceLeftImage);
        dest.writeString(this.iconImage);
        dest.writeString(this.jumpUrl);
    }

    /**
     * Rebuilds an instance by reading the fields in writeToParcel's order and repeats the steps of
     * readFromParcel. Any field added to the layout has to be added in all three places.
     */
    protected PayInfoVO(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.price = in.readString();
        this.description = in.readString();
        this.redflag = in.readByte() != 0;
        this.dialogFlag = in.readByte() != 0;
        this.dialogTitle = in.readString();
        this.dialogLeftText = in.readString();
        this.dialogRightText = in.readString();
        this.linkUrl = in.readString();
        this.dialogContent = in.readString();
        this.lineFlag = in.readByte() != 0;
        this.descriptionRedFlag = in.readByte() != 0;
        this.pasteFlag = in.readByte() != 0;
        this.priceLeftImage = in.readString();
        this.iconImage = in.readString();
        this.jumpUrl = in.readString();
    }

    /**
     * Required by Parcelable: the platform calls createFromParcel to rebuild a PayInfoVO and
     * newArray to allocate typed arrays, whose slots start out null.
     */
    public static final Creator<PayInfoVO> CREATOR = new Creator<PayInfoVO>() {
        @Override
        public PayInfoVO createFromParcel(Parcel source) {
            return new PayInfoVO(source);
        }

        @Override
        public PayInfoVO[] newArray(int size) {
            return new PayInfoVO[size];
        }
    };
}
