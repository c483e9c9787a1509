/*
 * ButterKnife view binder for SuspendDialog. bind returns a SuspendDialogUnbinder built from the
 * target, the finder and the source view.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SuspendDialog_ViewBinder implements ViewBinder<SuspendDialog> {
    public SuspendDialog_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, SuspendDialog target, Object source) {
        return new SuspendDialogUnbinder<>(target, finder, source);
    }
}
