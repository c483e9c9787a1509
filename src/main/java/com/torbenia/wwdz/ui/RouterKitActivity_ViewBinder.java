package com.torbenia.wwdz.ui;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class RouterKitActivity_ViewBinder implements ViewBinder<RouterKitActivity> {
  @Override
  public Unbinder bind(Finder finder, RouterKitActivity target, Object source) {
    return new RouterKitActivityBinder<>(target, finder, source);
  }
}
