/*
 * Binds a LiveGiftSelectView by returning a LiveGiftSelectView_Unbinder built from the target, the
 * finder and the source.
 */
package com.torbenia.wwdz.ui.live.gift.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveGiftSelectView_ViewBinder implements ViewBinder<LiveGiftSelectView> {
    @Override
    public Unbinder bind(Finder finder, LiveGiftSelectView target, Object source) {
        return new LiveGiftSelectView_Unbinder<>(target, finder, source);
    }
}
