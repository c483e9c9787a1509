/*
 * Butter Knife view binder for SeverDialog. bind passes the target, finder and source to
 * SeverDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SeverDialog_ViewBinder implements ViewBinder<SeverDialog> {

    @Override
    public Unbinder bind(Finder finder, final SeverDialog target, Object source) {
        return new SeverDialogBinder<>(target, finder, source);
    }

}
