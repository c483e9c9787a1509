/*
 * Hands ButterKnife's target, finder and source to CreateCouponDialogBinder and returns it as the
 * Unbinder for CreateCouponDialog.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreateCouponDialog_ViewBinder implements ViewBinder<CreateCouponDialog> {

    @Override
    public Unbinder bind(Finder finder, CreateCouponDialog target, Object source) {
        return new CreateCouponDialogBinder<>(target, finder, source);
    }
}
