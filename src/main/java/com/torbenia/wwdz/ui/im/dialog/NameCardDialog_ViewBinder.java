package com.torbenia.wwdz.ui.im.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the binder that wires NameCardDialog's bound views and click handler.
 */
public class NameCardDialog_ViewBinder implements ViewBinder<NameCardDialog> {
  @Override
  public Unbinder bind(Finder finder, NameCardDialog target, Object source) {
    return new NameCardDialogBinder<>(target, finder, source);
  }
}
