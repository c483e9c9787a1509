package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry for MineTopScoresView; the views are bound by MineTopScoresViewBinder.
 */
public class MineTopScoresView_ViewBinder implements ViewBinder<MineTopScoresView> {
    @Override
    public Unbinder bind(Finder finder, MineTopScoresView target, Object source) {
        return new MineTopScoresViewBinder<>(target, finder, source);
    }
}
