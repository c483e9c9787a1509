/*
 * Produces the Unbinder for ChangePhoneNumActivity by passing the target, finder and source, with
 * the target first, to ChangePhoneNumActivity_ViewBinder2.
 */
package com.torbenia.wwdz.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChangePhoneNumActivity_ViewBinder implements ViewBinder<ChangePhoneNumActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePhoneNumActivity target, Object source) {
    return new ChangePhoneNumActivity_ViewBinder2<>(target, finder, source);
  }
}
