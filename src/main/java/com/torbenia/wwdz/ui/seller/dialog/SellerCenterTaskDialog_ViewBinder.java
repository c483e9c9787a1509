/*
 * Creates the task dialog's binder, which looks up views and installs the button listener, and
 * returns it so the caller can unbind later.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SellerCenterTaskDialog_ViewBinder implements ViewBinder<SellerCenterTaskDialog> {

    @Override
    public Unbinder bind(Finder finder, SellerCenterTaskDialog target, Object source) {
        return new SellerCenterTaskDialogBinder<>(target,finder,source);
    }

}
