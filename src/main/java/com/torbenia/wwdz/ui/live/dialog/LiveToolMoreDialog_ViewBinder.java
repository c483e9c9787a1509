/*
 * ButterKnife view binder for LiveToolMoreDialog: bind returns a new LiveToolMoreDialogBinding,
 * built from the dialog, finder and source, as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveToolMoreDialog_ViewBinder implements ViewBinder<LiveToolMoreDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveToolMoreDialog liveToolMoreDialog, Object source) {
        return new LiveToolMoreDialogBinding<>(liveToolMoreDialog, finder, source);
    }
}
