package com.torbenia.wwdz.ui.shop.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SourceCodeScannerActivity_ViewBinder implements ViewBinder<SourceCodeScannerActivity> {
  @Override
  public Unbinder bind(Finder finder, SourceCodeScannerActivity target,
      Object source) {
    return new SourceCodeScannerActivityBinder<>(target, finder, source);
  }
}
