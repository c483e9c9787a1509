package com.torbenia.wwdz.ui.order.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ApplyDelaySendDialog_ViewBinder implements ViewBinder<ApplyDelaySendDialog> {
  @Override
  public Unbinder bind(Finder finder, ApplyDelaySendDialog target, Object source) {
    // Binding of the dialog's annotated views goes to ApplyDelaySendDialogBinding, which is
    // returned as the Unbinder.
    return new ApplyDelaySendDialogBinding<ApplyDelaySendDialog>(target, finder, source);
  }
}
