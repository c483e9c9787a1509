/*
 * Binds a SignInDialog by creating a SignInDialogBinder over the source and returning it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.live.sign.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SignInDialog_ViewBinder implements ViewBinder<SignInDialog> {

    @Override
    public Unbinder bind(final Finder finder, final SignInDialog target, Object source) {
        return new SignInDialogBinder<>(target, finder, source);
    }
}
