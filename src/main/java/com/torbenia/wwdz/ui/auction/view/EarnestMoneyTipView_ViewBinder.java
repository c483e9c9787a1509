/*
 * Binds the tip dialog's views by returning a new unbinder, whose constructor makes all three view
 * assignments before bind returns.
 */
package com.torbenia.wwdz.ui.auction.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * file: com.torbenia.wwdz.ui.auction.view.EarnestMoneyTipView_ViewBinder
 */
public class EarnestMoneyTipView_ViewBinder implements ViewBinder<EarnestMoneyTipView> {
    @Override
    public Unbinder bind(Finder finder, EarnestMoneyTipView target, Object source) {
        return new EarnestMoneyTipViewUnbinder<>(target, finder, source);
    }
}
