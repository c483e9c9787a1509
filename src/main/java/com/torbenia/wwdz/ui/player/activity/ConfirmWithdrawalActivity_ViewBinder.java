package com.torbenia.wwdz.ui.player.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the annotated fields and the click handler through ConfirmWithdrawalActivityBinder. The
 * returned Unbinder releases them.
 */
public class ConfirmWithdrawalActivity_ViewBinder implements ViewBinder<ConfirmWithdrawalActivity> {
    @Override
    public Unbinder bind(Finder finder, ConfirmWithdrawalActivity confirmWithdrawalActivity, Object obj) {
        return new ConfirmWithdrawalActivityBinder<>(confirmWithdrawalActivity, finder, obj);
    }
}
