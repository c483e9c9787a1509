package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry for IMBargainDialog, handing on to IMBargainDialogBinding.
 */
public class IMBargainDialog_ViewBinder implements ViewBinder<IMBargainDialog> {

    @Override
    public Unbinder bind(Finder finder, IMBargainDialog target, Object source) {
        return new IMBargainDialogBinding<>(target, finder, source);
    }
}
