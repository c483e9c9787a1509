/*
 * Binds a CombinationPaymentDialog's views by creating a CombinationPaymentDialogBinder from the
 * target, finder and source; the returned Unbinder undoes the binding.
 */
package com.torbenia.wwdz.ui.pay.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CombinationPaymentDialog_ViewBinder implements ViewBinder<CombinationPaymentDialog> {
    @Override
    public Unbinder bind(Finder finder, CombinationPaymentDialog target, Object source) {
        return new CombinationPaymentDialogBinder<>(target, finder, source);
    }
}
