/*
 * When ButterKnife binds a NewCircleIView, this creates a NewCircleViewBinding for the target; the
 * returned Unbinder releases the bound view.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewCircleIView_ViewBinder implements ViewBinder<NewCircleIView> {
  @Override
  public Unbinder bind(Finder finder, NewCircleIView target, Object source) {
    return new NewCircleViewBinding<>(target, finder, source);
  }
}
