/*
 * Lets Butter Knife bind a NirvanaSpecialSessionBottomChildView by returning a new
 * NirvanaSpecialSessionBottomChildViewBinder built from the given target, finder and source.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaSpecialSessionBottomChildView_ViewBinder implements ViewBinder<NirvanaSpecialSessionBottomChildView> {
  @Override
  public Unbinder bind(Finder finder, NirvanaSpecialSessionBottomChildView target, Object source) {
    return new NirvanaSpecialSessionBottomChildViewBinder<>(target, finder, source);
  }
}
