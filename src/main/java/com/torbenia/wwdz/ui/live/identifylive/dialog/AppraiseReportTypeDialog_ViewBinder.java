package com.torbenia.wwdz.ui.live.identifylive.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AppraiseReportTypeDialog_ViewBinder implements ViewBinder<AppraiseReportTypeDialog> {
    @Override
    public Unbinder bind(Finder finder, AppraiseReportTypeDialog target, Object source) {
        return new AppraiseReportTypeDialog_ViewBinding<>(target, finder, source);
    }
}
