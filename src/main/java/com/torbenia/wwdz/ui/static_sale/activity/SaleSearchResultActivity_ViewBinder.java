package com.torbenia.wwdz.ui.static_sale.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SaleSearchResultActivity_ViewBinder implements ViewBinder<SaleSearchResultActivity> {
    @Override
    public Unbinder bind(Finder finder, SaleSearchResultActivity target, Object source) {
        return new SaleSearchResultActivityBinding<>(target, finder, source);
    }
}
