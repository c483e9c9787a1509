/*
 * Lets ButterKnife bind a LoginByPhoneDialog by building a LoginByPhoneDialogUnbinder from the
 * target, finder and source, which later undoes the binding.
 */
package com.torbenia.wwdz.ui.account.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginByPhoneDialog_ViewBinder implements ViewBinder<LoginByPhoneDialog> {
  @Override
  public Unbinder bind(Finder finder, LoginByPhoneDialog target, Object source) {
    return new LoginByPhoneDialogUnbinder<>(target, finder, source);
  }
}
