package com.torbenia.wwdz.ui.static_sale.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SaleSearchActivity_ViewBinder implements ViewBinder<SaleSearchActivity> {
    @Override
    public Unbinder bind(Finder finder, SaleSearchActivity target, Object source) {
        return new SaleSearchActivityBinding<>(target, finder, source);
    }
}
