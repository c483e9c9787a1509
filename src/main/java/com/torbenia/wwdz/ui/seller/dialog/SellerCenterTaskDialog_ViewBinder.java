package com.torbenia.wwdz.ui.seller.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * View binding for the task dialog is delegated to SellerCenterTaskDialogBinder.
 */
public class SellerCenterTaskDialog_ViewBinder implements ViewBinder<SellerCenterTaskDialog> {

    @Override
    public Unbinder bind(Finder finder, SellerCenterTaskDialog target, Object source) {
        return new SellerCenterTaskDialogBinder<>(target,finder,source);
    }

}
