/*
 * Implements ButterKnife's ViewBinder for WwdzBillBoardNewViewHolder. It returns a
 * WwdzBillBoardNewViewHolderUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.feed;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzBillBoardNewViewHolder_ViewBinder implements ViewBinder<WwdzBillBoardNewViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WwdzBillBoardNewViewHolder target, Object source) {
        return new WwdzBillBoardNewViewHolderUnbinder<>(target, finder, source);
    }
}
