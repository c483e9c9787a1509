/*
 * ButterKnife view binder for SuspendConfirmDialog. bind returns a SuspendConfirmDialogUnbinder
 * built from the target, the finder and the source view.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SuspendConfirmDialog_ViewBinder implements ViewBinder<SuspendConfirmDialog> {
    public SuspendConfirmDialog_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, SuspendConfirmDialog target, Object source) {
        return new SuspendConfirmDialogUnbinder<>(target, finder, source);
    }
}
