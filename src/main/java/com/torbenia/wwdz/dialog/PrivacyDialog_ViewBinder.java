/*
 * Connects ButterKnife to PrivacyDialog: bind wraps target, finder and source in a
 * PrivacyDialogBinding returned as the Unbinder.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PrivacyDialog_ViewBinder implements ViewBinder<PrivacyDialog> {

    @Override
    public Unbinder bind(Finder finder, PrivacyDialog target, Object source) {
        return new PrivacyDialogBinding<>(target, finder, source);
    }
}
