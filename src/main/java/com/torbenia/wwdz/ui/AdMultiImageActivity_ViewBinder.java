/*
 * Lets ButterKnife bind AdMultiImageActivity's annotated views by creating an
 * AdMultiImageActivityViewBinding from the given target, finder and source.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AdMultiImageActivity_ViewBinder implements ViewBinder<AdMultiImageActivity> {
  @Override
  public Unbinder bind(Finder finder, AdMultiImageActivity target, Object source) {
    return new AdMultiImageActivityViewBinding<>(target, finder, source);
  }
}
