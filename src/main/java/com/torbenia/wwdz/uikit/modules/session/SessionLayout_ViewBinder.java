/*
 * Connects SessionLayout to ButterKnife's ViewBinder contract, handing the target, finder and
 * source to SessionLayoutViewBinder and returning that binder as the Unbinder.
 */
package com.torbenia.wwdz.uikit.modules.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife-generated binding for SessionLayout.
 */
public class SessionLayout_ViewBinder implements ViewBinder<SessionLayout> {

  @Override
  public Unbinder bind(Finder finder, SessionLayout target, Object source) {
    return new SessionLayoutViewBinder<>(target, finder, source);
  }
}
