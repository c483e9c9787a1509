/*
 * Binds views for AppraisalValuateCalculatorView by returning an
 * AppraisalValuateCalculatorView_ViewBinder2 built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalValuateCalculatorView_ViewBinder implements ViewBinder<AppraisalValuateCalculatorView> {
    @Override
    public Unbinder bind(Finder finder, AppraisalValuateCalculatorView target, Object source) {
        return new AppraisalValuateCalculatorView_ViewBinder2<>(target, finder, source);
    }
}
