package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry for MineWalletCardView; the views are bound by MineWalletCardViewBinder.
 */
public class MineWalletCardView_ViewBinder implements ViewBinder<MineWalletCardView> {
    @Override
    public Unbinder bind(Finder finder, MineWalletCardView target, Object source) {
        return new MineWalletCardViewBinder<>(target, finder, source);
    }
}
