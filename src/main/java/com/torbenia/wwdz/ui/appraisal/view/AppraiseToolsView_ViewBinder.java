/*
 * Connects ButterKnife to AppraiseToolsView: bind creates an AppraiseToolsView_Binder, whose
 * constructor does every lookup, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraiseToolsView_ViewBinder implements ViewBinder<AppraiseToolsView> {
  @Override
  public Unbinder bind(Finder finder, AppraiseToolsView target, Object source) {
    return new AppraiseToolsView_Binder<>(target, finder, source);
  } 

}
