/*
 * Connects ButterKnife to IMSaleBargainDialog: bind wraps target, finder and source in an
 * IMSaleBargainDialogBinding returned as the Unbinder.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IMSaleBargainDialog_ViewBinder implements ViewBinder<IMSaleBargainDialog> {

    @Override
    public Unbinder bind(Finder finder, IMSaleBargainDialog target, Object source) {
        return new IMSaleBargainDialogBinding<>(target, finder, source);
    }
}
