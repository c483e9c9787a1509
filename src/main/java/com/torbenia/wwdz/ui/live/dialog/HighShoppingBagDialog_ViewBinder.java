package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of the dialog's annotated views to HighShoppingBagDialogBinding.
 */
public class HighShoppingBagDialog_ViewBinder implements ViewBinder<HighShoppingBagDialog> {
  @Override
  public Unbinder bind(Finder finder, HighShoppingBagDialog target, Object source) {
    return new HighShoppingBagDialogBinding<>(target, finder, source);
  }
}
