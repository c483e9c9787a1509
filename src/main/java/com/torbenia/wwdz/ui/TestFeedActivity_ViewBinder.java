/*
 * Binds a TestFeedActivity by creating a TestFeedActivityViewBinding over the given target, finder
 * and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TestFeedActivity_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.TestFeedActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.torbenia.wwdz.ui.TestFeedActivity target,
      Object source) {
    return new com.torbenia.wwdz.ui.TestFeedActivityViewBinding<>(target, finder, source);
  }
}
