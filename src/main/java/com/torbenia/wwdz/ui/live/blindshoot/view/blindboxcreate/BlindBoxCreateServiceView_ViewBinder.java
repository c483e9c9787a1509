/*
 * Returns a new BlindBoxCreateServiceViewBinder for the target, finder and source, and uses it as
 * ButterKnife's Unbinder for BlindBoxCreateServiceView.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlindBoxCreateServiceView_ViewBinder
        implements ViewBinder<BlindBoxCreateServiceView> {
    @Override
    public Unbinder bind(Finder finder, BlindBoxCreateServiceView target, Object source) {
        return new BlindBoxCreateServiceViewBinder<>(target, finder, source);
    }
}
