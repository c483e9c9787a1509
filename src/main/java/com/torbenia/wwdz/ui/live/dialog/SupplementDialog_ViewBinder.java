/*
 * ButterKnife view binder for SupplementDialog. bind returns a SupplementDialogUnbinder built from
 * the target, the finder and the source view.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SupplementDialog_ViewBinder implements ViewBinder<SupplementDialog> {
    public SupplementDialog_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, SupplementDialog target, Object source) {
        return new SupplementDialogUnbinder<>(target, finder, source);
    }
}
