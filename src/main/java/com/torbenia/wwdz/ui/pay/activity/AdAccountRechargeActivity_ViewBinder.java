/*
 * Butter Knife view binder for the ad account top-up screen: bind wraps the target, finder and
 * source in a new AdAccountRechargeBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.pay.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AdAccountRechargeActivity_ViewBinder implements ViewBinder<AdAccountRechargeActivity> {
    @Override
    public Unbinder bind(Finder finder, AdAccountRechargeActivity target, Object source) {
        return new AdAccountRechargeBinder<>(target, finder, source);
    }

}
