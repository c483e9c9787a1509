/*
 * Binds a SignRuleDialog by creating a SignRuleDialogBinder over the source and returning it as
 * the Unbinder.
 */
package com.torbenia.wwdz.ui.live.sign.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SignRuleDialog_ViewBinder implements ViewBinder<SignRuleDialog> {

    @Override
    public Unbinder bind(final Finder finder, final SignRuleDialog target, Object source) {
        return new SignRuleDialogBinder<>(target, finder, source);
    }
}
