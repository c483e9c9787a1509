/*
 * Binds a GiftFullScreenAnimationView by returning a GiftFullScreenAnimationView_Unbinder built
 * from the target, the finder and the source object.
 */
package com.torbenia.wwdz.ui.live.gift.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GiftFullScreenAnimationView_ViewBinder implements ViewBinder<GiftFullScreenAnimationView> {
    @Override
    public Unbinder bind(Finder finder, GiftFullScreenAnimationView target, Object source) {
        return new GiftFullScreenAnimationView_Unbinder<>(target, finder, source);
    }
}
