package com.torbenia.wwdz.ui.live.identifylive.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the dialog's views and returns the Unbinder that releases them.
 */
public class AnchorIdentifyDialog_ViewBinder implements ViewBinder<AnchorIdentifyDialog> {
    @Override
    public Unbinder bind(Finder finder, AnchorIdentifyDialog target, Object source) {
        return new AnchorIdentifyUnbinder<>(target, finder, source);
    }
}
