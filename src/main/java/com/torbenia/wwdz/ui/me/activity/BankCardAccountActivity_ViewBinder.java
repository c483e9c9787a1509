/*
 * Butter Knife view binder for BankCardAccountActivity; each bind call returns a new
 * BankCardAccountActivityBinder made from the target, finder and source.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BankCardAccountActivity_ViewBinder implements ViewBinder<BankCardAccountActivity> {

    @Override
    public Unbinder bind(Finder finder, final BankCardAccountActivity target, Object source) {
        return new BankCardAccountActivityBinder<>(target, finder, source);
    }
}
