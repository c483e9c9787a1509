/*
 * Creates an AgreedPricePopDialogUnbinder for the given target dialog, finder and source, and
 * returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AgreedPricePopDialog_ViewBinder implements ViewBinder<AgreedPricePopDialog> {
    @Override
    public Unbinder bind(Finder finder, final AgreedPricePopDialog target, Object source) {
        return new AgreedPricePopDialogUnbinder<>(target, finder, source);
    }
}
