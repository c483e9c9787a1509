/*
 * ButterKnife binder for EndTimeAdapter's view holder that casts the target and returns an
 * unbinder built from it.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EndTimeAdapter$EndTimeViewHolder_ViewBinder implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The target must be an EndTimeViewHolder, or this cast fails.
        return createUnbinder(finder, (EndTimeAdapter.EndTimeViewHolder) target, source);
    }

    public Unbinder createUnbinder(Finder finder,
        EndTimeAdapter.EndTimeViewHolder target, Object source) {
        // The finder and source are passed through to the unbinder, which does the view lookups.
        return new EndTimeViewHolderUnbinder<>(target, finder, source);
    }
}
