package com.torbenia.wwdz.ui.classify.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ClassifyResultActivity_ViewBinder implements ViewBinder<ClassifyResultActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassifyResultActivity target, Object source) {
    return new ClassifyResultActivityBinding<>(target, finder, source);
  }
}
