/*
 * Lets ButterKnife bind this VIP-selected fragment by creating a second binder class with the
 * target, finder and source, and returns it as the unbinder.
 */
package com.torbenia.wwdz.ui.mixturev2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class V2MixtureLayoutClassifyVIPSelectedFragment_ViewBinder implements ViewBinder<V2MixtureLayoutClassifyVIPSelectedFragment> {
    @Override
    public Unbinder bind(Finder finder, V2MixtureLayoutClassifyVIPSelectedFragment target, Object source) {
        return new V2MixtureLayoutClassifyVIPSelectedFragment_ViewBinder2<>(target, finder, source);
    }
}
