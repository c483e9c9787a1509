package com.torbenia.wwdz.ui.player.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands click binding to UnSignCreditDialogBinder; keep it in step with the annotated members.
 */
public class UnSignCreditDialog_ViewBinder implements ViewBinder<UnSignCreditDialog> {
  @Override
  public Unbinder bind(Finder finder, UnSignCreditDialog target, Object source) {
    return new UnSignCreditDialogBinder<>(target, finder, source);
  }
}
