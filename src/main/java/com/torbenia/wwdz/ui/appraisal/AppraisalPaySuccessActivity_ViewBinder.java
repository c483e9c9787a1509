/*
 * Butter Knife binding for AppraisalPaySuccessActivity, returning an AppraisalPaySuccessBinder
 * built from the target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.appraisal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalPaySuccessActivity_ViewBinder implements ViewBinder<AppraisalPaySuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, AppraisalPaySuccessActivity target, Object source) {
    return new AppraisalPaySuccessBinder<>(target, finder, source);
  }
}
