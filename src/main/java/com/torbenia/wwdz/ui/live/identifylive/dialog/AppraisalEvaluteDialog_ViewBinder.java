/*
 * Butter Knife view binder for AppraisalEvaluteDialog: bind passes the target, finder and source
 * to a new AppraisalEvaluteUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalEvaluteDialog_ViewBinder implements ViewBinder<AppraisalEvaluteDialog> {
    @Override
    public Unbinder bind(Finder finder, AppraisalEvaluteDialog target, Object source) {
        return new AppraisalEvaluteUnbinder<>(target, finder, source);
    }
}
