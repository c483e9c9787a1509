/*
 * Butter Knife view binder for the goods list fragment: bind returns a GoodsListFragmentUnbinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsListFragment_ViewBinder implements ViewBinder<GoodsListFragment> {
    public Unbinder bind(Finder finder, GoodsListFragment target, Object source) {
        return new GoodsListFragmentUnbinder<>(target, finder, source);
    }
}
