package com.torbenia.wwdz.ui.im.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class GoodsFilterTopView_ViewBinder implements ViewBinder<GoodsFilterTopView> {
    public GoodsFilterTopView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, GoodsFilterTopView target, Object source) {
        return new GoodsFilterTopView_ViewBinder2<>(target, finder, source);
    }
}
