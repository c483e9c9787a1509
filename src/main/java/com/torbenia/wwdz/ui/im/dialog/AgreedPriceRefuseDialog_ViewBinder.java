/*
 * ButterKnife view-binder entry for the refuse dialog: bind passes the target, finder and source
 * to AgreedPriceRefuseDialogUnbinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AgreedPriceRefuseDialog_ViewBinder implements ViewBinder<AgreedPriceRefuseDialog> {
    @Override
    public Unbinder bind(Finder finder, final AgreedPriceRefuseDialog target, Object source) {
        return new AgreedPriceRefuseDialogUnbinder<>(target, finder, source);
    }
}
