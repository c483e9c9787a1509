/*
 * Supplies ButterKnife's ViewBinder for the adapter's ReasonHolder: each bind call wraps the
 * holder, finder and source in a new ReasonHolderBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SalesReasonNewAdapter$ReasonHolder_ViewBinder implements ViewBinder<SalesReasonNewAdapter.ReasonHolder> {
    @Override
    public Unbinder bind(Finder finder, SalesReasonNewAdapter.ReasonHolder reasonHolder, Object source) {
        return new ReasonHolderBinder<>(reasonHolder, finder, source);
    }
}
