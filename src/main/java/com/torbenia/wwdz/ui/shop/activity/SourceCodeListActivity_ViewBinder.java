package com.torbenia.wwdz.ui.shop.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SourceCodeListActivity_ViewBinder implements ViewBinder<SourceCodeListActivity> {
  @Override
  public Unbinder bind(Finder finder, SourceCodeListActivity target,
      Object source) {
    return new SourceCodeListActivityBinder<>(target, finder, source);
  }
}
