/*
 * Connects the dialog to ButterKnife: bind passes the finder, dialog and source to
 * JuvenileProtectionDialogBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeJuvenileProtectionDialog_ViewBinder implements ViewBinder<HomeJuvenileProtectionDialog> {
    @Override
    public Unbinder bind(Finder finder, HomeJuvenileProtectionDialog target, Object source) {
        return new JuvenileProtectionDialogBinding<>(target, finder, source);
    }
}
