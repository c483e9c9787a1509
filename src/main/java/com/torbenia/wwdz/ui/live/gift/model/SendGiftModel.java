/*
 * Holds the result of sending a gift: coin as text defaulting to "", plus closeGiftPanel and
 * currentTimeMillis returned as stored.
 */
package com.torbenia.wwdz.ui.live.gift.model;

import android.text.TextUtils;

public class SendGiftModel {
    private String coin;
    private int closeGiftPanel;
    private long currentTimeMillis;

    public int getCloseGiftPanel() {
        return closeGiftPanel;
    }

    public String getCoin() {
        return TextUtils.isEmpty(coin) ? "" : coin;
    }

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }
}
