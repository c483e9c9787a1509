/*
 * ViewBinder for WithdrawalApplyActivity: bind creates a WithdrawalApplyBinder over target and
 * source and returns it as the Unbinder the caller releases later.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WithdrawalApplyActivity_ViewBinder implements ViewBinder<WithdrawalApplyActivity> {

    @Override
    public Unbinder bind(Finder finder, final WithdrawalApplyActivity target, Object source) {
        return new WithdrawalApplyBinder<WithdrawalApplyActivity>(target, finder, source);
    }
}
