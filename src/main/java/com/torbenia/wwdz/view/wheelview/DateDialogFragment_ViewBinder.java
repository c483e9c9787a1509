/*
 * Butter Knife binder for the bounded date wheel dialog. bind returns a new unbinder built from
 * the fragment, finder and source.
 */
package com.torbenia.wwdz.view.wheelview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DateDialogFragment_ViewBinder implements ViewBinder<DateDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, DateDialogFragment target, Object source) {
    return new DateDialogFragmentUnbinder<>(target, finder, source);
  }
}
