/*
 * Keeps the OnePriceBottomButtonHouse given at construction as a bargain-dialog listener, in a
 * final public field.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import com.torbenia.wwdz.dialog.IMBargainDialog;

public final class OnePriceBottomDialogListener implements IMBargainDialog.BargainListener {
    public final OnePriceBottomButtonHouse house;

    public OnePriceBottomDialogListener(OnePriceBottomButtonHouse house) {
        this.house = house;
    }
}
