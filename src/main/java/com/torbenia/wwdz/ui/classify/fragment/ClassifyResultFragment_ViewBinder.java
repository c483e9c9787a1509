package com.torbenia.wwdz.ui.classify.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is delegated to ClassifyResultFragmentUnbinder, which assigns the views in its
 * constructor.
 */
public class ClassifyResultFragment_ViewBinder implements ViewBinder<ClassifyResultFragment> {
  @Override
  public Unbinder bind(Finder finder, ClassifyResultFragment target, Object source) {
    return new ClassifyResultFragmentUnbinder<>(target, finder, source);
  }
}
