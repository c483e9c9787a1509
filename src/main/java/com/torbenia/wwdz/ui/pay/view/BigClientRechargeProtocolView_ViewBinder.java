/*
 * Gives ButterKnife a ViewBinder for BigClientRechargeProtocolView that wraps target, finder and
 * source in a BigClientRechargeProtocolViewBinding, returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.pay.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BigClientRechargeProtocolView_ViewBinder implements ViewBinder<BigClientRechargeProtocolView> {

    @Override
    public Unbinder bind(Finder finder, BigClientRechargeProtocolView target, Object source) {
        return new BigClientRechargeProtocolViewBinding<>(target, finder, source);
    }
}
