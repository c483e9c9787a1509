/*
 * Hands ButterKnife a SimpleWebH5ActivityBinder that binds the given SimpleWebH5Activity's views
 * from source and serves as its Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SimpleWebH5Activity_ViewBinder implements ViewBinder<SimpleWebH5Activity> {
  @Override
  public Unbinder bind(Finder finder, SimpleWebH5Activity target, Object source) {
    return new SimpleWebH5ActivityBinder<>(target, finder, source);
  }
}
