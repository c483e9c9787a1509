/*
 * Implements ButterKnife's ViewBinder for WwdzCutPriceViewHolder. It returns a
 * WwdzCutPriceViewHolderUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzCutPriceViewHolder_ViewBinder implements ViewBinder<WwdzCutPriceViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WwdzCutPriceViewHolder target, Object source) {
        return new WwdzCutPriceViewHolderUnbinder<>(target, finder, source);
    }
}
