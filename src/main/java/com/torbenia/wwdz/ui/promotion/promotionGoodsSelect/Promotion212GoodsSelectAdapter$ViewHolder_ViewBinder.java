package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife view binder for the adapter's ViewHolder: bind builds a
 * Promotion212GoodsSelectAdapterViewHolderBinder from the holder, finder and source, and returns
 * it as the Unbinder.
 */
public class Promotion212GoodsSelectAdapter$ViewHolder_ViewBinder implements ViewBinder<Promotion212GoodsSelectAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, Promotion212GoodsSelectAdapter.ViewHolder target, Object source) {
        return new Promotion212GoodsSelectAdapterViewHolderBinder<>(target, finder, source);
    }
}
