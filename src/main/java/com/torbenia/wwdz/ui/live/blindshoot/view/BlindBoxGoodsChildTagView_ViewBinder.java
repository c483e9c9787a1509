package com.torbenia.wwdz.ui.live.blindshoot.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.b_2;

/**
 * view绑定
 */
public class BlindBoxGoodsChildTagView_ViewBinder implements b_2<BlindBoxGoodsChildTagView> {

    /**
     * Creates the binder object for this tag view from the finder and source it is given.
     */
    @Override
    public Unbinder bind(Finder finder, BlindBoxGoodsChildTagView target, Object source) {
        return new GoodsChildTagBinder<>(target, finder, source);
    }
}
