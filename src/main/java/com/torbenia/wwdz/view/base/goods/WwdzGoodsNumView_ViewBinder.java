package com.torbenia.wwdz.view.base.goods;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class WwdzGoodsNumView_ViewBinder implements ViewBinder<WwdzGoodsNumView> {
    @Override
    public Unbinder bind(Finder finder, WwdzGoodsNumView target, Object source) {
        return new WwdzGoodsNumViewUnbinder<>(target, finder, source);
    }
}
