/*
 * When ButterKnife binds a MyFollowView, this creates a MyFollowViewBinding, whose Unbinder
 * releases the bound views.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyFollowView_ViewBinder implements ViewBinder<MyFollowView> {
  @Override
  public Unbinder bind(Finder finder, MyFollowView target, Object source) {
    return new MyFollowViewBinding<>(target, finder, source);
  }
}
