/*
 * Acts as the ViewBinder for ClassifyResultFragment, binding its views by constructing a
 * ClassifyResultFragmentUnbinder, which performs the lookups, and returning it.
 */
package com.torbenia.wwdz.ui.classify.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ClassifyResultFragment_ViewBinder implements ViewBinder<ClassifyResultFragment> {
  @Override
  public Unbinder bind(Finder finder, ClassifyResultFragment target, Object source) {
    return new ClassifyResultFragmentUnbinder<>(target, finder, source);
  }
}
