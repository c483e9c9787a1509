package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry for MineTopInfoCardView; the views are bound by MineTopInfoCardViewBinder.
 */
public class MineTopInfoCardView_ViewBinder implements ViewBinder<MineTopInfoCardView> {
    @Override
    public Unbinder bind(Finder finder, MineTopInfoCardView target, Object source) {
        return new MineTopInfoCardViewBinder<>(target, finder, source);
    }
}
