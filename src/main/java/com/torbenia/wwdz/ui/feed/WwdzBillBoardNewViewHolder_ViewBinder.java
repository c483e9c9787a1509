package com.torbenia.wwdz.ui.feed;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Name is the target class name plus _ViewBinder.
 */
public class WwdzBillBoardNewViewHolder_ViewBinder implements ViewBinder<WwdzBillBoardNewViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WwdzBillBoardNewViewHolder target, Object source) {
        return new WwdzBillBoardNewViewHolderUnbinder<>(target, finder, source);
    }
}
