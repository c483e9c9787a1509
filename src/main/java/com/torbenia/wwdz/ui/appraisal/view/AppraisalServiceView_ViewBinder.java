/*
 * Binds views for AppraisalServiceView by returning an AppraisalServiceView_ViewBinder2 built from
 * the target, finder and source.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalServiceView_ViewBinder implements ViewBinder<AppraisalServiceView> {
    @Override
    public Unbinder bind(Finder finder, AppraisalServiceView target, Object source) {
        return new AppraisalServiceView_ViewBinder2<>(target, finder,source);
    }
}
