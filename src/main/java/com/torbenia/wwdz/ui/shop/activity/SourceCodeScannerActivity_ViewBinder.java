/*
 * Creates the ButterKnife unbinder that binds SourceCodeScannerActivity's @BindView members from
 * the given source.
 */
package com.torbenia.wwdz.ui.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SourceCodeScannerActivity_ViewBinder implements ViewBinder<SourceCodeScannerActivity> {
  @Override
  public Unbinder bind(Finder finder, SourceCodeScannerActivity target,
      Object source) {
    return new SourceCodeScannerActivityBinder<>(target, finder, source);
  }
}
