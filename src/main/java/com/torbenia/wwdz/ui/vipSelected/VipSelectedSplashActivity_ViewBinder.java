/*
 * Returns a new VipSelectedSplashActivityBinder, built from target, finder and source, as the
 * Unbinder for the activity's bound views.
 */
package com.torbenia.wwdz.ui.vipSelected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VipSelectedSplashActivity_ViewBinder implements ViewBinder<VipSelectedSplashActivity> {

    @Override
    public Unbinder bind(Finder finder, VipSelectedSplashActivity target, Object source) {
        return new VipSelectedSplashActivityBinder<>(target, finder, source);
    }
}
