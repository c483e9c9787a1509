package com.torbenia.wwdz.ui.live.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns a GoodsEditActivityBinder built from the target, finder and source.
 */
public class GoodsEditActivity_ViewBinder implements ViewBinder<GoodsEditActivity> {
    @Override
    public Unbinder bind(Finder finder, GoodsEditActivity target, Object source) {
        return new GoodsEditActivityBinder<>(target, finder, source);
    }
}
