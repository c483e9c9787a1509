/*
 * Returns a new StallTipsView_Unbinder, whose constructor performs all eight lookups at once.
 */
package com.torbenia.wwdz.ui.im.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StallTipsView_ViewBinder implements ViewBinder<StallTipsView> {
  @Override
  public Unbinder bind(Finder finder, StallTipsView target, Object source) {
    return new StallTipsView_Unbinder<>(target, finder, source);
  }
}
