/*
 * Binds views for AppraiseFollowView by returning an AppraiseFollowView_ViewBinder2 built from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraiseFollowView_ViewBinder implements ViewBinder<AppraiseFollowView> {
    @Override
    public Unbinder bind(Finder finder, AppraiseFollowView target, Object source) {
        return new AppraiseFollowView_ViewBinder2<>(target,finder,source);
    }
}
