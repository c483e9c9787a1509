/*
 * Binds an H5HalfDialogActivity by passing target, finder and source to a new
 * H5HalfDialogActivityBinder, returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class H5HalfDialogActivity_ViewBinder implements ViewBinder<H5HalfDialogActivity> {
  @Override
  public Unbinder bind(Finder finder, final H5HalfDialogActivity target, Object source) {
    return new H5HalfDialogActivityBinder<>(target, finder, source);
  }
}
