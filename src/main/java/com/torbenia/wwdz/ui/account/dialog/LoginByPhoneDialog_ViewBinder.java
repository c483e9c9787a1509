package com.torbenia.wwdz.ui.account.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind call returns a new unbinder; keep it to undo that binding.
 */
public class LoginByPhoneDialog_ViewBinder implements ViewBinder<LoginByPhoneDialog> {
  @Override
  public Unbinder bind(Finder finder, LoginByPhoneDialog target, Object source) {
    return new LoginByPhoneDialogUnbinder<>(target, finder, source);
  }
}
