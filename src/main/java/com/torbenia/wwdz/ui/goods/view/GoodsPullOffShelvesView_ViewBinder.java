package com.torbenia.wwdz.ui.goods.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class GoodsPullOffShelvesView_ViewBinder implements ViewBinder<GoodsPullOffShelvesView> {
  @Override
  public Unbinder bind(Finder finder, GoodsPullOffShelvesView target, Object source) {
    return new GoodsPullOffShelvesViewBinder<>(target, finder, source);
  }
}
