/*
 * Binds a calendar cell holder by constructing a CalendarHolderUnbinder, which looks up and
 * assigns the cell's views right away, and returns it.
 */
package com.torbenia.wwdz.ui.live.sign.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SignCalendarAdapter$CalendarHolder_ViewBinder implements ViewBinder<SignCalendarAdapter.CalendarHolder> {
  @Override
  public Unbinder bind(Finder finder, SignCalendarAdapter.CalendarHolder target, Object source) {
    return new CalendarHolderUnbinder<>(target, finder, source);
  }
}
