/*
 * Links ButterKnife to LiveOfficialImageView: bind passes the target, finder and source to a
 * LiveOfficialImageViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveOfficialImageView_ViewBinder implements ViewBinder<LiveOfficialImageView> {
    @Override
    public Unbinder bind(Finder finder, LiveOfficialImageView target, Object source) {
        return new LiveOfficialImageViewBinder<>(target, finder, source);
    }
}
