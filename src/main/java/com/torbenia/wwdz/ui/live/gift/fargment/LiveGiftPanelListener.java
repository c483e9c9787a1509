/*
 * Implemented by a parent fragment to close the gift dialog and to learn whether recharge opened
 * (true) or closed (false).
 */
package com.torbenia.wwdz.ui.live.gift.fargment;

public interface LiveGiftPanelListener {
    void onCloseDialog();
    void onPayDismiss(boolean showRecharge);
}
