package com.torbenia.wwdz.ui.player.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands this activity's view binding to RuleSetBinder.
 */
public class RuleSetActivity_ViewBinder implements ViewBinder<RuleSetActivity> {
  @Override
  public Unbinder bind(Finder finder, RuleSetActivity target, Object source) {
    return new RuleSetBinder<>(target, finder, source);
  }
}
