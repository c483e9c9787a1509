/*
 * Butter Knife view binder whose bind returns a new CreateShareActivityUnbinder built from the
 * target, finder and source objects.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreateShareActivity_ViewBinder implements ViewBinder<CreateShareActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateShareActivity target, Object source) {
    return new CreateShareActivityUnbinder<>(target, finder, source);
  }
}
