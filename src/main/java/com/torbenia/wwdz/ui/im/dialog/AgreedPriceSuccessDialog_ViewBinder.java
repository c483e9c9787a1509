/*
 * ButterKnife view-binder entry for the sale confirmation dialog: bind passes the target, finder
 * and source to AgreedPriceSuccessDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AgreedPriceSuccessDialog_ViewBinder implements ViewBinder<AgreedPriceSuccessDialog> {
    @Override
    public Unbinder bind(Finder finder, final AgreedPriceSuccessDialog target, Object source) {
        return new AgreedPriceSuccessDialogBinder<>(target, finder, source);
    }
}
