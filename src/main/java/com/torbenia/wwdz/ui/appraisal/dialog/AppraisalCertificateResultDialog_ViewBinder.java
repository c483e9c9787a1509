/*
 * Lets ButterKnife bind an AppraisalCertificateResultDialog by handing the finder, target and
 * source to a new CertificateResultDialogBinder. The returned instance later removes the click
 * listeners on unbind.
 */
package com.torbenia.wwdz.ui.appraisal.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalCertificateResultDialog_ViewBinder implements ViewBinder<AppraisalCertificateResultDialog> {
  @Override
  public Unbinder bind(Finder finder, AppraisalCertificateResultDialog target, Object source) {
    return new CertificateResultDialogBinder<AppraisalCertificateResultDialog>(target, finder, source);
  }
}
