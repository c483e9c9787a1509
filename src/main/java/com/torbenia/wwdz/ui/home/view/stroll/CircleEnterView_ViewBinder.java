/*
 * Butter Knife binder for CircleEnterView: bind builds a CircleEnterViewBinding from the target,
 * finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CircleEnterView_ViewBinder implements ViewBinder<CircleEnterView> {
  @Override
  public Unbinder bind(Finder finder, CircleEnterView target, Object source) {
    return new CircleEnterViewBinding<>(target, finder, source);
  }
}
