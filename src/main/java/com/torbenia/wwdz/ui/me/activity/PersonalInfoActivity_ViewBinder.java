package com.torbenia.wwdz.ui.me.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Butter Knife entry point for PersonalInfoActivity. It delegates view binding to
 * PersonalInfoActivityBinder.
 */
public class PersonalInfoActivity_ViewBinder implements ViewBinder<PersonalInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoActivity target, Object source) {
    return new PersonalInfoActivityBinder<>(target, finder, source);
  }
}
