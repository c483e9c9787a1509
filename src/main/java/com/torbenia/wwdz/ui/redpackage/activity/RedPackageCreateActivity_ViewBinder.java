/*
 * Butter Knife view binder for the create screen. bind passes target, finder and source to
 * RedPackageCreateBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.redpackage.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RedPackageCreateActivity_ViewBinder implements ViewBinder<RedPackageCreateActivity> {
  @Override
  public Unbinder bind(Finder finder, RedPackageCreateActivity target,
                       Object source) {
    return new RedPackageCreateBinder<>(target, finder, source);
  }
}
