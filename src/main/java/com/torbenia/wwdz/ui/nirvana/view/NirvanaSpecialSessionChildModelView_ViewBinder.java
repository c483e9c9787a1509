/*
 * Lets Butter Knife bind a NirvanaSpecialSessionChildModelView by returning a new
 * NirvanaSpecialSessionChildModelViewBinder built from the given target, finder and source.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaSpecialSessionChildModelView_ViewBinder implements ViewBinder<NirvanaSpecialSessionChildModelView> {
  @Override
  public Unbinder bind(Finder finder, NirvanaSpecialSessionChildModelView target, Object source) {
    return new NirvanaSpecialSessionChildModelViewBinder<>(target, finder, source);
  }
}
