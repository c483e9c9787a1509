/*
 * Binds B2BRecommendProActivity by building its unbinder, whose constructor does all the view
 * lookups and listener wiring; the returned object later removes the listeners.
 */
package com.torbenia.wwdz.ui.b2b.other.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class B2BRecommendProActivity_ViewBinder implements ViewBinder<B2BRecommendProActivity> {
  @Override
  public Unbinder bind(Finder finder, B2BRecommendProActivity target, Object source) {
    return new B2BRecommendProActivityUnbinder<>(target, finder, source);
  }
}
