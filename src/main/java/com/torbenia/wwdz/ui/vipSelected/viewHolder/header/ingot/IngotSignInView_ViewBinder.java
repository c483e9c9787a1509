/*
 * ButterKnife calls this to bind an IngotSignInView. Each bind creates a new binding that fills
 * the target's view fields at once.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IngotSignInView_ViewBinder implements ViewBinder<IngotSignInView> {

    @Override
    public Unbinder bind(Finder finder, IngotSignInView target, Object source) {
        return new IngotSignInViewBinding<>(target, finder, source);
    }
}
