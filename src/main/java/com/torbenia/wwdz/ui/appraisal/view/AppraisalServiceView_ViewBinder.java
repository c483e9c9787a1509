package com.torbenia.wwdz.ui.appraisal.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns the Unbinder built by AppraisalServiceView_ViewBinder2 for this target, finder and
 * source.
 */
public class AppraisalServiceView_ViewBinder implements ViewBinder<AppraisalServiceView> {
    @Override
    public Unbinder bind(Finder finder, AppraisalServiceView target, Object source) {
        return new AppraisalServiceView_ViewBinder2<>(target, finder,source);
    }
}
