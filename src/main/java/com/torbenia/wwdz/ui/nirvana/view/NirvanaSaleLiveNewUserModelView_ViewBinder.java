/*
 * Lets Butter Knife bind a NirvanaSaleLiveNewUserModelView by returning a new
 * NirvanaSaleLiveNewUserModelViewBinder built from the given target, finder and source.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaSaleLiveNewUserModelView_ViewBinder implements ViewBinder<NirvanaSaleLiveNewUserModelView> {
  @Override
  public Unbinder bind(Finder finder, NirvanaSaleLiveNewUserModelView target, Object source) {
    return new NirvanaSaleLiveNewUserModelViewBinder<>(target, finder, source);
  }
}
