/*
 * Gives ButterKnife a binder for LiveFansLevelUpgradeView: each bind call creates a new
 * LiveFansLevelUpgradeView_ViewBinder2 from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveFansLevelUpgradeView_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView> {
    @Override
    public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.live.userroomv2.view.LiveFansLevelUpgradeView target, Object source) {
        return new LiveFansLevelUpgradeView_ViewBinder2<>(target, finder, source);
    }
}
