/*
 * Connects EarnestMoneyRechargeActivity to ButterKnife: bind passes the target, finder and source
 * to a new EarnestMoneyRechargeActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EarnestMoneyRechargeActivity_ViewBinder implements ViewBinder<EarnestMoneyRechargeActivity> {
    @Override
    public Unbinder bind(Finder finder, EarnestMoneyRechargeActivity earnestMoneyRechargeActivity, Object source) {
        return new EarnestMoneyRechargeActivityBinder<>(earnestMoneyRechargeActivity, finder, source);
    }
}
