/*
 * Binds SelectInterestContentActivity by constructing its unbinder, which performs every lookup
 * and listener setup; the caller keeps the result to remove the listeners later.
 */
package com.torbenia.wwdz.ui.b2b.other.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SelectInterestContentActivity_ViewBinder implements ViewBinder<SelectInterestContentActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectInterestContentActivity target, Object source) {
    return new SelectInterestContentActivityUnbinder<>(target, finder, source);
  }
}
