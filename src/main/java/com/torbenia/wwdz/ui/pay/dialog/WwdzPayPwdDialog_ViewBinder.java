/*
 * Binds a WwdzPayPwdDialog's views by creating a WwdzPayPwdDialogBinder from the target, finder
 * and source; the returned Unbinder undoes it.
 */
package com.torbenia.wwdz.ui.pay.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzPayPwdDialog_ViewBinder implements ViewBinder<WwdzPayPwdDialog> {
    @Override
    public Unbinder bind(Finder finder, WwdzPayPwdDialog target, Object source) {
        return new WwdzPayPwdDialogBinder<>(target, finder, source);
    }
}
