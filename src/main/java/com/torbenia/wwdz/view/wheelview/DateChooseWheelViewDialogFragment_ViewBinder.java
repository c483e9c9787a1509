/*
 * Butter Knife binder for the date-and-time wheel dialog. bind passes the fragment, finder and
 * source to a new unbinder and returns it.
 */
package com.torbenia.wwdz.view.wheelview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DateChooseWheelViewDialogFragment_ViewBinder implements ViewBinder<DateChooseWheelViewDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, DateChooseWheelViewDialogFragment target, Object source) {
    return new DateChooseWheelViewDialogFragmentUnbinder<>(target, finder, source);
  }
}
