/*
 * Builds the ButterKnife Unbinder for a MineOrderCardView by passing the view, finder and source
 * object to MineOrderCardView_ViewBinder2.
 */
package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MineOrderCardView_ViewBinder implements ViewBinder<MineOrderCardView> {
    @Override
    public Unbinder bind(Finder finder, MineOrderCardView mineOrderCardView, Object obj) {
        return new MineOrderCardView_ViewBinder2<>(mineOrderCardView, finder, obj);
    }
}
