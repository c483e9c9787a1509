package com.torbenia.wwdz.ui.nirvana;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Looked up by ButterKnife for NirvanaNewContainerSaleFragment; binding is done by
 * NirvanaNewContainerSaleFragmentBinding.
 */
public final class NirvanaNewContainerSaleFragment_ViewBinder implements ViewBinder<NirvanaNewContainerSaleFragment> {
    @Override
    public Unbinder bind(Finder finder, NirvanaNewContainerSaleFragment target, Object source) {
        return new NirvanaNewContainerSaleFragmentBinding<>(target, finder, source);
    }
}
