/*
 * ButterKnife ViewBinder for IdentifyLiveSettingActivity; bind passes target, finder and source to
 * IdentifyLiveSettingActivity_ViewBinder2 and returns the result as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IdentifyLiveSettingActivity_ViewBinder implements ViewBinder<IdentifyLiveSettingActivity>{
    @Override
    public Unbinder bind(Finder finder, IdentifyLiveSettingActivity target, Object source) {
        return new IdentifyLiveSettingActivity_ViewBinder2<>(target, finder, source);
    }
}
