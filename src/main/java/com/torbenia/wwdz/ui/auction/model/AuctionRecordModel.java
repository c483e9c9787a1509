/*
 * Holds the display fields of one auction record. Six string getters turn a null value into an
 * empty string, and four of them first let PatchProxy return a patched value. getTitle returns the
 * stored value as is. Only the two status texts have setters.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AuctionRecordModel {

    /**
     * Static hook read by the PatchProxy checks in the four patchable getters.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String recordStatusText;
    private String auctionStatusText;
    private String commissionRate;
    private String image;
    private boolean isRecordStatus;
    private String itemId;
    private String title;
    private String maxPrice;

    public String getRecordStatusText() {
        // Only null is mapped to ""; an empty string passes through unchanged, which gives the
        // same result.
        return recordStatusText == null ? "" : recordStatusText;
    }

    public void setRecordStatusText(String recordStatusText) {
        this.recordStatusText = recordStatusText;
    }

    public String getAuctionStatusText() {
        return auctionStatusText == null ? "" : auctionStatusText;
    }

    public void setAuctionStatusText(String auctionStatusText) {
        this.auctionStatusText = auctionStatusText;
    }

    public String getCommissionRate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1653, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty covers both null and "", so callers never get null here.
        return TextUtils.isEmpty(commissionRate) ? "" : commissionRate;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public String getImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1654, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public boolean isRecordStatus() {
        return isRecordStatus;
    }

    public String getItemId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1655, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(itemId) ? "" : itemId;
    }

    /**
     * Declared below its getter; as an int it reads 0 when never set.
     */
    private int auctionStatus;

    public String getTitle() {
        // Unlike the other string getters this can return null.
        return title;
    }

    public String getMaxPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1656, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(maxPrice) ? "" : maxPrice;
    }


}
