/*
 * Connects ButterKnife to the fragment: bind passes target, finder and view source to
 * AllGoodsFragmentBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.search.mixture;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureSearchAllGoodsFragment_ViewBinder implements ViewBinder<MixtureSearchAllGoodsFragment> {
    @Override
    public Unbinder bind(Finder finder, MixtureSearchAllGoodsFragment target, Object source) {
        return new AllGoodsFragmentBinding<>(target, finder, source);
    }
}
