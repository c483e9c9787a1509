/*
 * Implements ButterKnife's ViewBinder for GoodsEditActivity, returning a GoodsEditActivityBinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsEditActivity_ViewBinder implements ViewBinder<GoodsEditActivity> {
    @Override
    public Unbinder bind(Finder finder, GoodsEditActivity target, Object source) {
        return new GoodsEditActivityBinder<>(target, finder, source);
    }
}
