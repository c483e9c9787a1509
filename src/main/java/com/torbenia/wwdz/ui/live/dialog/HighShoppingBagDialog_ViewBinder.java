/*
 * A Butter Knife view binder for HighShoppingBagDialog that passes target, finder and source to
 * HighShoppingBagDialogBinding and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HighShoppingBagDialog_ViewBinder implements ViewBinder<HighShoppingBagDialog> {
  @Override
  public Unbinder bind(Finder finder, HighShoppingBagDialog target, Object source) {
    return new HighShoppingBagDialogBinding<>(target, finder, source);
  }
}
