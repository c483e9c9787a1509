package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands all view binding for SupplementDialog to SupplementDialogUnbinder, along with finder and
 * source.
 */
public class SupplementDialog_ViewBinder implements ViewBinder<SupplementDialog> {
    public SupplementDialog_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, SupplementDialog target, Object source) {
        return new SupplementDialogUnbinder<>(target, finder, source);
    }
}
