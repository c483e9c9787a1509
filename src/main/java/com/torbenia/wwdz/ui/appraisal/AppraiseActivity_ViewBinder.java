/*
 * Butter Knife binding for AppraiseActivity, returning an AppraiseBinder made from the target,
 * finder and source as the Unbinder.
 */
package com.torbenia.wwdz.ui.appraisal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraiseActivity_ViewBinder implements ViewBinder<AppraiseActivity> {
  @Override
  public Unbinder bind(Finder finder, AppraiseActivity target, Object source) {
    return new AppraiseBinder<>(target, finder, source);
  }
}
