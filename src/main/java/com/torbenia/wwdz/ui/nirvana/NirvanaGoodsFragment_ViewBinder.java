/*
 * Supplies ButterKnife with a NirvanaGoodsFragmentBinding for the target, which does the binding
 * and serves as its Unbinder.
 */
package com.torbenia.wwdz.ui.nirvana;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaGoodsFragment_ViewBinder implements ViewBinder<NirvanaGoodsFragment> {
    @Override
    public Unbinder bind(Finder finder, NirvanaGoodsFragment target, Object source) {
        return new NirvanaGoodsFragmentBinding<>(target, finder, source);
    }
}
