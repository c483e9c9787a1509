package com.torbenia.wwdz.ui.live.identifylive.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AppraisalEvaluteDialog_ViewBinder implements ViewBinder<AppraisalEvaluteDialog> {
    @Override
    public Unbinder bind(Finder finder, AppraisalEvaluteDialog target, Object source) {
        return new AppraisalEvaluteDialog_ViewBinding<>(target, finder, source);
    }
}
