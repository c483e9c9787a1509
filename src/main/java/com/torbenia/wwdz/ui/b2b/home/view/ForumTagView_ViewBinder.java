/*
 * When ButterKnife binds a ForumTagView, this creates a ForumTagViewBinding, whose Unbinder
 * releases the bound views.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ForumTagView_ViewBinder implements ViewBinder<ForumTagView> {
  @Override
  public Unbinder bind(Finder finder, ForumTagView target, Object source) {
    return new ForumTagViewBinding<>(target, finder, source);
  }
}
