/*
 * Gives ButterKnife a ShortcutSetActivityBinder for the target, finder and source; the returned
 * Unbinder releases the bindings.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShortcutSetActivity_ViewBinder implements ViewBinder<ShortcutSetActivity> {
  @Override
  public Unbinder bind(Finder finder, ShortcutSetActivity target, Object source) {
    return new ShortcutSetActivityBinder<>(target, finder, source);
  }
}
