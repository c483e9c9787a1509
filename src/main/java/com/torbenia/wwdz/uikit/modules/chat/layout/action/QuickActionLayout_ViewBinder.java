/*
 * Binder for QuickActionLayout: bind hands the finder, target and source to a new
 * QuickActionLayoutUnbinder, which does the view lookup, and returns it.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.action;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class QuickActionLayout_ViewBinder implements ViewBinder<QuickActionLayout> {
  @Override
  public Unbinder bind(Finder finder, QuickActionLayout target, Object source) {
    return new QuickActionLayoutUnbinder<>(target, finder, source);
  }
}
