package com.torbenia.wwdz.ui.im.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the binder that wires IMShareDialog's bound views and click handler.
 */
public class IMShareDialog_ViewBinder implements ViewBinder<IMShareDialog> {
  @Override
  public Unbinder bind(Finder finder, IMShareDialog target, Object source) {
    return new IMShareDialogBinder<>(target, finder, source);
  }
}
