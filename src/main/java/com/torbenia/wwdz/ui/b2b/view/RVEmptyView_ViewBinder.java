/*
 * The ButterKnife entry point for RVEmptyView. Each bind call returns a new RVEmptyViewBinder that
 * has already filled the target's fields.
 */
package com.torbenia.wwdz.ui.b2b.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RVEmptyView_ViewBinder implements ViewBinder<RVEmptyView> {
  @Override
  public Unbinder bind(Finder finder, RVEmptyView target, Object source) {
    return new RVEmptyViewBinder<RVEmptyView>(target, finder, source);
  }
}
