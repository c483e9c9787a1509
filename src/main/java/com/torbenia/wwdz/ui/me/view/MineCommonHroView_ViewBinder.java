/*
 * Builds the ButterKnife Unbinder for a MineCommonHroView by passing the view, finder and source
 * object to MineCommonHroView_ViewBinder2.
 */
package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MineCommonHroView_ViewBinder implements ViewBinder<MineCommonHroView> {
    @Override
    public Unbinder bind(Finder finder, MineCommonHroView mineCommonHroView, Object obj) {
        return new MineCommonHroView_ViewBinder2<>(mineCommonHroView, finder, obj);
    }
}
