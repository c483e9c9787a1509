package com.torbenia.wwdz.ui.appraisal;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AppraisalCertificateCheckActivity_ViewBinder implements ViewBinder<AppraisalCertificateCheckActivity> {
    @Override
    public Unbinder bind(Finder finder, AppraisalCertificateCheckActivity target, Object source) {
        return new AppraisalCertificateCheckBinder<>(target, finder, source);
    }
}
