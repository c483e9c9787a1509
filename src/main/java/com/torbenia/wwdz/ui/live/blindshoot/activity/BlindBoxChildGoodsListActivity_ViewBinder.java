/*
 * bind builds a BlindBoxChildGoodsListUnbinder from the target, finder and source, and returns it
 * as the activity's Unbinder.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlindBoxChildGoodsListActivity_ViewBinder implements ViewBinder<BlindBoxChildGoodsListActivity> {
    public Unbinder bind(Finder finder, BlindBoxChildGoodsListActivity target, Object source) {
        return new BlindBoxChildGoodsListUnbinder<>(target, finder, source);
    }
}
