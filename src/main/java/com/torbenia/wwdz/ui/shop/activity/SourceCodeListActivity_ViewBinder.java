/*
 * Creates the ButterKnife unbinder that binds SourceCodeListActivity's @BindView and @OnClick
 * members from the given source.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SourceCodeListActivity_ViewBinder implements ViewBinder<SourceCodeListActivity> {
  @Override
  public Unbinder bind(Finder finder, SourceCodeListActivity target,
      Object source) {
    return new SourceCodeListActivityBinder<>(target, finder, source);
  }
}
