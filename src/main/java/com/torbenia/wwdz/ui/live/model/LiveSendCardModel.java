/*
 * A plain mutable holder for a permission flag and a stock count, with getter and setter pairs.
 * The flag is false and the count is 0 until they are set.
 */
package com.torbenia.wwdz.ui.live.model;

import com.meituan.robust.ChangeQuickRedirect;

public class LiveSendCardModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isLiveSendCardAuthority;
    private int stock;



    public boolean isLiveSendCardAuthority() {
        return isLiveSendCardAuthority;
    }

    public void setLiveSendCardAuthority(boolean liveSendCardAuthority) {
        isLiveSendCardAuthority = liveSendCardAuthority;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
