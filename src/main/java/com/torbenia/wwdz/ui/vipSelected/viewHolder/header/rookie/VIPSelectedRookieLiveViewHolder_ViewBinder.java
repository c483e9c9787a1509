/*
 * Hooks the live view holder into ButterKnife's ViewBinder by returning a new RookieLiveUnbinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedRookieLiveViewHolder_ViewBinder implements ViewBinder<VIPSelectedRookieLiveViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedRookieLiveViewHolder target, Object source) {
        return new RookieLiveUnbinder<>(target, finder, source);
    }
}
