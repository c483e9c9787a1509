/*
 * Binds a TraceCodeGuideDialog by building a TraceCodeGuideDialogUnbinder, whose constructor fills
 * in the dialog's views, and returns it.
 */
package com.torbenia.wwdz.view.tracecodeGuideDialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TraceCodeGuideDialog_ViewBinder implements ViewBinder<TraceCodeGuideDialog> {
  @Override
  public Unbinder bind(Finder finder, TraceCodeGuideDialog target, Object source) {
    return new TraceCodeGuideDialogUnbinder<>(target, finder, source);
  }
}
