/*
 * Hands ButterKnife's target, finder and source to CouponGuideTipsDialogBinder and returns it as
 * the Unbinder for CouponGuideTipsDialog.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CouponGuideTipsDialog_ViewBinder implements ViewBinder<CouponGuideTipsDialog> {

    @Override
    public Unbinder bind(Finder finder, CouponGuideTipsDialog target, Object source) {
        return new CouponGuideTipsDialogBinder<>(target, finder, source);
    }
}
