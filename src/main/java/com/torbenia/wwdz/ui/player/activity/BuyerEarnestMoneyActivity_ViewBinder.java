/*
 * Gives ButterKnife the binder for BuyerEarnestMoneyActivity: bind wraps the target, finder and
 * source in BuyerEarnestMoneyActivityBinder and returns it.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BuyerEarnestMoneyActivity_ViewBinder implements ViewBinder<BuyerEarnestMoneyActivity> {
    @Override
    public Unbinder bind(Finder finder, final BuyerEarnestMoneyActivity target, Object source) {
        return new BuyerEarnestMoneyActivityBinder<>(target, finder, source);
    }
}
