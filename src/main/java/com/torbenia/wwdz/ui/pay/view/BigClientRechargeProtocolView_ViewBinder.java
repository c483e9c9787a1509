package com.torbenia.wwdz.ui.pay.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates binding of a BigClientRechargeProtocolView to BigClientRechargeProtocolViewBinding,
 * whose Unbinder releases it.
 */
public class BigClientRechargeProtocolView_ViewBinder implements ViewBinder<BigClientRechargeProtocolView> {

    @Override
    public Unbinder bind(Finder finder, BigClientRechargeProtocolView target, Object source) {
        return new BigClientRechargeProtocolViewBinding<>(target, finder, source);
    }
}
