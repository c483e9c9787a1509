/*
 * Binds views for ClassifyFragment: bind returns a ClassifyFragmentUnbinder built from the target
 * fragment, the finder and the source.
 */
package com.torbenia.wwdz.ui.classify.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClassifyFragment_ViewBinder implements ViewBinder<ClassifyFragment> {
  @Override
  public Unbinder bind(Finder finder, ClassifyFragment target, Object source) {
    return new ClassifyFragmentUnbinder<>(target, finder, source);
  }
}
