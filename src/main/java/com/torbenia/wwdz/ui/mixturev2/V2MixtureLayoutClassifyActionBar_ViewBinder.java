/*
 * Binds a V2MixtureLayoutClassifyActionBar by returning an ActionBarUnbinder built from the
 * target, the finder and the source it is given.
 */
package com.torbenia.wwdz.ui.mixturev2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class V2MixtureLayoutClassifyActionBar_ViewBinder implements ViewBinder<V2MixtureLayoutClassifyActionBar> {
    @Override
    public Unbinder bind(Finder finder, V2MixtureLayoutClassifyActionBar target, Object source) {
        return new ActionBarUnbinder<V2MixtureLayoutClassifyActionBar>(target, finder, source);
    }
}
