/*
 * Hands ButterKnife a RouterKitActivityBinder that binds the given RouterKitActivity's views from
 * source and serves as its Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RouterKitActivity_ViewBinder implements ViewBinder<RouterKitActivity> {
  @Override
  public Unbinder bind(Finder finder, RouterKitActivity target, Object source) {
    return new RouterKitActivityBinder<>(target, finder, source);
  }
}
