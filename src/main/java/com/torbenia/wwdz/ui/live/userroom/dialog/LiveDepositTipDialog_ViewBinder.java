package com.torbenia.wwdz.ui.live.userroom.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveDepositTipDialog_ViewBinder implements ViewBinder<LiveDepositTipDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveDepositTipDialog target, Object source) {
        return new LiveDepositTipDialogUnbinder<>(target, finder, source);
    }
}
