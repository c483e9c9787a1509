/*
 * Creates the guide dialog's binder, which does the view lookups in its constructor, and returns
 * it as the Unbinder.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerCenterGuideDialog_ViewBinder implements ViewBinder<SellerCenterGuideDialog> {

    @Override
    public Unbinder bind(Finder finder, SellerCenterGuideDialog target, Object source) {
        return new SellerCenterGuideDialogBinder<>(target,finder,source);
    }

}
