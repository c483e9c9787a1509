/*
 * ButterKnife view binder that hands binding of the services sheet's views to its Unbinder class.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsServicesDialog_ViewBinder implements ViewBinder<GoodsServicesDialog> {
    @Override
    public Unbinder bind(Finder finder, GoodsServicesDialog target, Object source) {
        // A new unbinder is created on every bind call.
        return new GoodsServicesDialog_Unbinder<>(target, finder, source);
    }
}
