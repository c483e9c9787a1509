/*
 * Builds the ButterKnife Unbinder for a MineHeaderView by passing the view, finder and source
 * object to MineHeaderView_ViewBinder2.
 */
package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MineHeaderView_ViewBinder implements ViewBinder<MineHeaderView> {
    @Override
    public Unbinder bind(Finder finder, MineHeaderView mineHeaderView, Object obj) {
        return new MineHeaderView_ViewBinder2<>(mineHeaderView, finder, obj);
    }
}
