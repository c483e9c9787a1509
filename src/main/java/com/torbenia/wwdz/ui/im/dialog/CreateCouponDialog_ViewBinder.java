package com.torbenia.wwdz.ui.im.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of CreateCouponDialog's views to CreateCouponDialogBinder.
 */
public class CreateCouponDialog_ViewBinder implements ViewBinder<CreateCouponDialog> {

    @Override
    public Unbinder bind(Finder finder, CreateCouponDialog target, Object source) {
        return new CreateCouponDialogBinder<>(target, finder, source);
    }
}
