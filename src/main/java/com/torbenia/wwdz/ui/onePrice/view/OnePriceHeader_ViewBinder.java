package com.torbenia.wwdz.ui.onePrice.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class OnePriceHeader_ViewBinder implements ViewBinder<OnePriceHeader> {
    @Override
    public Unbinder bind(Finder finder, OnePriceHeader target, Object source) {
        return new OnePriceHeaderBinding<OnePriceHeader>(target, finder, source);
    }
}
