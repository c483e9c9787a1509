/*
 * Butter Knife view binder for AppraiseReportDialog: bind returns a new AppraiseReportUnbinder
 * built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraiseReportDialog_ViewBinder implements ViewBinder<AppraiseReportDialog> {
    @Override
    public Unbinder bind(Finder finder, AppraiseReportDialog target, Object source) {
        return new AppraiseReportUnbinder<>(target, finder, source);
    }
}
