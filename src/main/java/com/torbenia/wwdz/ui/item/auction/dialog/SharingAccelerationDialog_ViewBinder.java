/*
 * Butter Knife view binder for SharingAccelerationDialog. bind passes the target, finder and
 * source to SharingAccelerationDialogBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SharingAccelerationDialog_ViewBinder implements ViewBinder<SharingAccelerationDialog> {

    @Override
    public Unbinder bind(Finder finder, final SharingAccelerationDialog target, Object source) {
        return new SharingAccelerationDialogBinder<>(target, finder, source);
    }

}
