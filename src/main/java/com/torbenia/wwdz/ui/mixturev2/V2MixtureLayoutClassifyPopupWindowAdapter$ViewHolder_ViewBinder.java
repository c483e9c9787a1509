/*
 * Lets ButterKnife bind a popup adapter's view holder by handing the finder, holder and source to
 * a new adapter view binder, which is returned as the unbinder.
 */
package com.torbenia.wwdz.ui.mixturev2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class V2MixtureLayoutClassifyPopupWindowAdapter$ViewHolder_ViewBinder implements ViewBinder<V2MixtureLayoutClassifyPopupWindowAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, V2MixtureLayoutClassifyPopupWindowAdapter.ViewHolder target, Object source) {
        return new V2MixtureLayoutClassifyPopupWindowAdapter_ViewBinder<>(target, finder, source);
    }
}
