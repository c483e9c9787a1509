package com.torbenia.wwdz.ui;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AdMultiImageActivity_ViewBinder implements ViewBinder<AdMultiImageActivity> {
  @Override
  public Unbinder bind(Finder finder, AdMultiImageActivity target, Object source) {
    return new AdMultiImageActivityViewBinding<>(target, finder, source);
  }
}
