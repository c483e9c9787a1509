/*
 * Butter Knife view binder for V2MixtureLayoutClassifyFragment: bind passes the target, finder and
 * source to a new FragmentUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.mixturev2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class V2MixtureLayoutClassifyFragment_ViewBinder implements ViewBinder<V2MixtureLayoutClassifyFragment> {
    @Override
    public Unbinder bind(Finder finder, V2MixtureLayoutClassifyFragment target, Object source) {
        return new FragmentUnbinder<>(target,finder,source);
    }
}
