/*
 * ButterKnife binding entry for ClassifyResultActivity: it creates a ClassifyResultActivityBinding
 * and returns it as the Unbinder whose unbind releases the click listener.
 */
package com.torbenia.wwdz.ui.classify.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClassifyResultActivity_ViewBinder implements ViewBinder<ClassifyResultActivity> {
  @Override
  public Unbinder bind(Finder finder, ClassifyResultActivity target, Object source) {
    return new ClassifyResultActivityBinding<>(target, finder, source);
  }
}
