/*
 * ButterKnife view-binder entry for the bottom-price dialog: bind passes the target, finder and
 * source to AgreedPriceTellDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AgreedPriceTellDialog_ViewBinder implements ViewBinder<AgreedPriceTellDialog> {
    @Override
    public Unbinder bind(Finder finder, AgreedPriceTellDialog target, Object source) {
        return new AgreedPriceTellDialogBinder<>(target, finder, source);
    }
}
