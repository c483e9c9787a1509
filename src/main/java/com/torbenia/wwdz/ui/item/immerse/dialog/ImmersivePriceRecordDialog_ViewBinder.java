package com.torbenia.wwdz.ui.item.immerse.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Builds the binder that looks up the dialog's views and click targets.
 */
public class ImmersivePriceRecordDialog_ViewBinder implements ViewBinder<ImmersivePriceRecordDialog> {
  @Override
  public Unbinder bind(Finder finder, ImmersivePriceRecordDialog target, Object source) {
    return new ImmersivePriceRecordDialogBinder<>(target, finder, source);
  }
}
