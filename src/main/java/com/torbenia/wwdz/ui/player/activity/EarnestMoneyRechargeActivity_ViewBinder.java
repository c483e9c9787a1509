package com.torbenia.wwdz.ui.player.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the annotated fields and the click handler through EarnestMoneyRechargeActivityBinder. The
 * returned Unbinder releases them.
 */
public class EarnestMoneyRechargeActivity_ViewBinder implements ViewBinder<EarnestMoneyRechargeActivity> {
    @Override
    public Unbinder bind(Finder finder, EarnestMoneyRechargeActivity earnestMoneyRechargeActivity, Object obj) {
        return new EarnestMoneyRechargeActivityBinder<>(earnestMoneyRechargeActivity, finder, obj);
    }
}
