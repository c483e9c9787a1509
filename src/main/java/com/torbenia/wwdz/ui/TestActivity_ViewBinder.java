/*
 * Binds a TestActivity by creating a TestActivityViewBinding for the given target, finder and
 * source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TestActivity_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.TestActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.torbenia.wwdz.ui.TestActivity target,
      Object source) {
    return new com.torbenia.wwdz.ui.TestActivityViewBinding<>(target, finder, source);
  }
}
