package com.torbenia.wwdz.ui.nirvana;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Looked up by ButterKnife for NirvanaContainerSaleFragment; binding is done by
 * NirvanaContainerSaleFragmentBinding.
 */
public final class NirvanaContainerSaleFragment_ViewBinder implements ViewBinder<NirvanaContainerSaleFragment> {
    @Override
    public Unbinder bind(Finder finder, NirvanaContainerSaleFragment target, Object source) {
        return new NirvanaContainerSaleFragmentBinding<>(target, finder, source);
    }
}
