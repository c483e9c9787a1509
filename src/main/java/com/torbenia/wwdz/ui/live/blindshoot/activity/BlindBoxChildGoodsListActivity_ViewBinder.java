package com.torbenia.wwdz.ui.live.blindshoot.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class BlindBoxChildGoodsListActivity_ViewBinder implements ViewBinder<BlindBoxChildGoodsListActivity> {
    public Unbinder bind(Finder finder, BlindBoxChildGoodsListActivity target, Object obj) {
        // Creates the unbinder, which binds this activity's views when it is constructed.
        return new BlindBoxChildGoodsListUnbinder<>(target, finder, obj);
    }
}
