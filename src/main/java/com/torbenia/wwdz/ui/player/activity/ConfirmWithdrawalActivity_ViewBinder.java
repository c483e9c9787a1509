/*
 * Connects ConfirmWithdrawalActivity to ButterKnife: bind passes the target, finder and source to
 * a new ConfirmWithdrawalActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ConfirmWithdrawalActivity_ViewBinder implements ViewBinder<ConfirmWithdrawalActivity> {
    @Override
    public Unbinder bind(Finder finder, ConfirmWithdrawalActivity confirmWithdrawalActivity, Object source) {
        return new ConfirmWithdrawalActivityBinder<>(confirmWithdrawalActivity, finder, source);
    }
}
