/*
 * Implements ButterKnife's ViewBinder for OnePriceDetailParamInfo: bind passes the target, finder
 * and source to a new OnePriceDetailParamBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceDetailParamInfo_ViewBinder implements ViewBinder<OnePriceDetailParamInfo> {
    @Override
    public Unbinder bind(Finder finder, OnePriceDetailParamInfo target, Object source) {
        return new OnePriceDetailParamBinding<OnePriceDetailParamInfo>(target, finder, source);
    }
}
