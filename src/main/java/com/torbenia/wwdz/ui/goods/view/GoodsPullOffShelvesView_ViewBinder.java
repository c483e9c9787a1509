/*
 * Creates the ButterKnife Unbinder for GoodsPullOffShelvesView by passing target, finder and
 * source to GoodsPullOffShelvesViewBinder.
 */
package com.torbenia.wwdz.ui.goods.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoodsPullOffShelvesView_ViewBinder implements ViewBinder<GoodsPullOffShelvesView> {
  @Override
  public Unbinder bind(Finder finder, GoodsPullOffShelvesView target, Object source) {
    return new GoodsPullOffShelvesViewBinder<>(target, finder, source);
  }
}
