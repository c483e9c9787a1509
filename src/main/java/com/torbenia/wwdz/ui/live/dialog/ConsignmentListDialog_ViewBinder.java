package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ConsignmentListDialog_ViewBinder implements ViewBinder<ConsignmentListDialog> {
  @Override
  public Unbinder bind(Finder finder, ConsignmentListDialog target, Object source) {
    return new ConsignmentListDialogBinder<>(target, finder, source);
  }
}
