/*
 * Butter Knife entry point for AppraisalCertificateCheckActivity: bind passes the target, finder
 * and source to AppraisalCertificateCheckBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.appraisal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalCertificateCheckActivity_ViewBinder implements ViewBinder<AppraisalCertificateCheckActivity> {
    @Override
    public Unbinder bind(Finder finder, AppraisalCertificateCheckActivity target, Object source) {
        return new AppraisalCertificateCheckBinder<>(target, finder, source);
    }
}
