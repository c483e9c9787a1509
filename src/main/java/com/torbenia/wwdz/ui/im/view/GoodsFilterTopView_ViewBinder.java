/*
 * ButterKnife binder for GoodsFilterTopView: bind wraps the target, finder and source in a new
 * GoodsFilterTopView_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsFilterTopView_ViewBinder implements ViewBinder<GoodsFilterTopView> {
    public GoodsFilterTopView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, GoodsFilterTopView target, Object source) {
        return new GoodsFilterTopView_ViewBinder2<>(target, finder, source);
    }
}
