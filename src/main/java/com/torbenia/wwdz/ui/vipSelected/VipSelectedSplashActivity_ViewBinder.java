package com.torbenia.wwdz.ui.vipSelected;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class VipSelectedSplashActivity_ViewBinder implements ViewBinder<VipSelectedSplashActivity> {

    @Override
    public Unbinder bind(Finder finder, VipSelectedSplashActivity target, Object source) {
        return new VipSelectedSplashActivityBinder<>(target, finder, source);
    }
}
