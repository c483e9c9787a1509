package com.torbenia.wwdz.ui.pay.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds CombinationPaymentDialog's views by passing target, finder and source to
 * CombinationPaymentDialogBinder.
 */
public class CombinationPaymentDialog_ViewBinder implements ViewBinder<CombinationPaymentDialog> {
    @Override
    public Unbinder bind(Finder finder, CombinationPaymentDialog target, Object source) {
        return new CombinationPaymentDialogBinder<>(target, finder, source);
    }
}
