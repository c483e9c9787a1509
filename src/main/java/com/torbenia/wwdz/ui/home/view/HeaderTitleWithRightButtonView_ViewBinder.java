/*
 * ButterKnife entry point that creates a HeaderTitleWithRightButtonViewBinding for the given
 * target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HeaderTitleWithRightButtonView_ViewBinder implements ViewBinder<HeaderTitleWithRightButtonView> {
  @Override
  public Unbinder bind(Finder finder, HeaderTitleWithRightButtonView target, Object source) {
      return new HeaderTitleWithRightButtonViewBinding<>(target, finder, source);
  }
}
