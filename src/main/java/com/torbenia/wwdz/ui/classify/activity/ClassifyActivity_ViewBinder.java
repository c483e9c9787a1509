/*
 * ButterKnife binding entry for ClassifyActivity: it builds a ClassifyActivityBinding and returns
 * it as the Unbinder.
 */
package com.torbenia.wwdz.ui.classify.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClassifyActivity_ViewBinder implements ViewBinder<ClassifyActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassifyActivity target, Object source) {
    return new ClassifyActivityBinding<>(target, finder, source);
  }
}
