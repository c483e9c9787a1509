/*
 * ButterKnife ViewBinder for BlindBoxGoodsChildTagView: bind creates a GoodsChildTagBinder from
 * target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * view绑定
 */
public class BlindBoxGoodsChildTagView_ViewBinder implements ViewBinder<BlindBoxGoodsChildTagView> {

    @Override
    public Unbinder bind(Finder finder, BlindBoxGoodsChildTagView target, Object source) {
        return new GoodsChildTagBinder<>(target, finder, source);
    }
}
