/*
 * Creates the ButterKnife unbinder for LiveSignInDialog by passing the target, the finder and the
 * source to LiveSignInDialogUnbinder.
 */
package com.torbenia.wwdz.ui.live.signin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveSignInDialog_ViewBinder implements ViewBinder<LiveSignInDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveSignInDialog target, Object source) {
        return new LiveSignInDialogUnbinder<>(target, finder, source);
    }
}
