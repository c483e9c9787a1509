package com.torbenia.wwdz.ui.nirvana.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns a new NirvanaSpecialSessionChildModelViewBinder for the target as the Unbinder.
 */
public class NirvanaSpecialSessionChildModelView_ViewBinder implements ViewBinder<NirvanaSpecialSessionChildModelView> {
  @Override
  public Unbinder bind(Finder finder, NirvanaSpecialSessionChildModelView target, Object source) {
    return new NirvanaSpecialSessionChildModelViewBinder<>(target, finder, source);
  }
}
