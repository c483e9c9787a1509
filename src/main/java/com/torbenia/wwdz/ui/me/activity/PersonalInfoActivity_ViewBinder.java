/*
 * Creates the ButterKnife binder for PersonalInfoActivity by passing the target, finder and source
 * to a new PersonalInfoActivityBinder.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PersonalInfoActivity_ViewBinder implements ViewBinder<PersonalInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoActivity target, Object source) {
    return new PersonalInfoActivityBinder<>(target, finder, source);
  }
}
