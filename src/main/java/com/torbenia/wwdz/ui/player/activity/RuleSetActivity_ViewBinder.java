/*
 * Butter Knife view binder for RuleSetActivity. bind returns a new RuleSetBinder built from the
 * target, finder and source.
 */
package com.torbenia.wwdz.ui.player.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RuleSetActivity_ViewBinder implements ViewBinder<RuleSetActivity> {
  @Override
  public Unbinder bind(Finder finder, RuleSetActivity target, Object source) {
    return new RuleSetBinder<>(target, finder, source);
  }
}
