/*
 * Butter Knife view binder for MixtureLayoutClassifyActionBar: bind passes target, finder and
 * source to a new MixtureLayoutClassifyActionBar_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MixtureLayoutClassifyActionBar_ViewBinder implements ViewBinder<MixtureLayoutClassifyActionBar> {
    @Override
    public Unbinder bind(Finder finder, MixtureLayoutClassifyActionBar target, Object source) {
        return new MixtureLayoutClassifyActionBar_ViewBinder2<MixtureLayoutClassifyActionBar>(target, finder, source);
    }
}
