/*
 * Gives ButterKnife its binding for LiveRedPackageDialog by returning a LiveRedPackageDialogBinder
 * built from the dialog, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveRedPackageDialog_ViewBinder implements ViewBinder<LiveRedPackageDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveRedPackageDialog target, Object source) {
        return new LiveRedPackageDialogBinder<>(target, finder, source);
    }
}
