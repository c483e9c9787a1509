package com.torbenia.wwdz.ui.onePrice.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class OnePriceDetailParamInfo_ViewBinder implements ViewBinder<OnePriceDetailParamInfo> {
    @Override
    public Unbinder bind(Finder finder, OnePriceDetailParamInfo target, Object source) {
        return new OnePriceDetailParamBinding<OnePriceDetailParamInfo>(target, finder, source);
    }
}
