/*
 * Connects the filter top view to its binder: bind creates a V2MixtureFilterTopViewBinder for the
 * given target, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.mixturev2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class V2MixtureFilterTopView_ViewBinder implements ViewBinder<V2MixtureFilterTopView> {

  @Override
  public Unbinder bind(Finder finder, V2MixtureFilterTopView target, Object source) {
    return new V2MixtureFilterTopViewBinder<>(target, finder, source);
  }
}
