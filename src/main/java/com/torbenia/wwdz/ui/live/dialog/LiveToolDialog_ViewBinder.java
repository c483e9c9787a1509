/*
 * ButterKnife view binder for LiveToolDialog: bind passes the dialog, finder and source to a new
 * LiveToolDialogBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveToolDialog_ViewBinder implements ViewBinder<LiveToolDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveToolDialog liveToolDialog, Object source) {
        return new LiveToolDialogBinding<>(liveToolDialog, finder, source);
    }
}
