package com.torbenia.wwdz.ui.appraisal.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding to AppraiseToolsView_Binder, whose unbind does nothing.
 */
public class AppraiseToolsView_ViewBinder implements ViewBinder<AppraiseToolsView> {
  @Override
  public Unbinder bind(Finder finder, AppraiseToolsView target, Object source) {
    return new AppraiseToolsView_Binder<>(target, finder, source);
  } 

}
