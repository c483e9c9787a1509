/*
 * ButterKnife entry point for NoEditTipsInput that hands each bind to a new
 * NoEditTipsInputUnbinder, whose constructor performs the view lookups.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NoEditTipsInput_ViewBinder implements ViewBinder<NoEditTipsInput> {
  @Override
  public Unbinder bind(Finder finder, NoEditTipsInput target, Object source) {
    return new NoEditTipsInputUnbinder<>(target, finder, source);
  }
}
