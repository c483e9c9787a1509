/*
 * Implements ButterKnife's ViewBinder for the VIP selected fragment by returning a
 * MixtureLayoutClassifyFragmentBinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureLayoutClassifyVIPSelectedFragment_ViewBinder implements ViewBinder<MixtureLayoutClassifyVIPSelectedFragment> {
    @Override
    public Unbinder bind(final Finder finder, final MixtureLayoutClassifyVIPSelectedFragment target, Object source) {
        return new MixtureLayoutClassifyFragmentBinder<>(target, finder, source);
    }
}
