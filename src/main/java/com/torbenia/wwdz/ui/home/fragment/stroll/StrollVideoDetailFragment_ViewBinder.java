/*
 * Hands ButterKnife a StrollVideoDetailFragmentViewBinding, which does all view lookups in its
 * constructor.
 */
package com.torbenia.wwdz.ui.home.fragment.stroll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StrollVideoDetailFragment_ViewBinder implements ViewBinder<StrollVideoDetailFragment> {
    @Override
    public Unbinder bind(Finder finder, StrollVideoDetailFragment target, Object source) {
        return new StrollVideoDetailFragmentViewBinding<>(target, finder, source);
    }
}
