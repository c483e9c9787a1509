/*
 * Serves as ButterKnife's bind entry point for WwdzVIPSelectedLiveViewHolder, returning a
 * VIPSelectedLiveViewHolder_Binder built from the same Finder, holder and source.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzVIPSelectedLiveViewHolder_ViewBinder implements ViewBinder<WwdzVIPSelectedLiveViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WwdzVIPSelectedLiveViewHolder target, Object source) {
        return new VIPSelectedLiveViewHolder_Binder<>(target, finder, source);
    }
}
