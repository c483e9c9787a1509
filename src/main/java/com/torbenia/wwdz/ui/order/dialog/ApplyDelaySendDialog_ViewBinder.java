/*
 * Binds an ApplyDelaySendDialog by building an ApplyDelaySendDialogBinding from the target, finder
 * and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.order.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ApplyDelaySendDialog_ViewBinder implements ViewBinder<ApplyDelaySendDialog> {
  @Override
  public Unbinder bind(Finder finder, ApplyDelaySendDialog target, Object source) {
    return new ApplyDelaySendDialogBinding<ApplyDelaySendDialog>(target, finder, source);
  }
}
