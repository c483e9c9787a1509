/*
 * Gives ButterKnife its binding for LiveRiskWarningDialog by returning a
 * LiveRiskWarningDialogBinder built from the dialog, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveRiskWarningDialog_ViewBinder implements ViewBinder<LiveRiskWarningDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveRiskWarningDialog target, Object source) {
        return new LiveRiskWarningDialogBinder<>(target, finder, source);
    }
}
