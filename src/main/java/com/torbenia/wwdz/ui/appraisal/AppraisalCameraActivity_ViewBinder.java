package com.torbenia.wwdz.ui.appraisal;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AppraisalCameraActivity_ViewBinder implements ViewBinder<AppraisalCameraActivity> {
    @Override
    public Unbinder bind(Finder finder, AppraisalCameraActivity target, Object source) {
        return new AppraisalCameraBinder<>(target, finder, source);
    }
}
