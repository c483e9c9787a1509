/*
 * ButterKnife binder for WwdzGoodsNumView; bind hands every view lookup and click wiring to a new
 * WwdzGoodsNumViewUnbinder and returns that object.
 */
package com.torbenia.wwdz.view.base.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzGoodsNumView_ViewBinder implements ViewBinder<WwdzGoodsNumView> {
    @Override
    public Unbinder bind(Finder finder, WwdzGoodsNumView target, Object source) {
        return new WwdzGoodsNumViewUnbinder<>(target, finder, source);
    }
}
