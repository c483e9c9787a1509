/*
 * Used by ButterKnife for this dialog: bind hands the target, finder and source to
 * CreditPayEarnestMoneyDialogBinder and returns it as the Unbinder that releases the bindings.
 */
package com.torbenia.wwdz.ui.player.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreditPayEarnestMoneyDialog_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog> {
    @Override
    public Unbinder bind(Finder finder, final com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog target, Object source) {
        return new com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialogBinder<>(target, finder, source);
    }
}
