/*
 * Gives ButterKnife the binder for the adapter's ViewHolder: bind passes the finder, holder and
 * source straight to MultiStableViewHolderBinder, which is also the returned Unbinder.
 */
package com.torbenia.wwdz.ui.home.component.multiStable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedMultiStableAdapter$ViewHolder_ViewBinder implements ViewBinder<VIPSelectedMultiStableAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedMultiStableAdapter.ViewHolder target, Object source) {
        return new MultiStableViewHolderBinder<>(target, finder, source);
    }
}
