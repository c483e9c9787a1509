package com.torbenia.wwdz.ui.im.subaccount.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates view and click binding to ShortcutSetActivityBinder for the given target and source.
 */
public class ShortcutSetActivity_ViewBinder implements ViewBinder<ShortcutSetActivity> {
  @Override
  public Unbinder bind(Finder finder, ShortcutSetActivity target, Object source) {
    return new ShortcutSetActivityBinder<>(target, finder, source);
  }
}
