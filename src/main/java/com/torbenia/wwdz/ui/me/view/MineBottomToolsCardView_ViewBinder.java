/*
 * Implements ButterKnife's ViewBinder for MineBottomToolsCardView by returning a new
 * MineBottomToolsCardView_ViewBinder2, built from target, finder and source, as the Unbinder.
 */
package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MineBottomToolsCardView_ViewBinder implements ViewBinder<MineBottomToolsCardView> {
    @Override
    public Unbinder bind(Finder finder, MineBottomToolsCardView target, Object source) {
        return new MineBottomToolsCardView_ViewBinder2<>(target, finder, source);
    }
}
