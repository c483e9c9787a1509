/*
 * ButterKnife binder for LiveSubsidyDialog: it returns a LiveSubsidyDialogBinding, built from the
 * target, finder and source, as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveSubsidyDialog_ViewBinder implements ViewBinder<LiveSubsidyDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveSubsidyDialog target, Object source) {
    return new LiveSubsidyDialogBinding<>(target, finder, source);
  }
}
