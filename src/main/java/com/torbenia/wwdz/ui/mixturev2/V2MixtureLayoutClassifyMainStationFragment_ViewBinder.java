/*
 * Butter Knife view binder for V2MixtureLayoutClassifyMainStationFragment: bind builds a
 * MainStationFragmentUnbinder from the target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.mixturev2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class V2MixtureLayoutClassifyMainStationFragment_ViewBinder implements ViewBinder<V2MixtureLayoutClassifyMainStationFragment> {
    @Override
    public Unbinder bind(Finder finder, V2MixtureLayoutClassifyMainStationFragment target, Object source) {
        return new MainStationFragmentUnbinder<>(target,finder,source);
    }
}
