/*
 * ButterKnife ViewBinder for AppraisalEvaluateView: bind passes the target, finder and source to
 * AppraisalEvaluateView_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalEvaluateView_ViewBinder implements ViewBinder<AppraisalEvaluateView> {
  @Override
  public Unbinder bind(final Finder finder, final AppraisalEvaluateView target, Object source) {
    return new AppraisalEvaluateView_ViewBinder2<>(target, finder, source);
  }
}
