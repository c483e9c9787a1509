/*
 * ButterKnife entry point that hands each bind for RedirectMenuInput to a new
 * RedirectMenuInputUnbinder, which does the view lookups and wires the listener.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RedirectMenuInput_ViewBinder implements ViewBinder<RedirectMenuInput> {
  @Override
  public Unbinder bind(Finder finder, RedirectMenuInput target, Object source) {
    return new RedirectMenuInputUnbinder<>(target, finder, source);
  }
}
