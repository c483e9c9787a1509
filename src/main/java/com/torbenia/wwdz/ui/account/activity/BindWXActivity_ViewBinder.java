/*
 * Returns the Unbinder for a BindWXActivity by passing the target, finder and source, in that
 * order, to BindWXActivity_ViewBinder2.
 */
package com.torbenia.wwdz.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BindWXActivity_ViewBinder implements ViewBinder<BindWXActivity> {
  @Override
  public Unbinder bind(Finder finder, BindWXActivity target, Object source) {
    return new BindWXActivity_ViewBinder2<>(target, finder, source);
  }
}
