package com.torbenia.wwdz.ui.b2b.home.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ForumContentView_ViewBinder implements ViewBinder<ForumContentView> {
  @Override
  public Unbinder bind(Finder finder, ForumContentView target, Object source) {
    return new ForumContentViewBinding<>(target, finder, source);
  }
}
