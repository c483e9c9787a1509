/*
 * Binds a WebH5Activity by creating a WebH5ActivityViewBinding over the given target, finder and
 * source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WebH5Activity_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.WebH5Activity> {
  @Override
  public Unbinder bind(final Finder finder, final com.torbenia.wwdz.ui.WebH5Activity target,
      Object source) {
    return new com.torbenia.wwdz.ui.WebH5ActivityViewBinding<>(target, finder, source);
  }
}
