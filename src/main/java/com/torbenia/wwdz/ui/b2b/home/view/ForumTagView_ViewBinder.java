package com.torbenia.wwdz.ui.b2b.home.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ForumTagView_ViewBinder implements ViewBinder<ForumTagView> {
  @Override
  public Unbinder bind(Finder finder, ForumTagView target, Object source) {
    return new ForumTagViewBinding<>(target, finder, source);
  }
}
