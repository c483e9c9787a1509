/*
 * Butter Knife ViewBinder whose bind passes target, finder and source to a new
 * NewHomeHeadLiveModelViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Class file for a Butter Knife Injector class.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public class NewHomeHeadLiveModelView_ViewBinder implements ViewBinder<NewHomeHeadLiveModelView> {
  @Override
  public Unbinder bind(Finder finder, NewHomeHeadLiveModelView target, Object source) {
    return new NewHomeHeadLiveModelViewBinder<>(target, finder, source);
  }
}
