package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife view binder for Promotion212GoodsSelectActivity: bind passes the target, finder and
 * source to a new Promotion212GoodsSelectActivityBinder and returns it as the Unbinder.
 */
public class Promotion212GoodsSelectActivity_ViewBinder implements ViewBinder<Promotion212GoodsSelectActivity> {
    @Override
    public Unbinder bind(Finder finder, Promotion212GoodsSelectActivity target, Object source) {
        return new Promotion212GoodsSelectActivityBinder<>(target, finder, source);
    }
}
