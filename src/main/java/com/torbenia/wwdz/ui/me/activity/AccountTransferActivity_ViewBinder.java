/*
 * Lets ButterKnife bind an AccountTransferActivity: bind passes the target, finder and source to a
 * new AccountTransferActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AccountTransferActivity_ViewBinder implements ViewBinder<AccountTransferActivity> {
    @Override
    public Unbinder bind(Finder finder, AccountTransferActivity target, Object source) {
        return new AccountTransferActivityBinder<>(target, finder, source);
    }
}
