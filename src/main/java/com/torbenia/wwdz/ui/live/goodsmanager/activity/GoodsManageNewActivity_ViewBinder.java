/*
 * Builds the unbinder, whose constructor does all the view lookup and click wiring for the
 * activity; the returned object removes the listeners on unbind.
 */
package com.torbenia.wwdz.ui.live.goodsmanager.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsManageNewActivity_ViewBinder implements ViewBinder<GoodsManageNewActivity> {

    @Override
    public Unbinder bind(Finder finder, GoodsManageNewActivity target, Object source) {
        return new GoodsManageNewActivityUnbinder<>(target, finder, source);
    }
}
