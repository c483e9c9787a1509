/*
 * Hands ButterKnife a StrollVideoFragmentViewBinding, which fills all view fields during
 * construction.
 */
package com.torbenia.wwdz.ui.home.fragment.stroll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StrollVideoFragment_ViewBinder implements ViewBinder<StrollVideoFragment> {
    @Override
    public Unbinder bind(Finder finder, StrollVideoFragment target, Object source) {
        return new StrollVideoFragmentViewBinding<>(target, finder, source);
    }
}
