/*
 * Lets Butter Knife bind a NewYearNoticeView by building a NewYearNoticeViewBinder from the
 * target, finder and source and returning it as the unbinder.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder class for {@link NewYearNoticeView}.
 */
public class NewYearNoticeView_ViewBinder implements ViewBinder<NewYearNoticeView> {
  @Override public Unbinder bind(Finder finder, NewYearNoticeView target, Object source) {
    return new NewYearNoticeViewBinder<>(target, finder, source);
  }
}
