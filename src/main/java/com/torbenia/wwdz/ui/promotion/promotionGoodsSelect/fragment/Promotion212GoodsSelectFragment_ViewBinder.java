/*
 * Connects Butter Knife to the fragment: bind is handed the target, a view finder and the source,
 * and returns an unbinder built from all three.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class Promotion212GoodsSelectFragment_ViewBinder implements ViewBinder<Promotion212GoodsSelectFragment> {
    @Override
    public Unbinder bind(final Finder finder, final Promotion212GoodsSelectFragment target, Object source) {
        return new PromotionGoodsSelectFragmentWithEmptyUnbinder<>(target, finder, source);
    }
}
