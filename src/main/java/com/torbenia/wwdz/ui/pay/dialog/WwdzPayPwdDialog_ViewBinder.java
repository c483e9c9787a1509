package com.torbenia.wwdz.ui.pay.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds WwdzPayPwdDialog's views by passing target, finder and source to WwdzPayPwdDialogBinder.
 */
public class WwdzPayPwdDialog_ViewBinder implements ViewBinder<WwdzPayPwdDialog> {
    @Override
    public Unbinder bind(Finder finder, WwdzPayPwdDialog target, Object source) {
        return new WwdzPayPwdDialogBinder<>(target, finder, source);
    }
}
