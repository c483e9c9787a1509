/*
 * Gives ButterKnife the binder for the stable holder. bind returns a StableViewHolderUnbinder,
 * which has already assigned the grid field.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.stable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedStableViewHolder_ViewBinder implements ViewBinder<VIPSelectedStableViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VIPSelectedStableViewHolder target, Object source) {
        return new StableViewHolderUnbinder<>(target, finder, source);
    }
}
