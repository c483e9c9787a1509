/*
 * Implements ButterKnife's ViewBinder for the adapter's inner row ViewHolder. It builds a
 * BillboardNewAdapterViewHolderUnbinder from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzBillBoardNewViewHolder$BillboardNewAdapter$ViewHolder_ViewBinder implements ViewBinder<WwdzBillBoardNewViewHolder.BillboardNewAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WwdzBillBoardNewViewHolder.BillboardNewAdapter.ViewHolder target, Object source) {
        return new BillboardNewAdapterViewHolderUnbinder<>(target, finder, source);
    }
}
