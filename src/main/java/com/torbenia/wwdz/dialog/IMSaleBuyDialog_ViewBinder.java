/*
 * Connects ButterKnife to IMSaleBuyDialog: bind wraps target, finder and source in an
 * IMSaleBuyDialogBinding returned as the Unbinder.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IMSaleBuyDialog_ViewBinder implements ViewBinder<IMSaleBuyDialog> {

    @Override
    public Unbinder bind(Finder finder, IMSaleBuyDialog target, Object source) {
        return new IMSaleBuyDialogBinding<>(target, finder, source);
    }
}
