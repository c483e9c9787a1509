package com.torbenia.wwdz.ui.item.auction.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates view binding to SeverDialogBinder. The returned Unbinder releases the bound views.
 */
public class SeverDialog_ViewBinder implements ViewBinder<SeverDialog> {

    @Override
    public Unbinder bind(Finder finder, final SeverDialog target, Object source) {
        return new SeverDialogBinder<>(target, finder, source);
    }

}
