/*
 * Returns a new GroupTaskTopView_Unbinder, whose constructor already does every lookup and sets
 * the click listener.
 */
package com.torbenia.wwdz.ui.im.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GroupTaskTopView_ViewBinder implements ViewBinder<GroupTaskTopView> {
  @Override
  public Unbinder bind(Finder finder, GroupTaskTopView target, Object source) {
    return new GroupTaskTopView_Unbinder<>(target, finder, source);
  }
}
