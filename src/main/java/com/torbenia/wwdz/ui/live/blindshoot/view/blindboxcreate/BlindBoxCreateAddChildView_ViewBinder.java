/*
 * Returns a new BlindBoxCreateAddChildViewBinder built from the target view, finder and source,
 * and uses it as ButterKnife's Unbinder for BlindBoxCreateAddChildView.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlindBoxCreateAddChildView_ViewBinder
        implements ViewBinder<BlindBoxCreateAddChildView> {
    @Override
    public Unbinder bind(Finder finder, BlindBoxCreateAddChildView target, Object source) {
        return new BlindBoxCreateAddChildViewBinder<>(target, finder, source);
    }
}
