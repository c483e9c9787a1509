package com.torbenia.wwdz.ui.appraisal;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AppraisalPayActivity_ViewBinder implements ViewBinder<AppraisalPayActivity> {
    @Override
    public Unbinder bind(Finder finder, AppraisalPayActivity target, Object source) {
        return new AppraisalPayBinder<>(target, finder, source);
    }
}
