/*
 * Handles bind for an UnifyPayFragment: it creates an UnifyPayFragmentBinder, which does all the
 * view lookups, and returns it as the Unbinder to release later.
 */
package com.torbenia.wwdz.ui.pay.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UnifyPayFragment_ViewBinder implements ViewBinder<UnifyPayFragment> {
  @Override
  public Unbinder bind(Finder finder, UnifyPayFragment target, Object source) {
    return new UnifyPayFragmentBinder<>(target, finder, source);
  }

}
