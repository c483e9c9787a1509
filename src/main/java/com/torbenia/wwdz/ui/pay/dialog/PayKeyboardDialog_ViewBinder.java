/*
 * Binds a PayKeyboardDialog's views by creating a PayKeyboardDialogBinder from the target, finder
 * and source; the returned Unbinder undoes it.
 */
package com.torbenia.wwdz.ui.pay.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PayKeyboardDialog_ViewBinder implements ViewBinder<PayKeyboardDialog> {
    @Override
    public Unbinder bind(Finder finder, PayKeyboardDialog target, Object source) {
        return new PayKeyboardDialogBinder<>(target, finder, source);
    }
}
