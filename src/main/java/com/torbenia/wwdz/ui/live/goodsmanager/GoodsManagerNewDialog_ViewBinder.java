package com.torbenia.wwdz.ui.live.goodsmanager;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class GoodsManagerNewDialog_ViewBinder implements ViewBinder<GoodsManagerNewDialog> {
    @Override
    public Unbinder bind(Finder finder, GoodsManagerNewDialog target, Object source) {
        // Hands target, finder and source to a new GoodsManagerNewDialogBinding.
        return new GoodsManagerNewDialogBinding<>(target, finder, source);
    }
}
