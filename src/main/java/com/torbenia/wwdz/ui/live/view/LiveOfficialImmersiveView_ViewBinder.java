/*
 * Links ButterKnife to LiveOfficialImmersiveView: bind passes the target, finder and source to a
 * LiveOfficialImmersiveViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveOfficialImmersiveView_ViewBinder implements ViewBinder<LiveOfficialImmersiveView> {
    @Override
    public Unbinder bind(Finder finder, LiveOfficialImmersiveView target, Object source) {
        return new LiveOfficialImmersiveViewBinder<>(target, finder, source);
    }
}
