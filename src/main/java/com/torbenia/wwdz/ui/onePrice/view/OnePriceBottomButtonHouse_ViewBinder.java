/*
 * ButterKnife ViewBinder for OnePriceBottomButtonHouse: bind passes the finder, target and source
 * to a new OnePriceBottomButtonHouseBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceBottomButtonHouse_ViewBinder implements ViewBinder<OnePriceBottomButtonHouse> {
    @Override
    public Unbinder bind(Finder finder, OnePriceBottomButtonHouse target, Object source) {
        return new OnePriceBottomButtonHouseBinding<>(target, finder, source);
    }
}
