/*
 * Lets ButterKnife bind an AccountSafeActivity: bind passes the target, finder and source to a new
 * AccountSafeActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AccountSafeActivity_ViewBinder implements ViewBinder<AccountSafeActivity> {
    @Override
    public Unbinder bind(Finder finder, AccountSafeActivity target, Object source) {
        return new AccountSafeActivityBinder<>(target, finder, source);
    }
}
