/*
 * Meets ButterKnife's ViewBinder contract for MarketAndExpandToolActivity by building the binder,
 * which does every lookup in its constructor.
 */
package com.torbenia.wwdz.ui.seller.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MarketAndExpandToolActivity_ViewBinder implements ViewBinder<MarketAndExpandToolActivity> {
    @Override
    public Unbinder bind(Finder lFinder, MarketAndExpandToolActivity activity, Object lContext) {
        return new MarketAndExpandToolActivityBinder<>(activity, lFinder, lContext);
    }
}
