/*
 * Butter Knife binder for GoodsEditFragment: binding creates a GoodsEditFragmentBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsEditFragment_ViewBinder implements ViewBinder<GoodsEditFragment> {
    @Override
    public Unbinder bind(Finder finder, GoodsEditFragment target, Object source) {
        return new GoodsEditFragmentBinding<>(target, finder, source);
    }
}
