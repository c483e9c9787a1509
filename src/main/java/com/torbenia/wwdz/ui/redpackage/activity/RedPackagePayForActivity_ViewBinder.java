/*
 * Butter Knife view binder for the payment screen. bind passes target, finder and source to
 * RedPackagePayForBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.redpackage.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RedPackagePayForActivity_ViewBinder implements ViewBinder<RedPackagePayForActivity> {
  @Override
  public Unbinder bind(Finder finder, RedPackagePayForActivity target,
                       Object source) {
    return new RedPackagePayForBinder<>(target, finder, source);
  }
}
