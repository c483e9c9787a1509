/*
 * Butter Knife view binder whose bind returns a new CustomCaptureActivityUnbinder built from the
 * target, finder and source objects.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CustomCaptureActivity_ViewBinder implements ViewBinder<CustomCaptureActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomCaptureActivity target, Object source) {
    return new CustomCaptureActivityUnbinder<>(target, finder, source);
  }
}
