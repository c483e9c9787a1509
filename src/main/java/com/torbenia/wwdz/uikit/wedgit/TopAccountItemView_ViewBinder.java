package com.torbenia.wwdz.uikit.wedgit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TopAccountItemView_ViewBinder implements ViewBinder<TopAccountItemView> {
  @Override
  public Unbinder bind(Finder finder, TopAccountItemView target, Object source) {
    return new TopAccountItemViewBinder<>(target, finder, source);
  }
}
