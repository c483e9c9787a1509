/*
 * Supplies ButterKnife's ViewBinder for AppraisalEvaluateReportDialog: each bind call returns a
 * new AppraisalEvaluateReportUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalEvaluateReportDialog_ViewBinder implements ViewBinder<AppraisalEvaluateReportDialog> {
  @Override
  public Unbinder bind(Finder finder, AppraisalEvaluateReportDialog target, Object source) {
    return new AppraisalEvaluateReportUnbinder<>(target, finder, source);
  }
}
