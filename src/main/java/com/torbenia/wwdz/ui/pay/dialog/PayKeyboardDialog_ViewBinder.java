package com.torbenia.wwdz.ui.pay.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds PayKeyboardDialog's views by passing target, finder and source to PayKeyboardDialogBinder.
 */
public class PayKeyboardDialog_ViewBinder implements ViewBinder<PayKeyboardDialog> {
    @Override
    public Unbinder bind(Finder finder, PayKeyboardDialog target, Object source) {
        return new PayKeyboardDialogBinder<>(target, finder, source);
    }
}
