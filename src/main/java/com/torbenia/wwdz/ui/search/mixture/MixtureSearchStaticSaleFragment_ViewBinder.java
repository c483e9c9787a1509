package com.torbenia.wwdz.ui.search.mixture;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the fragment's views by delegating to StaticSaleFragmentBinding; the returned Unbinder
 * releases them.
 */
public class MixtureSearchStaticSaleFragment_ViewBinder implements ViewBinder<MixtureSearchStaticSaleFragment> {
    @Override
    public Unbinder bind(Finder finder, MixtureSearchStaticSaleFragment target, Object source) {
        return new StaticSaleFragmentBinding<>(target, finder, source);
    }
}
