package com.torbenia.wwdz.ui.home.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binder that creates HeaderTitleWithRightButtonViewBinding for the target's bound fields.
 */
public class HeaderTitleWithRightButtonView_ViewBinder implements ViewBinder<HeaderTitleWithRightButtonView> {
  @Override
  public Unbinder bind(Finder finder, HeaderTitleWithRightButtonView target, Object source) {
      return new HeaderTitleWithRightButtonViewBinding<>(target, finder, source);
  }
}
