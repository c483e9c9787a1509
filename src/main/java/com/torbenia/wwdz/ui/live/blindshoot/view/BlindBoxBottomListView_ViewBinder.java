/*
 * ButterKnife ViewBinder for BlindBoxBottomListView: bind passes target, finder and source to a
 * new BottomListBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * view绑定
 */
public class BlindBoxBottomListView_ViewBinder implements ViewBinder<BlindBoxBottomListView> {

    @Override
    public Unbinder bind(Finder finder, BlindBoxBottomListView target, Object source) {
        return new BottomListBinder<>(target, finder, source);
    }
}
