package com.torbenia.wwdz.view.tracecodeGuideDialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands off to the unbinder, whose constructor assigns vpGuide from the source.
 */
public class TraceCodeGuideDialog_ViewBinder implements ViewBinder<TraceCodeGuideDialog> {
  @Override
  public Unbinder bind(Finder finder, TraceCodeGuideDialog target, Object source) {
    return new TraceCodeGuideDialogUnbinder<>(target, finder, source);
  }
}
