/*
 * Binds views for AppraiseIdentifyBottomView by returning an
 * AppraiseIdentifyBottomView_ViewBinder2 built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraiseIdentifyBottomView_ViewBinder implements ViewBinder<AppraiseIdentifyBottomView> {

    @Override
    public Unbinder bind(Finder finder, AppraiseIdentifyBottomView target, Object source) {
        return new AppraiseIdentifyBottomView_ViewBinder2<>(target, finder, source);
    }
}
