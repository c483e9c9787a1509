/*
 * Lets ButterKnife bind an AppraisalShareContentDialog by creating a ShareContentDialogBinder for
 * the given finder, target and source. That binder is the Unbinder returned.
 */
package com.torbenia.wwdz.ui.appraisal.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalShareContentDialog_ViewBinder implements ViewBinder<AppraisalShareContentDialog> {
  @Override
  public Unbinder bind(Finder finder, AppraisalShareContentDialog target, Object source) {
    return new ShareContentDialogBinder<AppraisalShareContentDialog>(target, finder, source);
  }
}
