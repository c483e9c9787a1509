package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ForumContentView_ViewBinder implements ViewBinder<ForumContentView> {
  @Override
  public Unbinder bind(Finder finder, ForumContentView target, Object source) {
    return new ForumContentViewBinding<>(target, finder, source);
  }
}
