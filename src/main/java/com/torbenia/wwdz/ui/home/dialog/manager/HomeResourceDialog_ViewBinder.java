/*
 * Connects HomeResourceDialog to ButterKnife: bind creates a HomeResourceDialog_ViewBinding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.dialog.manager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeResourceDialog_ViewBinder implements ViewBinder<HomeResourceDialog> {
  @Override
  public Unbinder bind(Finder finder, HomeResourceDialog target, Object source) {
    return new HomeResourceDialog_ViewBinding<>(target, finder, source);
  }
}
