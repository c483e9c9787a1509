/*
 * Connects BargainEditInput to ButterKnife's ViewBinder contract: bind hands target, finder and
 * source to a new BargainEditInputUnbinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BargainEditInput_ViewBinder implements ViewBinder<BargainEditInput> {
  @Override
  public Unbinder bind(Finder finder, BargainEditInput target,
      Object source) {
    return new BargainEditInputUnbinder<>(target, finder, source);
  }
}
