package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry for MixtureLayoutClassifyActivity; the views are bound by
 * MixtureLayoutClassifyActivity_ViewBinder2.
 */
public class MixtureLayoutClassifyActivity_ViewBinder implements ViewBinder<MixtureLayoutClassifyActivity> {
    @Override
    public Unbinder bind(Finder finder, MixtureLayoutClassifyActivity target, Object source) {
        return new MixtureLayoutClassifyActivity_ViewBinder2<>(target, finder, source);
    }
}
