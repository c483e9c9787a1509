/*
 * ButterKnife entry point for LiveDepositTipDialog that returns a new LiveDepositTipDialogUnbinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveDepositTipDialog_ViewBinder implements ViewBinder<LiveDepositTipDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveDepositTipDialog target, Object source) {
        return new LiveDepositTipDialogUnbinder<>(target, finder, source);
    }
}
