/*
 * Butter Knife view binder for AppraiseReportTypeDialog: bind returns a new
 * AppraiseReportTypeUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraiseReportTypeDialog_ViewBinder implements ViewBinder<AppraiseReportTypeDialog> {
    @Override
    public Unbinder bind(Finder finder, AppraiseReportTypeDialog target, Object source) {
        return new AppraiseReportTypeUnbinder<>(target, finder, source);
    }
}
