package com.torbenia.wwdz.uikit.modules.chat.layout.action;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding happens inside the unbinder's constructor.
 */
public class QuickActionLayout_ViewBinder implements ViewBinder<QuickActionLayout> {
  @Override
  public Unbinder bind(Finder finder, QuickActionLayout target, Object source) {
    return new QuickActionLayoutUnbinder<>(target, finder, source);
  }
}
