/*
 * Returns a StaticSaleFragmentBinding built from the target fragment, the finder and the source,
 * and that binding is the unbinder.
 */
package com.torbenia.wwdz.ui.search.mixture;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureSearchStaticSaleFragment_ViewBinder implements ViewBinder<MixtureSearchStaticSaleFragment> {
    @Override
    public Unbinder bind(Finder finder, MixtureSearchStaticSaleFragment target, Object source) {
        return new StaticSaleFragmentBinding<>(target, finder, source);
    }
}
