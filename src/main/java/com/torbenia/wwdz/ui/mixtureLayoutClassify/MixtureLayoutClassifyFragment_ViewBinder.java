/*
 * Butter Knife view binder for MixtureLayoutClassifyFragment: bind passes target, finder and
 * source to a MixtureLayoutClassifyFragment_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureLayoutClassifyFragment_ViewBinder implements ViewBinder<MixtureLayoutClassifyFragment> {
    @Override
    public Unbinder bind(Finder finder, MixtureLayoutClassifyFragment target, Object source) {
        return new MixtureLayoutClassifyFragment_ViewBinder2<>(target, finder, source);
    }
}
