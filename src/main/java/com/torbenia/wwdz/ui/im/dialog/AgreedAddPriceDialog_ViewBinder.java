/*
 * Creates an AgreedAddPriceDialogUnbinder for the given target dialog, finder and source, and
 * returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AgreedAddPriceDialog_ViewBinder implements ViewBinder<AgreedAddPriceDialog> {
    @Override
    public Unbinder bind(Finder finder, final AgreedAddPriceDialog target, Object source) {
        return new AgreedAddPriceDialogUnbinder<>(target, finder, source);
    }
}
