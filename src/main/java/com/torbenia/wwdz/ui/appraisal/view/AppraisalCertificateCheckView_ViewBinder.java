/*
 * ButterKnife ViewBinder for AppraisalCertificateCheckView: bind hands the target, finder and
 * source to AppraisalCertificateCheckView_ViewBinder2 and returns that object as the Unbinder.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalCertificateCheckView_ViewBinder implements ViewBinder<AppraisalCertificateCheckView> {
  @Override
  public Unbinder bind(final Finder finder, final AppraisalCertificateCheckView target,
      Object source) {
    return new AppraisalCertificateCheckView_ViewBinder2<>(target, finder, source);
  }
}
