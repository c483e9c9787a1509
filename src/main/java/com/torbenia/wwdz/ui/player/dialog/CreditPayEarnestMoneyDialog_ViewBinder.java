package com.torbenia.wwdz.ui.player.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the binding that fills the dialog's views and click handler. The Unbinder releases them.
 */
public class CreditPayEarnestMoneyDialog_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog> {
    @Override
    public Unbinder bind(Finder finder, final com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog target, Object source) {
        return new com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog_ViewBinding<>(target, finder, source);
    }
}
