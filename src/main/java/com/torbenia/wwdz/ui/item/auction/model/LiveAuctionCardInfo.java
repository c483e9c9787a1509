/*
 * Carries whether a markup card is available, along with its description, and moves both across an
 * Android Parcel. writeToParcel writes the flag as one byte and then the description. The Parcel
 * constructor, reached through CREATOR, and readFromParcel both read them back in that order, so
 * all three must change together.
 */
package com.torbenia.wwdz.ui.item.auction.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveAuctionCardInfo implements Parcelable {

    /**
     * 是否有加价卡
     */
    private boolean hasAuctionCard;

    /**
     * 加价卡描述
     */
    private String auctionCardDesc;

    public LiveAuctionCardInfo() {
    }

    public String getAuctionCardDesc() {
        return auctionCardDesc;
    }

    public boolean isHasAuctionCard() {
        return hasAuctionCard;
    }


    public void setAuctionCardDesc(String auctionCardDesc) {
        this.auctionCardDesc = auctionCardDesc;
    }

    public void setHasAuctionCard(boolean hasAuctionCard) {
        this.hasAuctionCard = hasAuctionCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes true as 1 and false as 0; the readers treat any nonzero byte as true.
        dest.writeByte(this.hasAuctionCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.auctionCardDesc);
    }

    /**
     * Refills this existing object from a parcel instead of making a new one. The parcel must be
     * positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.hasAuctionCard = source.readByte() != 0;
        this.auctionCardDesc = source.readString();
    }

    protected LiveAuctionCardInfo(Parcel in) {
        this.hasAuctionCard = in.readByte() != 0;
        this.auctionCardDesc = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<LiveAuctionCardInfo> CREATOR = new Parcelable.Creator<LiveAuctionCardInfo>() {
        @Override
        public LiveAuctionCardInfo createFromParcel(Parcel source) {
            return new LiveAuctionCardInfo(source);
        }

        @Override
        public LiveAuctionCardInfo[] newArray(int size) {
            return new LiveAuctionCardInfo[size];
        }
    };
}
