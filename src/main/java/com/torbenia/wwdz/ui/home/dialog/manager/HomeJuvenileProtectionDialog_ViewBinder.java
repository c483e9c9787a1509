package com.torbenia.wwdz.ui.home.dialog.manager;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns a JuvenileProtectionDialogBinding built for this dialog as its Unbinder.
 */
public class HomeJuvenileProtectionDialog_ViewBinder implements ViewBinder<HomeJuvenileProtectionDialog> {
    @Override
    public Unbinder bind(Finder finder, HomeJuvenileProtectionDialog target, Object source) {
        return new JuvenileProtectionDialogBinding<>(target, finder, source);
    }
}
