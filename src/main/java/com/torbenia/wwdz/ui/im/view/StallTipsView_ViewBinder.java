package com.torbenia.wwdz.ui.im.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * ButterKnife entry point; field lookups are in StallTipsView_Unbinder.
 */
public class StallTipsView_ViewBinder implements ViewBinder<StallTipsView> {
  @Override
  public Unbinder bind(Finder finder, StallTipsView target, Object source) {
    return new StallTipsView_Unbinder<>(target, finder, source);
  }
}
