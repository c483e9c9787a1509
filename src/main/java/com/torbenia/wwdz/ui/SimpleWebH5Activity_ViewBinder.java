package com.torbenia.wwdz.ui;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class SimpleWebH5Activity_ViewBinder implements ViewBinder<SimpleWebH5Activity> {
  @Override
  public Unbinder bind(Finder finder, SimpleWebH5Activity target, Object source) {
    return new SimpleWebH5ActivityBinder<>(target, finder, source);
  }
}
