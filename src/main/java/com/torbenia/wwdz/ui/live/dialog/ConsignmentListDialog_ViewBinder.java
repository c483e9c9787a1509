/*
 * Butter Knife entry point for ConsignmentListDialog: every bind call returns a new
 * ConsignmentListDialogBinder over the target, finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ConsignmentListDialog_ViewBinder implements ViewBinder<ConsignmentListDialog> {
  @Override
  public Unbinder bind(Finder finder, ConsignmentListDialog target, Object source) {
    return new ConsignmentListDialogBinder<>(target, finder, source);
  }
}
